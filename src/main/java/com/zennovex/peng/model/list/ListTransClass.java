/*
 * Builds a fixed list of languages for translation, pairing each language with a flag image
 * resource, a Chinese display name and a language code. The constructor fills the public list
 * once, and callers read it directly.
 */
package com.zennovex.peng.model.list;

import com.zennovex.peng.R;
import com.zennovex.peng.model.entity.TransClassEntity;

import java.util.ArrayList;
import java.util.List;

public class ListTransClass {
  /**
   * Holds 10 entries after construction, in the order they are added below, so index 0 is "zh" and
   * index 9 is "th".
   */
  public List<TransClassEntity> transClass = new ArrayList<>();
  public ListTransClass(){
    TransClassEntity entity1 = new TransClassEntity();
    TransClassEntity entity2 = new TransClassEntity();
    TransClassEntity entity3 = new TransClassEntity();
    TransClassEntity entity4 = new TransClassEntity();
    TransClassEntity entity5 = new TransClassEntity();
    TransClassEntity entity6 = new TransClassEntity();
    TransClassEntity entity7 = new TransClassEntity();
    TransClassEntity entity8 = new TransClassEntity();
    TransClassEntity entity9 = new TransClassEntity();
    TransClassEntity entity10 = new TransClassEntity();
    // The codes are not all of one style: some are two letters ("zh", "en") and some are three
    // ("fra", "spa", "kor"), so any consumer must accept them exactly as written.
    entity1.countryFlag = R.mipmap.flag_china;
    entity1.langName = "中文简体";
    entity1.langCode = "zh";
    entity2.countryFlag = R.mipmap.flag_hk;
    entity2.langName = "粤语";
    entity2.langCode = "yue";
    entity3.countryFlag = R.mipmap.flag_brazil;
    entity3.langName = "葡萄牙语";
    entity3.langCode = "pt";
    entity4.countryFlag = R.mipmap.flag_russia;
    entity4.langName = "俄语";
    entity4.langCode = "ru";
    entity5.countryFlag = R.mipmap.flag_france;
    entity5.langName = "法语";
    entity5.langCode = "fra";
    entity6.countryFlag = R.mipmap.flag_cuba;
    entity6.langName = "西班牙语";
    entity6.langCode = "spa";
    entity7.countryFlag = R.mipmap.flag_korea;
    entity7.langName = "韩语";
    entity7.langCode = "kor";
    entity8.countryFlag = R.mipmap.flag_us;
    entity8.langName = "英语";
    entity8.langCode = "en";
    entity9.countryFlag = R.mipmap.flag_japan;
    entity9.langName = "日语";
    entity9.langCode = "jp";
    entity10.countryFlag = R.mipmap.flag_thai;
    entity10.langName = "泰语";
    entity10.langCode = "th";
    // The order of these adds is the order in which the languages are listed.
    transClass.add(entity1);
    transClass.add(entity2);
    transClass.add(entity3);
    transClass.add(entity4);
    transClass.add(entity5);
    transClass.add(entity6);
    transClass.add(entity7);
    transClass.add(entity8);
    transClass.add(entity9);
    transClass.add(entity10);
  }
}
