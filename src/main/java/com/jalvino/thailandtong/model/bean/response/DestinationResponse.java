/*
 * Carries a reply whose Result holds an is_destination flag, a title, a destination_id and a
 * city_id.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;

public class DestinationResponse extends BaseResponse {

    Result result;

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "DestinationResponse{" +
                "result=" + result +
                '}';
    }

    public static class Result implements Serializable{
        int is_destination;
        String title;
        String destination_id;
        String city_id;

        @Override
        public String toString() {
            return "Result{" +
                    "is_destination=" + is_destination +
                    ", title='" + title + '\'' +
                    ", destination_id='" + destination_id + '\'' +
                    ", city_id='" + city_id + '\'' +
                    '}';
        }

    }
}
