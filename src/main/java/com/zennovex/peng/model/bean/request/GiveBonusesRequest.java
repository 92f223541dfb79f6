/*
 * Bundles an access token, device token, send time and package name; toString is the only output
 * it gives.
 */
package com.zennovex.peng.model.bean.request;

public class GiveBonusesRequest {
    private String access_token;
    private String device_token;
    private String time;
    private String package_name;

    public GiveBonusesRequest(String accessToken, String deviceToken, String packageName) {
        this.access_token = accessToken;
        this.device_token = deviceToken;
        // Taken at construction, in milliseconds since the epoch, as decimal text.
        this.time = System.currentTimeMillis()+"";
        //传输的形式为:xxxx_android
        this.package_name = packageName+"_android";
    }

    @Override
    public String toString() {
        // Produces brace-wrapped text with each value in single quotes, e.g. {access_token='t',
        // device_token='d', time='1000', package_name='p_android'}.
        return "{" +
                "access_token='" + access_token + '\'' +
                ", device_token='" + device_token + '\'' +
                ", time='" + time + '\'' +
                ", package_name='" + package_name + '\'' +
                '}';
    }
}
