/*
 * Builds an encrypted access token from the account saved in SharedPreference, and repeats
 * SmuserManager's logged-in test. getAccessToken reads the stored account on every call, so it
 * follows the latest login or logout.
 */
package com.bratetra.basecomponet.user.presenter;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.user.model.AccessTokenBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;

public class TokenManager {
    public static boolean isLogin() {
        AccountInfoBean accountInfo = SharedPreference.getUserInfo();
        if(accountInfo == null) {
            return false;
        }
        if (accountInfo.getUid() == null || accountInfo.account.length() == 0) {
            return false;
        }else{
            return true;
        }
    }

    /**
     * 获取token
     */
    public static String getAccessToken() {
        AccountInfoBean accountInfo = SharedPreference.getUserInfo();
        if (accountInfo == null) {
            return "";
        }
        XLog.i("ycc","gaogoaoww"+accountInfo.getUid());
        // An empty uid returns "" instead of a token. Otherwise the uid must parse as an integer
        // for the bean below; for example, "42" becomes 42.
        if (accountInfo.getUid().equals("")) {
            return "";
        }
        String imei = EncryptionManager.getIMEI();
        String packageName = BaseComponetContext.getApplication().getPackageName();
        // The bean holds the current time in milliseconds, so two calls for the same account give
        // different tokens.
        AccessTokenBean tokenBean = new AccessTokenBean(accountInfo.account,
                Integer.valueOf(accountInfo.getUid()),
                System.currentTimeMillis(), imei, "android", packageName, accountInfo.login_token);
        DESUtil mDES = new DESUtil();
        String access_token = "";
        // If encryption throws, the stack trace is printed and "" is returned, the same value as
        // the logged-out cases.
        try {
            access_token = mDES.encrypt(tokenBean.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return access_token;
    }
}
