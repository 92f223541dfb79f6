/*
 * Response bean reaching a map picture through result.data.map_pic. All three levels are
 * Serializable, Result and Mappic are inner classes, and each getter returns the stored value as
 * is.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

import java.io.Serializable;

public class MapBean extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable{
        private Mappic data;

        public Mappic getData() {
            return data;
        }

        public class Mappic implements Serializable{
        private String map_pic;

            public String getMap_pic() {
                return map_pic;
            }
        }
    }
}
