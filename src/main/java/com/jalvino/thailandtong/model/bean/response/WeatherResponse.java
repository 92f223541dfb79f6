/*
 * Wraps a WeathersEntity result and a systemTime long. systemTime has no getter, so it appears
 * only in toString.
 */
package com.jalvino.thailandtong.model.bean.response;

public class WeatherResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    private WeathersEntity result;
    private long systemTime;

    public WeathersEntity getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "WeatherResponse{" +
                "result=" + result +
                ", systemTime=" + systemTime +
                '}';
    }
}
