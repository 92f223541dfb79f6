/*
 * Builds the payload for requesting a verification code. Param's constructor encrypts the phone
 * together with the current time and a random number, then signs that same time, so both fields
 * are tied to one moment.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.utils.DESUtil;
import com.zennovex.peng.component.utils.base.MD5Util;

/**
 * <p>
 *    获取验证码请求参数
 * </p>
 */

@SuppressWarnings("WeakerAccess")
public class AuthCodeRequestBean {

    public Param param;

    public AuthCodeRequestBean(Param param) {
        this.param = param;
    }

    public static class Param {
        private int sendType = 1;
        private int type = 1;
        private String phone;
        private String sign;
        private String verify_code_key;
        private String verify_code;


        public Param(int sendType, String phone, String verify_code_key, String verify_code) {
            this.sendType = sendType;
//                DES加密。
//                原文为：手机号码_当前时间的毫秒数_随机数。
            DESUtil desUtil = new DESUtil();
            // Read once and used for both the encrypted phone and the sign; reading the clock
            // twice could give two different values.
            String tmill = System.currentTimeMillis() + "";
            try {
                // For phone 123 at time 1000, the plaintext looks like 123_1000_0.42..., with a
                // random part that changes on each call. If encryption throws, phone stays null
                // and only a stack trace is printed.
                this.phone = desUtil.encrypt(phone + "_" + tmill + "_" + Math.random());
            } catch (Exception e) {
                e.printStackTrace();
            }
//                签名：MD5(MD5(当前时间的毫秒数))

            try {
                // If hashing throws, sign stays null and construction still completes.
                this.sign = MD5Util.MD5Encode(MD5Util.MD5Encode(tmill));
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.verify_code_key = verify_code_key;
            this.verify_code = verify_code;
        }
    }


}
