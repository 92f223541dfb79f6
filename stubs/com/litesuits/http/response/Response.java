// Stand-in for com.litesuits.http.response.Response (android-lite-http), written from its callers:
// the outcome of a request. toString() is a dump that callers cut on: it holds the raw response
// text after "model raw string" and the request dump with its "httpBody" (e.g. "StringBody{...}").
package com.litesuits.http.response;

import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

public class Response<T> {

    private final AbstractRequest<T> request;
    private int httpStatus;
    private String statusMessage;
    private String charSet = "UTF-8";
    private long contentLength = -1;
    private long useTime;
    private String rawString;
    private T result;
    private HttpException exception;

    public Response(AbstractRequest<T> request) {
        this.request = request;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public HttpException getException() {
        return exception;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }

    public void setHttpStatus(int httpStatus, String statusMessage) {
        this.httpStatus = httpStatus;
        this.statusMessage = statusMessage;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getRawString() {
        return rawString;
    }

    public void setRawString(String rawString) {
        this.rawString = rawString;
    }

    public void printInfo() {
        Log.i("LiteHttp", toString());
    }

    @Override
    public String toString() {
        return "^_^\n____________________________ lite http response info start ____________________________"
                + "\n status         : " + httpStatus + " " + statusMessage
                + "\n contentLength  : " + contentLength
                + "\n charSet        : " + charSet
                + "\n useTime        : " + useTime
                + "\n exception      : " + exception
                + "\n.................. data ..................."
                + "\n model raw string     : " + rawString
                + "\n model data           : " + result
                + "\n---------------------------- lite http response info end ----------------------------"
                + "\n" + request;
    }
}
