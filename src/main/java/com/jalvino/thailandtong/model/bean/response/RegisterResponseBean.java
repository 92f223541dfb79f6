/*
 * Holds a single callback name taken from a registration reply.
 */
package com.jalvino.thailandtong.model.bean.response;

/**
 * 网页注册后回调的 JS 函数名
 */
public class RegisterResponseBean {

    private String callback;

    public String getCallback() {
        return callback;
    }

}
