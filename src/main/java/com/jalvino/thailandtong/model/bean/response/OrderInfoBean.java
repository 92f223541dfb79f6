/*
 * A Serializable holder for a single price type string, exposed through one getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class OrderInfoBean implements Serializable{
    String price_type;
    public String getPrice_type() {
        return price_type;
    }
}
