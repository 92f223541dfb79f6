/*
 * Add-to-cart response whose result type has no fields, so the only thing to check is whether it
 * is present.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 加入购物车的结果；成功时带 result
 */
public class AddCartResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
    }
}
