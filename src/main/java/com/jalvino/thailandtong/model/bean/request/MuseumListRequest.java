/*
 * Paged museum list request with page, page size, city id and country id fields and no accessors
 * of its own.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class MuseumListRequest extends BaseRequestBean {

    private int page ;
    private String city_id;
    private int page_size;
    private String country_id;
}
