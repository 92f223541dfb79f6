/*
 * Holds a response whose payload is one nested Result of four strings, read and written only
 * through plain getters and setters. The strings form two pairs, each a text plus a URL, as the
 * sample on the result field shows.
 */
package com.bratetra.basecomponet.umeng;

import java.io.Serializable;

public class MemberGetfreeBean extends BaseResponseBean {

    /**
     * result : {"share_free_use_info":"分享文案","share_free_use_url":"分享链接","good_comment_return_info":"好评返现文案","good_comment_return_url":"好评返现链接"}
     */

    private Result result;

    /**
     * result has no initializer, so this returns null until setResult is called or the payload is
     * filled in; check for null before reading any of the four strings.
     */
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable, so it can be created and passed on its own, without an
     * enclosing response.
     */
    public static class Result implements Serializable{
        /**
         * share_free_use_info : 分享文案
         * share_free_use_url : 分享链接
         * good_comment_return_info : 好评返现文案
         * good_comment_return_url : 好评返现链接
         */

        private String share_free_use_info;
        private String share_free_use_url;
        private String good_comment_return_info;
        private String good_comment_return_url;

        public String getShare_free_use_info() {
            return share_free_use_info;
        }

        public void setShare_free_use_info(String share_free_use_info) {
            this.share_free_use_info = share_free_use_info;
        }

        public String getShare_free_use_url() {
            return share_free_use_url;
        }

        public void setShare_free_use_url(String share_free_use_url) {
            this.share_free_use_url = share_free_use_url;
        }

        public String getGood_comment_return_info() {
            return good_comment_return_info;
        }

        public void setGood_comment_return_info(String good_comment_return_info) {
            this.good_comment_return_info = good_comment_return_info;
        }

        public String getGood_comment_return_url() {
            return good_comment_return_url;
        }

        public void setGood_comment_return_url(String good_comment_return_url) {
            this.good_comment_return_url = good_comment_return_url;
        }
    }
}
