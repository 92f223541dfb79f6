/*
 * Holds a response whose payload is one nested Result of four strings: info text, coupon_money,
 * share_code and the URL in qcode_url.
 */
package com.bratetra.basecomponet.umeng;

public class MemberShareBean extends BaseResponseBean {


    /**
     * result : {"info":"赠送分享信息","coupon_money":100,"share_code":"分享码","qcode_url":"二维码地址"}
     */

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements java.io.Serializable {
        /**
         * info : 赠送分享信息
         * coupon_money : 100
         * share_code : 分享码
         * qcode_url : 二维码地址
         */

        private String info;
        /**
         * Stored as a String although the sample shows a number, so callers must parse it; for
         * example Integer.parseInt("100") gives 100, and a null or non-numeric value makes that
         * call throw NumberFormatException.
         */
        private String coupon_money;
        private String share_code;
        private String qcode_url;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getShare_code() {
            return share_code;
        }

        public void setShare_code(String share_code) {
            this.share_code = share_code;
        }

        public String getQcode_url() {
            return qcode_url;
        }

        public void setQcode_url(String qcode_url) {
            this.qcode_url = qcode_url;
        }
    }
}
