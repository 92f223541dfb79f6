/*
 * Paged query for an order's contents: callers set the order id, type, city id and a start page,
 * then call setPagePlus to move on. page_size is static, so one value is shared by every instance.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 订单里的城市包内容，分页
 */
public class OrderCityRequest extends BaseRequestBean {

    private String order_id;
    private String type;
    private String city_id;
    private int page;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 每页条数；返回不足一页时表示没有下一页
     */
    public static int page_size = 10;

    /**
     * 翻到下一页
     */
    public void setPagePlus() {
        // Counts on from whatever setPage stored, or from 0 if it was never called; for example,
        // setPage(1) and then setPagePlus gives 2.
        page++;
    }
}
