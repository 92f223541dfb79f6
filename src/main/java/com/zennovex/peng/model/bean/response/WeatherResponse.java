/*
 * Pairs a WeathersEntity result with a long systemTime on top of the inherited response fields.
 */
package com.zennovex.peng.model.bean.response;

public class WeatherResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {
    private WeathersEntity result;
    /**
     * Defaults to 0 and is never derived here; only setSystemTime changes it.
     */
    private long systemTime;

    public void setResult(WeathersEntity result) {
        this.result = result;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public WeathersEntity getResult() {
        return result;
    }

    public long getSystemTime() {
        return systemTime;
    }

    @Override
    public String toString() {
        return "WeatherResponse{" +
                "result=" + result +
                ", systemTime=" + systemTime +
                '}';
    }
}
