/*
 * Response whose result holds a list of artwork entries; result and its data list start
 * initialized, so a fresh instance yields an empty list, not null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaoBeanListResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }


    public  static class Result implements Serializable {
        private List<BaoBean> data = new ArrayList<>();

        public List<BaoBean> getData(){
            return data;
        }

    }

}
