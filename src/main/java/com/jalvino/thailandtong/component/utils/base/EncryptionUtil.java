/*
 * Builds the AUTH header value. It packs the current time in milliseconds, a device id from
 * getIMEI and the app version code into an AccreditCode, turns that into JSON with Gson,
 * DES-encrypts it and URL-encodes it as UTF-8. getLinkedHashMapAuth wraps the result in a
 * one-entry map.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.AccreditCode;
import com.bratetra.basecomponet.common.utils.DESUtil;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * 加密工具类
 */
public class EncryptionUtil {

    /**
     * 获取手机的imei
     */
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(
                Context.TELEPHONY_SERVICE
        );
        String imei;
        // Any exception from getDeviceId is caught and replaced by the Wi-Fi MAC address; a null
        // return is not caught and is passed on.
        try {
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = getLocalMacAddress();
        }
        return imei;
    }

    /**
     * 获取本地的mac 地址
     */
    public static String getLocalMacAddress() {

        WifiManager manager = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 生成认证授权码
     */
    public static String getAccreditAuth() {
        long time = System.currentTimeMillis();
        String drive_token = getIMEI();
        int version = AppUtil.getVersionCode();
        AccreditCode accreditCode = new AccreditCode(time + "", drive_token, version + "");
        Gson gson = new Gson();
        String s = gson.toJson(accreditCode);
        String auth = s;
        // auth is reassigned step by step. If encryption throws, the plain JSON is returned; if
        // only the encoding throws, the encrypted but unencoded text is returned.
        try {
            auth = new DESUtil().encrypt(auth);
            auth = URLEncoder.encode(auth, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return auth;
    }

    //获取加了认证的header
    public static LinkedHashMap getLinkedHashMapAuth() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("AUTH", getAccreditAuth());
        return map;

    }
}
