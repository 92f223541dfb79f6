/*
 * Bundles an access token, a device token, a creation timestamp and a suffixed package name, and
 * renders them as text in toString.
 */
package com.bratetra.basecomponet.common.bean.request;

public class GiveBonusesRequest
{
    private String access_token;
    private String device_token;
    private String time;
    private String package_name;

    /**
     * time is the construction moment in milliseconds, as a decimal string. The package gets a
     * suffix, so "a.b" becomes "a.b_android" and null becomes "null_android".
     */
    public GiveBonusesRequest(String access_token, String device_token, String package_name)
    {
        this.access_token = access_token;
        this.device_token = device_token;
        this.time = System.currentTimeMillis() + "";
        this.package_name = package_name + "_android";
    }

    @Override
    public String toString()
    {
        return "{" +
                "access_token='" + access_token + '\'' +
                ", device_token='" + device_token + '\'' +
                ", time='" + time + '\'' +
                ", package_name='" + package_name + '\'' +
                '}';
    }
}
