/*
 * Wraps a single museum detail, held in museum_detail_poi, inside a Result that starts non-null;
 * the detail itself stays null until assigned.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class MuseumResultResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();

    public static class Result implements Serializable{
        MuseumDetailResponse museum_detail_poi;

        public MuseumDetailResponse getMuseum_detail_poi() {
            return museum_detail_poi;
        }
    }

    public Result getResult() {
        return result;
    }
}
