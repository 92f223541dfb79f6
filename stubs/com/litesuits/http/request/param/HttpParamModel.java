// Stand-in for com.litesuits.http.request.param.HttpParamModel (android-lite-http), written from
// its callers: marks a bean whose fields are sent as the URL query of a request.
package com.litesuits.http.request.param;

public interface HttpParamModel {
}
