/*
 * Builds a fixed, in-memory catalogue of currencies for an exchange-rate list, pairing each
 * currency with a flag image resource, a Chinese display name and a three-letter code. Nothing is
 * loaded or computed: the constructor fills the public list once, and callers read it directly.
 */
package com.zennovex.peng.model.list;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.db.ExRateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each new instance builds its own list, so changes made through one instance's list do not reach
 * another instance.
 */
public class ListRateCountry {
  /**
   * Holds 15 entries after construction, in the order they are added below, so index 0 is CNY and
   * index 14 is GBP.
   */
  public List<ExRateEntity> rateEntity = new ArrayList<>();
  public ListRateCountry(){
    ExRateEntity entity1 = new ExRateEntity();
    ExRateEntity entity2 = new ExRateEntity();
    ExRateEntity entity3 = new ExRateEntity();
    ExRateEntity entity4 = new ExRateEntity();
    ExRateEntity entity5 = new ExRateEntity();
    ExRateEntity entity6 = new ExRateEntity();
    ExRateEntity entity7 = new ExRateEntity();
    ExRateEntity entity8 = new ExRateEntity();
    ExRateEntity entity9 = new ExRateEntity();
    ExRateEntity entity10 = new ExRateEntity();
    ExRateEntity entity11 = new ExRateEntity();
    ExRateEntity entity12 = new ExRateEntity();
    ExRateEntity entity13 = new ExRateEntity();
    ExRateEntity entity14 = new ExRateEntity();
    ExRateEntity entity15 = new ExRateEntity();

    // Only the flag, name and code fields are set here; any other fields of ExRateEntity keep
    // whatever defaults that class gives them.
    entity1.countryFlag = R.mipmap.flag_china;
    entity1.currencyName = "人民币";
    entity1.currencyCode = "CNY";
    entity2.countryFlag = R.mipmap.flag_eur;
    entity2.currencyName = "欧元";
    entity2.currencyCode = "EUR";
    entity3.countryFlag = R.mipmap.flag_indonsia;
    entity3.currencyName = "印尼盾";
    entity3.currencyCode = "IDR";
    entity4.countryFlag = R.mipmap.flag_sgp;
    entity4.currencyName = "新加坡元";
    entity4.currencyCode = "SGD";
    entity5.countryFlag = R.mipmap.flag_taiwan;
    entity5.currencyName = "台币";
    entity5.currencyCode = "TWD";
    entity6.countryFlag = R.mipmap.flag_vietnam;
    entity6.currencyName = "越南盾";
    entity6.currencyCode = "VND";
    entity7.countryFlag = R.mipmap.flag_aomen;
    entity7.currencyName = "澳门元";
    entity7.currencyCode = "MOP";
    entity8.countryFlag = R.mipmap.flag_france;
    entity8.currencyName = "法郎";
    entity8.currencyCode = "FRF";
    entity9.countryFlag = R.mipmap.flag_hk;
    entity9.currencyName = "港币";
    entity9.currencyCode = "HKD";
    entity10.countryFlag = R.mipmap.flag_korea;
    entity10.currencyName = "韩元";
    entity10.currencyCode = "KER";
    entity11.countryFlag = R.mipmap.flag_russia;
    entity11.currencyName = "卢布";
    entity11.currencyCode = "RUB";
    entity12.countryFlag = R.mipmap.flag_usa;
    entity12.currencyName = "美元";
    entity12.currencyCode = "USD";
    entity13.countryFlag = R.mipmap.flag_japan;
    entity13.currencyName = "日元";
    entity13.currencyCode = "JPY";
    entity14.countryFlag = R.mipmap.flag_thai;
    entity14.currencyName = "泰铢";
    entity14.currencyCode = "THB";
    entity15.countryFlag = R.mipmap.flag_us;
    entity15.currencyName = "英镑";
    entity15.currencyCode = "GBP";

    // The order of these adds is the display order, so reordering them changes which currency
    // shows at each position.
    rateEntity.add(entity1);
    rateEntity.add(entity2);
    rateEntity.add(entity3);
    rateEntity.add(entity4);
    rateEntity.add(entity5);
    rateEntity.add(entity6);
    rateEntity.add(entity7);
    rateEntity.add(entity8);
    rateEntity.add(entity9);
    rateEntity.add(entity10);
    rateEntity.add(entity11);
    rateEntity.add(entity12);
    rateEntity.add(entity13);
    rateEntity.add(entity14);
    rateEntity.add(entity15);
  }
}
