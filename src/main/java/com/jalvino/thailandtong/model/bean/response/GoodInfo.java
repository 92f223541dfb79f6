/*
 * Product info with price and sell_price as text, a product number and an int has_pay flag, all
 * read-only. has_pay reads 0 when missing.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 景区的商品信息；sell_price 为 0 时免费
 */
public class GoodInfo implements Serializable {

    private String price;
    private String sell_price;
    private String product_no;
    private int has_pay;

    public String getPrice() {
        return price;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getProduct_no() {
        return product_no;
    }

    public int getHas_pay() {
        return has_pay;
    }

}
