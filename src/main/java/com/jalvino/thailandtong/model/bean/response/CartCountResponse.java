/*
 * Cart count response; the count arrives as a string in result.
 */
package com.jalvino.thailandtong.model.bean.response;

/**
 * 购物车件数（字符串）
 */
public class CartCountResponse extends BaseResponseBean {

    private String result;

    public String getResult() {
        return result;
    }

}
