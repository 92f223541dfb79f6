/*
 * Input checks: a phone number check that shows a toast describing the error, and a check that a
 * string contains only ASCII digits and letters.
 */
package com.zennovex.peng.component.utils.base;

import android.app.Activity;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {

    public static boolean isPhoneNumber(Activity activity, String mobiles) {
        String error = "";
        // Only emptiness and a length of exactly 11 are checked; the characters themselves are
        // not.
        if (null == mobiles || "".equals(mobiles)) error = "手机号码不能为空";
        else if (mobiles.length() != 11) error = "手机号码格式不正确";
        if (!"".equals(error)) {
            ToastUtil.showLongToast(activity, error);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 验证字符串是否是数字或英文(验证中文用[\u4e00-\u9fa5])
     */
    public static boolean isNumOrEnglish(String data) {
        boolean check;
        // The * quantifier lets the empty string match, so "" returns true. A null argument throws
        // in matcher.
        Pattern p = Pattern.compile("[0-9a-zA-Z]*");
        Matcher m = p.matcher(data);
        check = m.matches();
        return check;
    }
}
