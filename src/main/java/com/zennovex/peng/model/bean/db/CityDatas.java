/*
 * Builds three fixed lists of country names, grouped as Asia, Africa and Europe. The constructor
 * fills them, so every new instance starts with the same content. The getters hand out the live
 * lists, so a caller that adds or removes names changes this instance. The setters replace a list
 * outright.
 */
package com.zennovex.peng.model.bean.db;

import java.util.ArrayList;
import java.util.List;

public class CityDatas {
   private List<String> mAsianList = new ArrayList<String>();
   private List<String> mAfricaList = new ArrayList<String>();
   private List<String> mEuropeList = new ArrayList<String>();

    /**
     * The order of the add calls is the order the names come back in: Asia gets seven entries,
     * Africa eight and Europe nine.
     */
    public CityDatas() {
       mAsianList.add("日本");
       mAsianList.add("韩国");
       mAsianList.add("泰国");
       mAsianList.add("马来西亚");
       mAsianList.add("新加坡");
       mAsianList.add("柬埔寨");
       mAsianList.add("缅甸");
       mAfricaList.add("南非");
       mAfricaList.add("埃及");
       mAfricaList.add("尼日利亚");
       mAfricaList.add("塞舌尔");
       mAfricaList.add("喀麦隆");
       mAfricaList.add("利比亚");
       mAfricaList.add("刚果");
       mAfricaList.add("津巴布韦");
       mEuropeList.add("德国");
       mEuropeList.add("法国");
       mEuropeList.add("英国");
       mEuropeList.add("西班牙");
       mEuropeList.add("比利时");
       mEuropeList.add("葡萄牙");
       mEuropeList.add("奥地利");
       mEuropeList.add("卢森堡");
       mEuropeList.add("意大利");
  }

    public List<String> getmAsianList() {
        return mAsianList;
    }

    /**
     * A null passed here is stored as-is, and the matching getter then returns null.
     */
    public void setmAsianList(List<String> mAsianList) {
        this.mAsianList = mAsianList;
    }

    public List<String> getmAfricaList() {
        return mAfricaList;
    }

    public void setmAfricaList(List<String> mAfricaList) {
        this.mAfricaList = mAfricaList;
    }

    public List<String> getmEuropeList() {
        return mEuropeList;
    }

    public void setmEuropeList(List<String> mEuropeList) {
        this.mEuropeList = mEuropeList;
    }


}
