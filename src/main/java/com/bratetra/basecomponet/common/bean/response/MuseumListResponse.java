/*
 * Response body for a museum list: the base response fields come from BaseResponseBean, and the
 * list sits one level down in result.items. Callers read it as getResult().getItems().
 */
package com.bratetra.basecomponet.common.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

import java.io.Serializable;

public class MuseumListResponse extends BaseResponseBean {
    private Result result;

    /**
     * Result is Serializable, so the wrapper holding the items can go into a Bundle or Intent. It
     * has no setter, so items stays null unless something fills the field directly.
     */
    public static class Result implements Serializable {
        private List<MuseumBean> items;

        public List<MuseumBean> getItems() {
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
