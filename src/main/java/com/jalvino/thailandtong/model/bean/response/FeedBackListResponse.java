/*
 * Wraps a list of FeedbackListBean entries under a Serializable result.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class FeedBackListResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    /**
     * result : {"items":[]}
     */

    private Result result;

    /**
     * The field has no initial value, so this returns null until a result is filled in.
     */
    public Result getResult() {
        return result;
    }



    public class Result  implements Serializable{

        /**
         * items : []
         */

        private List<FeedbackListBean> items;

        public List<FeedbackListBean> getItems() {
            return items;
        }

    }
}
