package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class SearchCityRequest extends BaseRequestBean {

    private String keyword;

    public SearchCityRequest(String keyword) {
        this.keyword = keyword;
    }
}
