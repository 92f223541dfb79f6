/*
 * Carries a scenic order section in its Result. The result field has no initializer, so getResult
 * returns null until the field is set.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class MyDataResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean{


    private Result result;

    public static class Result implements Serializable{
        public ScenicOrderResponse getScenic_order() {
            return scenic_order;
        }

        ScenicOrderResponse scenic_order;
    }

    public Result getResult() {
        return result;
    }


}
