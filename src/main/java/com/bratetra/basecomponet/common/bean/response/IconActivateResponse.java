/*
 * Extends BaseResponseBean with a result that holds a list of IconActivateBean items. The list can
 * be read but not set through this class.
 */
package com.bratetra.basecomponet.common.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

import java.io.Serializable;

public class IconActivateResponse extends BaseResponseBean {
    private Result result;

    public static class Result implements Serializable {
        private List<IconActivateBean> items;

        /**
         * Returns the stored list itself, or null when no items were set.
         */
        public List<IconActivateBean> getItems() {
            return items;
        }
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
