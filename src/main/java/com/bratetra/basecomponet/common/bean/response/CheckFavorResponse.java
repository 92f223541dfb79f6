/*
 * Extends BaseResponseBean with a result whose only value is is_fav. Result has no setter, so
 * is_fav is false unless it is filled in from outside these methods.
 */
package com.bratetra.basecomponet.common.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;

public class CheckFavorResponse extends BaseResponseBean {
    private Result result;

    public static class Result implements Serializable {
        private boolean is_fav;

        /**
         * Returns false when the field was never set.
         */
        public boolean is_fav() {
            return is_fav;
        }
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
