/*
 * Response whose result holds titles, a BaoBean payload and an int lock flag, each read through a
 * getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;
import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;

public class SimpleBaoResponse  extends BaseResponse {
    Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        private  TitlesBean titles;
        BaoBean data;

        /**
         * Returns the titles field despite the singular name.
         */
        public TitlesBean getTitle() {
            return titles;
        }

        int is_lock;
        public int getIs_lock() {
            return is_lock;
        }
        public BaoBean getData() {
            return data;
        }
    }
}
