/*
 * Builds analytics events for MobclickAgent from app state: device and network details, scenic and
 * spot data, audio playback state, and download and unzip progress. Each reporting method packs
 * its fields into one delimited string under a map key, so every detail travels inside a single
 * attribute value. Device identity comes from EncryptionManager.getIMEI and the network type from
 * NetUtils plus the mobile NetworkInfo. Every method reads the application context from
 * MyApplication.
 */
package com.zennovex.peng.component.utils.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.baidu.location.BDLocation;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.data.SPUtil;
import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.model.bean.base.UnzipBean;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 用来做一些数据的统计工作.
 */
public class UmengUtil {

    public static void statistics(Context context, String id, String label) {
    }

    /**
     * Sends the event id alone, with no attribute map.
     */
    public static void statistics(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void autoGuideInSpot(ScenicDetailBean scenicDetailBean, ScenicSpotsBean scenicSpotsBean, String spotDistance, BDLocation bdLocation) {
        // Returns early while the application context is unset, because every later step gets
        // system services from it.
        if (null == MyApplication.getContext()) {
            return;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        formatter.format(curDate);
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Logs the network type and the mobile subtype number and name, each printed as null when
        // there is no mobile network info.
        XLog.i("ycc", "Aaaadffb==" + NetUtils.getNetype(MyApplication.getContext()) + "###" + (mobNetInfo == null ? null : mobNetInfo.getSubtype()) + "###" + (mobNetInfo == null ? null : mobNetInfo.getSubtypeName()) + "###");
        new HashMap<String, String>();
        // Reads the spot's first broadcast point, so the spot must have at least one or get(0)
        // throws.
        BroadCastPointBean broadCastPointBean = (BroadCastPointBean) scenicSpotsBean.getBroadcast_points().get(0);
    }

    // 自动讲解的统计
    public static void autoGuideInSpotPlay(ScenicDetailBean scenicDetailBean, String spotId, String spotName, String url, boolean isAutomaticExplain, String PlayStatus, String CurrentPoi, String total) {
        if (null == MyApplication.getContext()) {
            return;
        }
        // The pattern uses Chinese year, month and day markers and a 24-hour clock, with the
        // default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo with TYPE_MOBILE can return null on devices without mobile networking.
        // Every use below is guarded and writes the text null instead.
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        XLog.i("ycc", "Aaaadffb==" + NetUtils.getNetype(MyApplication.getContext()) + "###" + (mobNetInfo == null ? null : mobNetInfo.getSubtype()) + "###" + (mobNetInfo == null ? null : mobNetInfo.getSubtypeName()) + "###");
        Map<String, String> map = new HashMap<String, String>();
        // All fields go into one value under inSpotPlay, separated by ###. For example, spot id 7
        // named Gate becomes "7-Gate". The gpscount field is always left empty, and the telephone
        // field comes from SPUtil.getWXPayPhone.
        map.put("inSpotPlay", str + "###Nettype=" + NetUtils.getNetype(MyApplication.getContext()) + "###subtype=" + (mobNetInfo == null ? null : mobNetInfo.getSubtype()) + "###subtypename=" + (mobNetInfo == null ? null : mobNetInfo.getSubtypeName()) + "###gpscount=###"
                + android.os.Build.BRAND + "###" + android.os.Build.MODEL + "###AndroidSDK=" + android.os.Build.VERSION.RELEASE + "###Language=" + Locale.getDefault().getLanguage() + "###Device=" + EncryptionManager.getIMEI() + "###Telephone=" + SPUtil.getWXPayPhone(MyApplication.getContext()) + "###"
                + scenicDetailBean.getId() + "-" + scenicDetailBean.getName() + "###" + spotId + "-" + spotName + "###AutoGuide=" + isAutomaticExplain + "###AudioLink=" + url + "###PlayStatus=" + PlayStatus + "###CurrentPoi=" + CurrentPoi + "###SpotTotalLen=" + total);
        // Reported under the event id autoguide.
        MobclickAgent.onEvent(MyApplication.getContext(), "autoguide", map);
    }

    // 设置用户信息...
    public static void setUserInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Map<String, String> map = new HashMap<String, String>();
        // Holds the same device and network fields as the play event, joined with # under short
        // keys such as did and sub, with the user's uid as orderid.
        map.put("deviceInfo",
                "did=" + EncryptionManager.getIMEI()
                        + "#Net=" + NetUtils.getNetype(MyApplication.getContext())
                        + "#sub=" + (mobNetInfo == null ? null : mobNetInfo.getSubtype())
                        + "#name=" + (mobNetInfo == null ? null : mobNetInfo.getSubtypeName())
                        + "#"  + android.os.Build.BRAND
                        + "#"  + android.os.Build.MODEL
                        + "#sdk=" + android.os.Build.VERSION.RELEASE
                        + "#lan=" + Locale.getDefault().getLanguage()
                        + "#orderid=" + SharedPreference.getUserInfo().getUid());
        MobclickAgent.onEvent(MyApplication.getContext(), "userInfo", map);
    }

    // 开始下载
    public static void setDownloadStart(ActivateScenicBean briefScenicBean) {
        // Integer division truncates to whole megabytes. For example, 5,500,000 / 1024 = 5371,
        // then 5371 / 1024 = 5. Any size under 1,048,576 reports 0MB.
        int zip_size_mb = briefScenicBean.getZip_size() / 1024 / 1024;
        Map<String, String> map = new HashMap<String, String>();
        map.put("downloadStart",
                "did=" + EncryptionManager.getIMEI()
                        + "#my=" + FileUtil.getMemoryInfo() + "MB"
                        + "#zip=" + zip_size_mb + "MB"
                        + "#scenicId=" + briefScenicBean.getId() + "#" + briefScenicBean.getName());
        // A second entry carries the package URL, so this event has two attributes.
        map.put("downloadPackageUrl",
                "did=" + EncryptionManager.getIMEI()
                        + "#url="  + briefScenicBean.getData_url());
        MobclickAgent.onEvent(MyApplication.getContext(), "downloadScenicData", map);
    }

    // 下载成功
    public static void setDownloadComplete(ScenicZipInfo scenicZipInfo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("downloadComplete",
                "did=" + EncryptionManager.getIMEI()
                        + "#my=" + FileUtil.getMemoryInfo() + "MB"
                        + "#scenicId=" + scenicZipInfo.getScenicId() + "#" + scenicZipInfo.getScenicName());
        // Start and complete share the event id downloadScenicData and are told apart by the map
        // key.
        MobclickAgent.onEvent(MyApplication.getContext(), "downloadScenicData", map);
    }

    //开始解压
    public static void setUnzipStart(UnzipBean unzipBean) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unzipStart",
                "did=" + EncryptionManager.getIMEI()
                        + "#scenicId=" + unzipBean.getScenicId()
                        + "#current="  + unzipBean.getCurrent()
                        + "#total="    + unzipBean.getTotal());
        // current and total are copied as the caller set them in UnzipBean. Start and complete
        // share the event id unzipScenicData and differ only in the key.
        MobclickAgent.onEvent(MyApplication.getContext(), "unzipScenicData", map);
    }

    // 解压成功
    public static void setUnzipComplete(UnzipBean unzipBean) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unzipComplete",
                "did=" + EncryptionManager.getIMEI()
                        + "#scenicId=" + unzipBean.getScenicId()
                        + "#current="  + unzipBean.getCurrent()
                        + "#total="    + unzipBean.getTotal());
        MobclickAgent.onEvent(MyApplication.getContext(), "unzipScenicData", map);
    }
}
