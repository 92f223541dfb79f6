/*
 * Builds a fixed list of fifteen currency entries when constructed. Each ExRateEntity receives a
 * flag drawable id, a Chinese display name and a three-letter currency code, and is appended in a
 * set order. Callers read the public rateEntity list directly, so list position and code are the
 * only handles on an entry. Each new instance builds its own fresh list.
 */
package com.jalvino.thailandtong.model.list;

import com.jalvino.thailandtong.model.bean.db.ExRateEntity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ListRateCountry {
    /**
     * Public and mutable, so callers can reorder or edit the shared entries of this instance.
     */
    public List<ExRateEntity> rateEntity = new ArrayList<ExRateEntity>();

    public ListRateCountry() {
        // Each entity starts empty, and only countryFlag, currencyName and currencyCode are set
        // below.
        ExRateEntity cny = new ExRateEntity();
        ExRateEntity eur = new ExRateEntity();
        ExRateEntity idr = new ExRateEntity();
        ExRateEntity sgd = new ExRateEntity();
        ExRateEntity twd = new ExRateEntity();
        ExRateEntity vnd = new ExRateEntity();
        ExRateEntity mop = new ExRateEntity();
        ExRateEntity frf = new ExRateEntity();
        ExRateEntity hkd = new ExRateEntity();
        ExRateEntity ker = new ExRateEntity();
        ExRateEntity rub = new ExRateEntity();
        ExRateEntity usd = new ExRateEntity();
        ExRateEntity jpy = new ExRateEntity();
        ExRateEntity thb = new ExRateEntity();
        ExRateEntity gbp = new ExRateEntity();

        // countryFlag holds a generated R.mipmap resource id, not an image, so the caller must
        // still load the drawable.
        cny.countryFlag = R.mipmap.flag_china;
        cny.currencyName = "人民币";
        cny.currencyCode = "CNY";

        eur.countryFlag = R.mipmap.flag_eur;
        eur.currencyName = "欧元";
        eur.currencyCode = "EUR";

        idr.countryFlag = R.mipmap.flag_indonsia;
        idr.currencyName = "印尼盾";
        idr.currencyCode = "IDR";

        sgd.countryFlag = R.mipmap.flag_sgp;
        sgd.currencyName = "新加坡元";
        sgd.currencyCode = "SGD";

        twd.countryFlag = R.mipmap.flag_taiwan;
        twd.currencyName = "台币";
        twd.currencyCode = "TWD";

        vnd.countryFlag = R.mipmap.flag_vietnam;
        vnd.currencyName = "越南盾";
        vnd.currencyCode = "VND";

        mop.countryFlag = R.mipmap.flag_aomen;
        mop.currencyName = "澳门元";
        mop.currencyCode = "MOP";

        frf.countryFlag = R.mipmap.flag_france;
        frf.currencyName = "法郎";
        frf.currencyCode = "FRF";

        hkd.countryFlag = R.mipmap.flag_hk;
        hkd.currencyName = "港币";
        hkd.currencyCode = "HKD";

        // The variable is named ker, but its code is KRW, so search by currencyCode rather than by
        // variable name.
        ker.countryFlag = R.mipmap.flag_korea;
        ker.currencyName = "韩元";
        ker.currencyCode = "KRW";

        rub.countryFlag = R.mipmap.flag_russia;
        rub.currencyName = "卢布";
        rub.currencyCode = "RUB";

        usd.countryFlag = R.mipmap.flag_usa;
        usd.currencyName = "美元";
        usd.currencyCode = "USD";

        jpy.countryFlag = R.mipmap.flag_japan;
        jpy.currencyName = "日元";
        jpy.currencyCode = "JPY";

        thb.countryFlag = R.mipmap.flag_thai;
        thb.currencyName = "泰铢";
        thb.currencyCode = "THB";

        gbp.countryFlag = R.mipmap.flag_us;
        gbp.currencyName = "英镑";
        gbp.currencyCode = "GBP";

        // Insertion order sets the list indices: CNY is at 0, EUR at 1, and so on through THB at
        // 13 and GBP at 14. Any code that picks an entry by position depends on this sequence.
        rateEntity.add(cny);
        rateEntity.add(eur);
        rateEntity.add(idr);
        rateEntity.add(sgd);
        rateEntity.add(twd);
        rateEntity.add(vnd);
        rateEntity.add(mop);
        rateEntity.add(frf);
        rateEntity.add(hkd);
        rateEntity.add(ker);
        rateEntity.add(rub);
        rateEntity.add(usd);
        rateEntity.add(jpy);
        rateEntity.add(thb);
        rateEntity.add(gbp);

    }
}
