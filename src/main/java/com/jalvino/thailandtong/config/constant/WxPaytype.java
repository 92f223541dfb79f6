package com.jalvino.thailandtong.config.constant;

/**
 * What a WeChat payment was for; kept in MyApplication.wx_paytype while the payment runs, so that
 * WXPayEntryActivity knows which screen to go on with.
 */
public class WxPaytype {

    /** 钱包充值 */
    public static final String RECHARGE = "recharge";
    /** 购买课程 */
    public static final String PAY_COURSE = "pay_course";
    /** 购买景区或国家包 */
    public static final String BUYSCENICORCOUNTRY = "buy_scenic_or_country";
}
