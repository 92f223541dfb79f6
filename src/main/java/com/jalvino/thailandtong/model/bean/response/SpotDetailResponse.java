/*
 * Serializable response whose result wraps the scenic GuideInfoResponse; result starts non-null on
 * a constructor-built instance.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class SpotDetailResponse  extends BaseResponseBean implements Serializable {

    private Result result=new Result();

    public Result getResult() {
        return result;
    }

    public  class Result implements Serializable {

       GuideInfoResponse scenic_info;

        public GuideInfoResponse getScenic_info() {
            return scenic_info;
        }


    }
}
