/*
 * Response wrapper for an update check: the result carries a version code, an upgrade url, a note
 * and a force flag, all as strings. Both this class and its Result declare only constructors with
 * arguments, so neither has a no-argument constructor.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class CheckUpdateResponse extends BaseResponseBean {


    private Result result;

    /**
     * Passes the error code and message to the base class, then stores the result, which may be
     * null.
     */
    public CheckUpdateResponse(String errorCode, String errorMsg, Result result) {
        super(errorCode, errorMsg);
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Prints only the result, not the inherited error code or message.
     */
    @Override
    public String toString() {
        return "CheckUpdateResponse{" +
                "result=" + result +
                '}';
    }


    /**
     * Static nested class, so a Result can be built without a response instance.
     */
    public static class Result {
        private String version_code;
        private String upgrade_url;
        private String note;
        private String is_force;

        /**
         * Leaves is_force null; use the four-argument form to set it.
         */
        public Result(String version_code, String upgrade_url, String note) {
            this.version_code = version_code;
            this.upgrade_url = upgrade_url;
            this.note = note;
        }

        public Result(String version_code, String upgrade_url, String note, String is_force) {
            this.version_code = version_code;
            this.upgrade_url = upgrade_url;
            this.note = note;
            this.is_force = is_force;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getUpgrade_url() {
            return upgrade_url;
        }

        public void setUpgrade_url(String upgrade_url) {
            this.upgrade_url = upgrade_url;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Kept as the string given; this class does not turn it into a boolean.
         */
        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "version_code='" + version_code + '\'' +
                    ", upgrade_url='" + upgrade_url + '\'' +
                    ", note='" + note + '\'' +
                    ", is_force='" + is_force + '\'' +
                    '}';
        }
    }
}
