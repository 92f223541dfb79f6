/*
 * Common request parameters for FM API calls; as an HttpParamModel for the litesuits HTTP library,
 * its fields serve as the request parameters.
 */
package com.bratetra.fmmodule.model;

import com.litesuits.http.request.param.HttpParamModel;
import com.bratetra.basecomponet.common.bean.LocationParams;

public class BaseRequest implements HttpParamModel {

    protected String accessToken;
    protected String platformType = "android";
    protected String platformVersion;
    protected String appVersion;
    protected String phoneModel;
    /**
     * Captured once, when the request object is created, from LocationParams.toString.
     */
    private String cpl = new LocationParams().toString();
    private     String deviceid;


}
