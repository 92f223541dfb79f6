/*
 * Wraps painting categories two levels deep: the response's Result holds a Data, and that Data's
 * type list holds PaintingTypeBean items. Only Result is created eagerly, so data and type can be
 * null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PaintingTypeResponse extends BaseResponseBean implements Serializable {

    private Result result = new Result();

    public Result getResult() {
        return result;
    }


    public static class Result implements Serializable {
        Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data implements Serializable{
        ArrayList<PaintingTypeBean> type;

        public ArrayList<PaintingTypeBean> getType() {
            return type;
        }
    }


}
