/*
 * Read-only holder for the result part of a recognition reply that matched nothing; it has no
 * setters, so its values come only from whatever fills the object.
 */
package com.bratetra.aimodule;

import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;

/**
 * Reply of flower/recognize without a result: errorCode says why (550 no tries left today, share
 * for more; 551 nothing recognized; 552 log in for more), tips1 and tips2 are the texts to show and
 * share_info is what a share sends.
 */
public class PlantResponse extends BaseResponseBean {

    /**
     * result has no default and may be null.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Serializable, so it can be put in an Intent or Bundle.
     */
    public static class Result implements Serializable {
        private String tips1;
        private String tips2;
        /**
         * share_info has no default and is null when nothing sets it.
         */
        private ShareInfoAll share_info;

        public String getTips1() {
            return tips1;
        }

        public String getTips2() {
            return tips2;
        }

        public ShareInfoAll getShare_info() {
            return share_info;
        }
    }
}
