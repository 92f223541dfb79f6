/*
 * Sends a single channel string for the update check, set once by the constructor.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 检查新版本；channel 为 包名_渠道_android
 */
public class CheckUpdateRequest extends BaseRequestBean {

    private String channel;

    public CheckUpdateRequest(String channel) {
        this.channel = channel;
    }
}
