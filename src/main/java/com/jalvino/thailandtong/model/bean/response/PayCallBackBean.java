/*
 * Read-only set of payment callback parameters, all kept as strings. Every field except name has a
 * getter, so only code in this package can read name.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class PayCallBackBean implements Serializable {

    /**
     * The price stays a string, so callers must parse it before doing arithmetic with it.
     */
    String price;
    String price_type;
    String tag_id;
    String name;
    String biz_from;
    String pay_type;
    String callback;
    String type;
    String pid;

    public String getPrice_type() {
        return price_type;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getCallback() {
        return callback;
    }

    public String getBiz_from() {
        return biz_from;
    }

    public String getPid() {
        return pid;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
