/*
 * Reads and writes single app settings through Android SharedPreferences: the WeChat-pay phone
 * number, the launch count, the spot-play switch, four guide-shown flags and a saved version code.
 * Each value has its own key constant. The phone, launch count and spot-play values live in
 * preference files named after their keys, while the guide flags and version code share the
 * "appInformation" file. Getters fall back to "", 0 or false when nothing has been stored. Setters
 * write synchronously with commit() and return whether the write succeeded.
 */
package com.zennovex.peng.component.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratetra.basecomponet.common.base.AppUtil;

public class SPUtil {

	/**
	 * 用户偏好
	 */
	public static final String USER_PREFERENCE_AUDIO_VOICE = "voice";
	/**
	 * Preference file name for user data; it holds the startCount key.
	 */
	public static final String USER_INFORMATION = "userInformation";
	public static final String USER_INFORMATION_START_COUNT = "startCount";


	/**
	 * Key defined here but not read or written by any method of this class.
	 */
	public static final String APP_LAST_PLAYED_AUDIO = "lastPlayedAudio";
	public static final String APP_ACTIVITY_TITLE = "lastActivityTitle";
	public static final String APP_WXPAY_PHONE = "wxPayPhone";

	/**
	 * 收藏景点播放
	 */
	public static final String APP_INFOR_SPOT_PLAY = "spotPlay";
	/**
	 * 检测新版本
	 */
	public static final String APP_INFOR_VERSION_CODE = "versionCode";
	/**
	 * 引导标记
	 * mainGuide:首页上划引导
	 * scenicDetailGuide:景点详情弹框引导
	 * playNaviGuide:播放页点击导航引导
	 * floatBtnGuide:首页悬浮按钮引导
	 */
	public static final String APP_INFOR_MAIN_GUIDE = "mainGuide";
	public static final String APP_INFOR_SCENIC_DETEAL_GUIDE = "scenicDetailGuide";
	public static final String APP_INFOR_PLAY_NAV_GUIDE = "playNaviGuide";
	public static final String APP_INFOR_FLOAT_BUTTON_GUIDE = "floatBtnGuide";

	/**
	 * Name of the preference file shared by the four guide flags and the version code.
	 */
	public static final String APP_INFORMATION = "appInformation";

	/**
	 * 获取微信支付手机号
	 */
	public static String getWXPayPhone(Context ctx) {
		// The file name and the key are both APP_WXPAY_PHONE. The result is "" until a number has
		// been saved.
		SharedPreferences spLastPlay = ctx.getSharedPreferences(APP_WXPAY_PHONE, Context.MODE_PRIVATE);
		return spLastPlay.getString(APP_WXPAY_PHONE, "");
	}

	/**
	 * 保存微信支付手机号
	 */
	public static boolean saveWXPayPhone(Context ctx, String phone) {
		SharedPreferences userPreferenceSP = ctx.getSharedPreferences(APP_WXPAY_PHONE, Context.MODE_APPEND);
		SharedPreferences.Editor editor = userPreferenceSP.edit();
		editor.putString(APP_WXPAY_PHONE, phone);
		return editor.commit();
	}

	/**
	 * 获取用户启动次数
	 */
	public static int getUserInformationStartCount(Context ctx) {
		// The count is 0 before the first save. This class only stores what it is given; the
		// caller computes the next count.
		SharedPreferences spStartCount = ctx.getSharedPreferences(USER_INFORMATION, Context.MODE_PRIVATE);
		return spStartCount.getInt(USER_INFORMATION_START_COUNT, 0);
	}

	/**
	 * 保存用户启动次数
	 */
	public static boolean saveUserInformationStartCount(Context ctx, int startCount) {
		SharedPreferences userPreferenceSP = ctx.getSharedPreferences(USER_INFORMATION, Context.MODE_APPEND);
		SharedPreferences.Editor editor = userPreferenceSP.edit();
		editor.putInt(USER_INFORMATION_START_COUNT, startCount);
		return editor.commit();
	}

	/**
	 * 收藏景点播放
	 */

	public static boolean saveSpotPlay(Context context, Boolean spotPlay) {
		// The Boolean is unboxed by putBoolean, so a null argument throws instead of being stored.
		SharedPreferences spotSp = context.getSharedPreferences(APP_INFOR_SPOT_PLAY, Context.MODE_APPEND);
		SharedPreferences.Editor editor = spotSp.edit();
		editor.putBoolean(APP_INFOR_SPOT_PLAY, spotPlay);
		return editor.commit();
	}

	public static boolean getSpotPlay(Context context) {
		SharedPreferences spLastPlay = context.getSharedPreferences(APP_INFOR_SPOT_PLAY, Context.MODE_PRIVATE);
		// Returns false until saveSpotPlay has stored a value.
		return spLastPlay.getBoolean(APP_INFOR_SPOT_PLAY, false);
	}

	/**
	 * 引导标记
	 */
	public static boolean getAppInformationMain(Context ctx) {
		SharedPreferences spLastPlay = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE);
		// Each guide flag defaults to false, meaning the guide has not been marked as shown.
		return spLastPlay.getBoolean(APP_INFOR_MAIN_GUIDE, false);
	}

	public static boolean saveAppInformationMain(Context ctx, boolean alreadyShow) {
		SharedPreferences userPreferenceSP = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userPreferenceSP.edit();
		editor.putBoolean(APP_INFOR_MAIN_GUIDE, alreadyShow);
		return editor.commit();
	}


	public static boolean getAppInformationScenicDeteal(Context ctx) {
		SharedPreferences spLastPlay = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE);
		return spLastPlay.getBoolean(APP_INFOR_SCENIC_DETEAL_GUIDE, false);
	}

	public static boolean saveAppInformationScenicDeteal(Context ctx, boolean alreadyShow) {
		SharedPreferences userPreferenceSP = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_APPEND);
		SharedPreferences.Editor editor = userPreferenceSP.edit();
		editor.putBoolean(APP_INFOR_SCENIC_DETEAL_GUIDE, alreadyShow);
		return editor.commit();
	}

	public static boolean getAppInformationPlayNavGuide(Context ctx) {
		SharedPreferences spLastPlay = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE);
		return spLastPlay.getBoolean(APP_INFOR_PLAY_NAV_GUIDE, false);
	}

	public static boolean saveAppInformationPlayNav(Context ctx, boolean alreadyShow) {
		SharedPreferences userPreferenceSP = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_APPEND);
		SharedPreferences.Editor editor = userPreferenceSP.edit();
		editor.putBoolean(APP_INFOR_PLAY_NAV_GUIDE, alreadyShow);
		return editor.commit();
	}

	public static boolean getAppInformationFloatBtn(Context ctx) {
		SharedPreferences spLastPlay = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE);
		return spLastPlay.getBoolean(APP_INFOR_FLOAT_BUTTON_GUIDE, false);
	}

	public static boolean saveAppInformationFloatBtn(Context ctx, boolean alreadyShow) {
		SharedPreferences userPreferenceSP = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_APPEND);
		SharedPreferences.Editor editor = userPreferenceSP.edit();
		editor.putBoolean(APP_INFOR_FLOAT_BUTTON_GUIDE, alreadyShow);
		return editor.commit();
	}


	/**
	 * 检测新版本
	 */
	public static int getAppInformationVersionCode(Context ctx) {
		SharedPreferences spLastPlay = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE);
		int aa = 0;
		return spLastPlay.getInt(APP_INFOR_VERSION_CODE, aa);
	}


	public static boolean saveAppInformationVersionCode(Context ctx) {
		SharedPreferences userPreferenceSP = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_APPEND);
		SharedPreferences.Editor editor = userPreferenceSP.edit();
		// Stores whatever AppUtil.getVersionCode() returns at the time of the call.
		// getAppInformationVersionCode gives 0 until this has run once.
		editor.putInt(APP_INFOR_VERSION_CODE, AppUtil.getVersionCode());

		return editor.commit();
	}
}
