/*
 * Response whose result holds a list of featured guide entries, a titles bean and pagination;
 * result and items start initialized, so a fresh instance yields an empty list, while titles may
 * be null.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;
import com.bratetra.fmmodule.model.BaseResponse;
import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BigShotResponse extends BaseResponse {
    private Result result = new Result();

    public class Result implements Serializable{
        public List<BigShotBean> items = new ArrayList<>();
        private TitlesBean titles;
        private FmPagination pagination;
        public List<BigShotBean> getItems() {
            return items;
        }

        /**
         * Named getTitle but reads the titles field.
         */
        public TitlesBean getTitle() {
            return titles;
        }



    }
    public Result getResult() {
        return result;
    }
}
