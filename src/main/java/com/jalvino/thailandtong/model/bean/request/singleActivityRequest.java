/*
 * Holds the type and version code for one request. Each is set through its setter and stays null
 * otherwise.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 获取 单个活动窗口
 */
public class singleActivityRequest extends BaseRequestBean {
    private String type;

    private String version_code;
    private String country_id; //国家id



    public void setType(String type) {
        this.type = type;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
