/*
 * Validates a phone number: null, empty or not 11 characters long shows a long toast with the
 * reason and returns false; otherwise it returns true.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.app.Activity;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;

public class CheckUtil {

    public static boolean isPhoneNumber(Activity context, String phoneNumber) {
        String message = "";
        if (phoneNumber == null || "".equals(phoneNumber)) {
            message = "手机号码不能为空";
        } else if (phoneNumber.length() != 11) {
            message = "手机号码格式不正确";
        }
        if ("".equals(message)) {
            return true;
        } else {
            ToastUtil.showLongToast(context, message);
            return false;
        }
    }
}
