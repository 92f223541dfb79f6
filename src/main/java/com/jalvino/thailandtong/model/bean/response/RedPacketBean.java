/*
 * Carries the share-for-red-packet settings under result: picture, share and open addresses, a
 * share menu value, an icon, an app id, a message, a mini-program flag and needWindow. Nothing has
 * a setter; every field is a string except needWindow, an int.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 分享领红包的配置
 */
public class RedPacketBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String pic_url;
        private String share_url;
        private String open_url;
        private String share_menu;
        private String icon;
        private String app_id;
        private String msg;
        private String is_product_miniprogram;
        /**
         * An int read through isNeedWindow, which returns the number itself, so callers test it
         * against a value rather than as a boolean.
         */
        private int needWindow;

        public String getPic_url() {
            return pic_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getOpen_url() {
            return open_url;
        }

        public String getShare_menu() {
            return share_menu;
        }

        public String getIcon() {
            return icon;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getMsg() {
            return msg;
        }

        public String getIs_product_miniprogram() {
            return is_product_miniprogram;
        }

    public int isNeedWindow() {
        return needWindow;
    }
    }
}
