/*
 * Holds one index group of the city list: key is the group label, such as "A" in the sample below,
 * and value holds the cities filed under it.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class CityListInfoBean implements Serializable{
    /**
     * key : A
     * value : [{"id":"53","name":"阿南","en_name":"","pingyin":"A","pid":"1","level":"2","pic_key":null,"traffic_type":"","selected":false}]
     */

    String key;
    private List<com.bratetra.basecomponet.common.bean.response.CityInfoBean.CityBean> value;

    public String getKey() {
        return key;
    }

    public List<com.bratetra.basecomponet.common.bean.response.CityInfoBean.CityBean> getValue() {
        return value;
    }
}
