/*
 * Builds the AUTH value for requests: a JSON object holding the current time, a device identifier
 * and the app version code, encrypted with DESUtil and then URL-encoded. The device identifier is
 * the telephony device ID, or the Wi-Fi MAC address when reading the device ID throws.
 */
package com.zennovex.peng.component.utils.base;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.model.bean.AccreditCode;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * Description: 加密要用到的.比如IMEI, MacAddress, AccreditAuth
 */
public class EncryptionUtil {

    public static String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imeiCode;
        try {
            // Falls back to the MAC address only when getDeviceId throws; a null result is
            // returned unchanged.
            imeiCode = telephonyManager.getDeviceId();
        } catch (Exception e) {
            imeiCode = getLocalMacAddress();
        }
        return imeiCode;
    }

    public static String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getAccreditAuth() {
        long time = System.currentTimeMillis();
        String drive_token = getIMEI();
        int version = AppUtil.getVersionCode();
        // All three values are passed as strings; for example, version code 12 becomes "12".
        AccreditCode accreditCode = new AccreditCode(time + "", drive_token, version + "");
        String auth = new Gson().toJson(accreditCode);
        try {
            auth = new DESUtil().encrypt(auth);
            auth = URLEncoder.encode(auth, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return auth;
    }

    public static LinkedHashMap getLinkedHashMapAuth() {
        LinkedHashMap map = new LinkedHashMap();
        // A new map is built on every call, so each call carries a fresh timestamp.
        map.put("AUTH", getAccreditAuth());
        return map;
    }
}
