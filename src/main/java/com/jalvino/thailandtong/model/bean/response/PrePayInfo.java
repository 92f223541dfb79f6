/*
 * Read-only holder for pre-order payment parameters, all stored as strings and filled by Gson by
 * field name.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 预下单信息
 */

public class PrePayInfo implements Serializable {

    /**
     * order_id 订单id
     * appid 应用APPID
     * partnerid 商户号
     * prepayid 预支付交易会话ID
     * package 扩展字段
     * noncestr 随机字符串
     * sign 签名
     * timestamp 时间戳
     * out_trade_no 订单号
     */

    private String order_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and cannot name a field. The field is therefore packageX, and
     * SerializedName maps the JSON key "package" onto it for Gson in both directions.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String sign;
    private String timestamp;
    private String out_trade_no;

    public String getOrder_id() {
        return order_id;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * Lists every field except order_id, under a label that is not this class's name.
     */
    @Override
    public String
    toString() {
        return "WeixinResponse{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                '}';
    }
}
