/*
 * Keeps small app-wide values in several named SharedPreferences files: a debug switch,
 * per-country strategy markers, per-scenic first-visit markers, an order id, the list of available
 * countries, a search history and a map search history. Each file is opened lazily through
 * MyApplication.getContext() by its own init method and then cached in a static field. Every
 * public method calls that init method before touching the field. Writes use commit(), so they
 * finish before the method returns.
 */
package com.zennovex.peng.component.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennovex.peng.MyApplication;

public class SharedPreferencesUtil {
    /**
     * Cached preference handles, each null until its init method first runs; several may stay null
     * for the whole run if their methods are never called.
     */
    private static SharedPreferences citySelectShare;
    private static SharedPreferences haveCountryShare;
    private static SharedPreferences countryShare;
    private static SharedPreferences orderShare;
    private static SharedPreferences searchHistoryShare;
    private static SharedPreferences mapSearchHistory;
    //存储
    private static SharedPreferences userPreference;

    private static void initHaveCountryShare() {
        if (haveCountryShare == null) {
            haveCountryShare = MyApplication.getContext().getSharedPreferences(
                    "haveCountryShare", Context.MODE_PRIVATE);
        }
    }

    private static void initCitySelectShare() {
        if (citySelectShare == null) {
            citySelectShare = MyApplication.getContext().getSharedPreferences(
                    "citySelectShare", Context.MODE_PRIVATE);
        }
    }

    private static void initCountryShare() {
        if (countryShare == null) {
            countryShare = MyApplication.getContext().getSharedPreferences(
                    "countryShare_V2", Context.MODE_PRIVATE);
        }
    }

    private static void initUserPreference() {
        if (userPreference == null) {
            userPreference = MyApplication.getContext().getSharedPreferences(
                    "userPreference", Context.MODE_PRIVATE);
        }
    }

    public static void setUserPreferenceIsdebug(boolean b) {


        initUserPreference();

        // Stored in the "userPreference" file; getUserPreferenceIsdebug returns false until this
        // is set.
        userPreference.edit().putBoolean("UserPreferenceIsdebug", b).commit();
    }

    public static boolean getUserPreferenceIsdebug() {

        initUserPreference();
        return userPreference.getBoolean("UserPreferenceIsdebug", false);
    }


    /**
     * 国家攻略
     *
     * @param key   countryId
     * @param value 1 有攻略 -1 没有攻略
     */
    public static void setCountryShare(String key, String value) {
        initCountryShare();
        // The country id gets the prefix "has_strategy_", so the same file can hold markers for
        // many countries.
        countryShare.edit().putString("has_strategy_" + key, value).commit();
    }

    /**
     * @param key countryId
     * @return -1：没有攻略
     */
    public static String getCountryShare(String key) {
        initCountryShare();
        // "-1" is also returned for a country that was never saved, so "unknown" and "no strategy"
        // read the same.
        return countryShare.getString("has_strategy_" + key, "-1");
    }


    private static SharedPreferences scenicShare;

    private static void initScenicShare() {
        if (scenicShare == null) {
            scenicShare = MyApplication.getContext().getSharedPreferences(
                    "scenicShare", Context.MODE_PRIVATE);
        }
    }

    /**
     * 景区首次进入
     *
     * @param key   scenicId
     */
    public static void setScenicShareFirstIn(String key, String value) {
        initScenicShare();
        // Key is "scenicShare_firstIn_" plus the scenic id; any stored value other than "-1" makes
        // the getter report a scenic that has been entered before.
        scenicShare.edit().putString("scenicShare_firstIn_" + key, value)
                .commit();
    }

    /**
     * @param key scenicId
     * @return -1：第一次进入
     */
    public static String getScenicShareFirstIn(String key) {
        initScenicShare();
        return scenicShare.getString("scenicShare_firstIn_" + key, "-1");
    }


    private static void initOrderShare() {
        if (orderShare == null) {
            orderShare = MyApplication.getContext().getSharedPreferences(
                    "orderShare", Context.MODE_PRIVATE);
        }
    }

    public static void setOrderId(String id) {
        initOrderShare();
        // Each call replaces the single stored order id.
        orderShare.edit().putString("orderId", id).commit();
    }


    private static void initSearchHistoryShare() {
        if (searchHistoryShare == null) {
            searchHistoryShare = MyApplication.getContext().getSharedPreferences(
                    "searchHistoryShare", Context.MODE_PRIVATE);
        }
    }

    /**
     * 地图搜索历史，存于 userGuide
     */
    private static void initMapSearchHistory() {
        if (mapSearchHistory == null) {
            mapSearchHistory = MyApplication.getContext().getSharedPreferences(
                    "userGuide", Context.MODE_PRIVATE);
        }
    }

    /**
     * 保存已有国家
     */
    public static void saveHaveCountry(String countrys) {
        initHaveCountryShare();
        // Replaces the whole stored country string; it is not merged with the earlier value.
        haveCountryShare.edit().putString("have_country", countrys).commit();
    }

    /**
     * 保存搜索历史
     */


    public static void saveSearchHistory(String name) {
        initSearchHistoryShare();


        // Wrapping both strings in commas makes the check match whole entries only. For example,
        // history "b,a" becomes ",b,a,". Saving "a" finds ",a," there and stores nothing, while
        // saving "c" stores "c,b,a".
        String aa = "," + getSearchHistory() + ",";
        String bb = "," + name + ",";
        if (!aa.contains(bb)) {
            // New names are put at the front. Starting from an empty history, saving "x" stores
            // "x," because the empty old value is appended after the comma.
            searchHistoryShare.edit().putString("search_history2", name + "," + getSearchHistory()).commit();
        }

    }

    /**
     * 获取搜索历史
     */
    public static String getSearchHistory() {

        initSearchHistoryShare();
        // Returns the comma-separated list, newest entry first, or "" if nothing has been saved.
        return searchHistoryShare.getString("search_history2", "");
    }

    /**
     * 保存地图搜索历史
     */
    public static void saveMapSearchHistory(String name) {
        initMapSearchHistory();
        // Only the latest map search is kept; each save overwrites the previous one.
        mapSearchHistory.edit().putString("map_search_history", name).commit();
    }

    /**
     * 获取地图搜索历史
     */
    public static String getMapSearchHistory() {
        initMapSearchHistory();
        return mapSearchHistory.getString("map_search_history", "");
    }


}
