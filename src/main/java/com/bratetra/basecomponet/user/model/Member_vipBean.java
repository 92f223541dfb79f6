/*
 * Reply bean for the member VIP page: the shared response fields plus a result that holds the
 * page's banner ads as BannerBean entries.
 */
package com.bratetra.basecomponet.user.model;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import java.util.List;

import java.io.Serializable;

public class Member_vipBean extends BaseResponseBean {
    /**
     * Null until it is set or filled from a reply that carries it.
     */
    private Result result;

    public static class Result implements Serializable {
        /**
         * Has no setter, so other code can only read it; null when the reply leaves it out.
         */
        private List<BannerBean> ad_info;

        public List<BannerBean> getAd_info() {
            return ad_info;
        }
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
