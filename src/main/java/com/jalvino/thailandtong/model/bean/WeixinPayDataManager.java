package com.jalvino.thailandtong.model.bean;

/**
 * 微信支付数据；支付对话框里留有这个类型的字段，但没有地方读写它
 */
public class WeixinPayDataManager {
}
