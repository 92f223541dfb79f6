/*
 * Request carrying a city id, optional content, a destination city id and page settings, each
 * settable on its own.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class ImpressionRequest extends BaseRequestBean {

    private int page ;         //       页码
    private int page_size;     //       一页显示条数
    private String city_id;
    private String destination_city_id;

    /**
     * Sets only city and content; page and page_size stay 0 and destination_city_id stays null
     * until their setters run.
     */
    public ImpressionRequest(String city_id, String content) {
        this.city_id = city_id;
        this.content = content;
    }

    /**
     * Leaves every field at its default; callers fill it through the setters.
     */
    public ImpressionRequest() {
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    private String content;

    public void setDestination_city_id(String destination_city_id) {
        this.destination_city_id = destination_city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }


}
