/*
 * Country entry with a name, an English name and a picture address, all read-only strings.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 热门国家
 */
public class HotCountryBean implements Serializable {

    private String name;
    private String en_name;
    private String pic_url;

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getPic_url() {
        return pic_url;
    }

}
