// Stand-in for com.litesuits.http.request.param.HttpMethods (android-lite-http), written from its
// callers: a request is a GET unless set to Post.
package com.litesuits.http.request.param;

/**
 * Only GET and POST exist here; the library's enum also has PUT, DELETE and others.
 */
public enum HttpMethods {
    Get("GET"),
    Post("POST");

    private final String methodName;

    HttpMethods(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }
}
