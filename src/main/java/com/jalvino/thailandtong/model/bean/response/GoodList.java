/*
 * Pairs a list of ScenicBean items with one GoodInfo record.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.util.ArrayList;
import java.util.List;

public class GoodList extends BaseResponseBean{
    /**
     * Starts as an empty list, so getItems() returns a list even when none was filled in;
     * goods_info starts null.
     */
    private List<com.jalvino.thailandtong.model.bean.response.ScenicBean> items = new ArrayList<>();
    private GoodInfo goods_info;

    public List<ScenicBean> getItems() {
        return items;
    }

    public GoodInfo getGoods_info() {
        return goods_info;
    }
}
