/*
 * Holds a scenic id and a type in its nested Params. The bean's toParams serialises an empty map,
 * so its result does not depend on those values.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class AudioCountRequestBean extends BaseRequestBean {

    private Params param;

    public AudioCountRequestBean(Params params) {
        this.param=params;
    }

    public void setParams(Params params) {
        this.param=params;
    }
    @Override
    public String toParams() {
        HashMap<String, String> params = new HashMap<>();
        return TextUtil.mapToString(params);
    }
    /**
     * A plain value holder with no getters; its fields are set only through the constructor.
     */
    public static class Params {
        private int scenicId;
        private int type;

        public Params(int scenicId,int type){
            this.scenicId=scenicId;
            this.type=type;
        }
    }
}
