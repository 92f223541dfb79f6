/*
 * Feedback body: the token goes into the inherited access_token field and the content into a
 * nested Param, which may also carry an Appadvise block describing an error. Param stores five
 * positional strings, and its getters read them back under other names, so what each value means
 * depends on which caller built it. Appadvise is filled through its setters and read back through
 * the matching getters.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

import java.util.List;

/**
 * 意见反馈（JSON 提交）；报错类反馈另带 app_advise：出错的景点、错误项和说明
 */
public class SuggestRequest extends BaseRequestBean {

    private Param param;

    public SuggestRequest(String access_token, Param param) {
        this.access_token = access_token;
        this.param = param;
    }

    /**
     * Two callers fill the five values. The feedback form (SuggestManager) puts in type, content,
     * mobile, email and qq and sends the bean with Gson, which writes the fields. The error report
     * (ErrorCorrectionManager) puts in the city id, the spot ids, the report type, the code and the
     * sub code and sends it with fastjson, which writes the getters below.
     */
    public static class Param {
        private String type;
        private String content;
        private String mobile;
        private String email;
        private String qq;
        /**
         * Stays null unless setApp_advise is called, so plain feedback carries no error block.
         */
        private Appadvise app_advise;

        /**
         * Values are stored by position: new Param(cityId, spotId, reportType, code, subCode)
         * keeps cityId in type, and getCity_id later returns it.
         */
        public Param(String type, String content, String mobile, String email, String qq) {
            this.type = type;
            this.content = content;
            this.mobile = mobile;
            this.email = email;
            this.qq = qq;
        }

        public void setApp_advise(Appadvise app_advise) {
            this.app_advise = app_advise;
        }

        public String getCity_id() {
            return type;
        }

        public String getSpot_id() {
            return content;
        }

        public String getType() {
            return mobile;
        }

        public String getCode() {
            return email;
        }

        public String getSub_code() {
            return qq;
        }

        public Appadvise getApp_advise() {
            return app_advise;
        }

        public static class Appadvise {
            /**
             * The setters store the array and the list as given, so later changes made through the
             * caller's references show up here too.
             */
            private String[] spots;
            private List<String> errors;
            private String detail;

            public void setSpots(String[] spots) {
                this.spots = spots;
            }

            public void setErrors(List<String> errors) {
                this.errors = errors;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String[] getSpots() {
                return spots;
            }

            public List<String> getErrors() {
                return errors;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
