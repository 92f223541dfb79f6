/*
 * Extends BaseResponseBean with a nested Serializable Result of three Strings, reachable through
 * getResult, which returns null until result is filled.
 */
package com.jalvino.thailandtong.model.bean;

import java.io.Serializable;

/**
 * 分享 App 的标题、链接和内容
 */
public class ShareAppBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Result is static, so it can be created without an outer ShareAppBean.
     */
    public static class Result implements Serializable {

        private String share_title;
        private String share_url;
        private String share_content;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_content() {
            return share_content;
        }

    }
}
