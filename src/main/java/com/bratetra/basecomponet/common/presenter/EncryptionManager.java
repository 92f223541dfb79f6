/*
 * Supplies the device id and the access token sent with requests, reading from
 * BaseComponetContext's application and TokenManager. getIMEI tries telephony first and falls back
 * to the wifi MAC address. getAccessToken returns "" for a logged-out user, so callers always get
 * a non-null token string to attach.
 */
package com.bratetra.basecomponet.common.presenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.user.presenter.TokenManager;

/**
 * Device id and access token that go with every request.
 */
public class EncryptionManager {

    /**
     * The phone's IMEI; without permission or telephony, the wifi MAC address.
     */
    public static String getIMEI() {
        Context context = BaseComponetContext.getApplication();
        String imei;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a thrown exception leads to the MAC fallback; a null returned by getDeviceId is
            // passed back unchanged. A missing READ_PHONE_STATE permission throws
            // SecurityException and so takes the fallback.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = getLocalMacAddress(context);
        }
        return imei;
    }

    /**
     * Any failure, such as a missing service or null connection info, gives "" and not an
     * exception, so getIMEI itself never throws from this path.
     */
    private static String getLocalMacAddress(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            return info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The logged-in user's DES-sealed token; "" when nobody is logged in.
     */
    public static String getAccessToken() {
        // Checks the login state first, so TokenManager.getAccessToken is only read while a user
        // is logged in.
        if (!TokenManager.isLogin()) {
            return "";
        }
        return TokenManager.getAccessToken();
    }
}
