/*
 * Models the weather response as the chain result → data → today, where today holds status and
 * temperature as strings. The class has only getters, so callers read the values through
 * getResult().getData().getToday(), and any link can be null until the class is filled.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

import java.io.Serializable;

/**浮见首页 泰国天气信息
 */

public class Weather extends BaseResponseBean {


    private Result result;

    public Result getResult() {
        return result;
    }


    public class Result implements Serializable {

        private Data data;

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private Today today;

            public Today getToday() {
                return today;
            }

            public class Today implements Serializable{
                private String status;
                /**
                 * Kept as a String, so any arithmetic needs the caller to parse it first.
                 */
                private String temperature;

                public String getStatus() {
                    return status;
                }

                public String getTemperature() {
                    return temperature;
                }
            }

        }
    }


}
