/*
 * Wraps one ScenicDetailBean in a Result; both setters ignore null, so a value once set is never
 * cleared through them.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;

public class ScenicDetailResponseBean extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        // For example, setResult(r) followed by setResult(null) leaves getResult() returning r;
        // before any non-null call, getResult() returns null.
        if (result != null) {
            this.result = result;
        }
    }


    public static class Result implements Serializable {
        private ScenicDetailBean scenic;

        public ScenicDetailBean getScenic() {
            return scenic;
        }

        public void setScenic(ScenicDetailBean scenic) {
            if (scenic != null)
                this.scenic = scenic;
        }
    }
}
