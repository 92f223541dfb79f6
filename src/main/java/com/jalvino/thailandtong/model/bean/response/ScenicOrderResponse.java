/*
 * Carries an order list response: the BaseResponseBean envelope plus a Result holding
 * SimpleScenicOrderBean items, which per the sample may be scenic entries with sub_scenic lists or
 * ticket products.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScenicOrderResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {


    /**
     * result : {"items":[{"giveaway_type":2,"id":10000,"scenic_category_id":10000,"address":"aaaa","icon_url":"/upload/20180130/20180130024216_9060.png","description":"......","play_time":"10:00 - 20:00","order_name":"景点",
     *  "name":"景点","lat":30.26133,"city_pinyin":"","source_type":"order","price":20.5,"lng":120.17971,"type":0,"sub_scenic":[{"giveaway_type":2,"id":10000,"scenic_category_id":10000,"address":"aaaa","icon_url":"/upload/20180130/20180130024216_9060.png","description":"......","play_time":"10:00 - 20:00","order_name":"景点","name":"景点","city_pinyin":"","source_type":"order","price":20.5,"type":1,"id_show":20000}],"id_show":10000},{"category":1,"name":"具体产品名字","basic_price":18.0,"type":2,"ticket_day":"2018-01-23 - 2018-01-24","id":"2","step":1,"category_price":18,"city_pinyin":"","source_type":"","total_right":"thai","need_idcard":0}]}
     */

    private Result result;

    /**
     * Returns null until result is filled, since the field has no default.
     */
    public Result getResult() {
        return result;
    }

    /**
     * items is public and starts empty, so a new Result returns an empty list; direct assignment
     * can still set it to null.
     */
    public static class Result implements Serializable {
        public List<SimpleScenicOrderBean> items = new ArrayList<>();


        public List<SimpleScenicOrderBean> getItems() {
            return items;
        }
    }
}
