/*
 * Wraps five SharedPreferences files opened from the application context. Each is cached in a
 * static field and created lazily by its init method, which every public method calls first. The
 * files store per-country and per-scenic-spot markers keyed by id, the last order id, a
 * comma-separated search history kept newest first, and a single map search entry. All writes use
 * commit, so they finish before the method returns.
 */
package com.jalvino.thailandtong.component.utils.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvino.thailandtong.MyApplication;

public class SharedPreferencesUtil {
    private static SharedPreferences countryShare;
    private static SharedPreferences scenicShare;
    private static SharedPreferences orderShare;
    private static SharedPreferences searchHistoryShare;
    private static SharedPreferences mapSearchHistory;
    /*************************************************国家分享***********************************************/
    private static void initCountryShare() {
        if (countryShare == null) {
            countryShare = MyApplication.getContext().getSharedPreferences("countryShare_V2", Context.MODE_PRIVATE);
        }
    }

    /**
     * 标记是否含有攻略
     *
     * @param countryId
     * @param key
     */
    public static void setCountryShare(String countryId, String key) {
        initCountryShare();
        // The country id is appended to the key, so country 12 is stored under "has_strategy_12".
        countryShare.edit().putString("has_strategy_" + countryId, key).commit();
    }

    /**
     * 获取是否含有攻略数据
     *
     * @param countryId
     * @return
     */
    public static String getCountryShare(String countryId) {
        initCountryShare();
        // Returns "-1" for a country whose marker was never set.
        return countryShare.getString("has_strategy_" + countryId, "-1");
    }

    /*************************************************景区分享***********************************************/
    private static void initScenicShare() {
        if (scenicShare == null) {
            scenicShare = MyApplication.getContext().getSharedPreferences("scenicShare", Context.MODE_PRIVATE);
        }
    }

    /**
     * 设置景点分享是否首次进入
     *
     * @param cityId 景点id
     * @param key
     */
    public static void setScenicShareFirstIn(String cityId, String key) {
        initScenicShare();
        scenicShare.edit().putString("scenicShare_firstIn_" + cityId, key).commit();
    }

    /**
     * 景点分享是否首次进入
     *
     * @param key 景点id
     * @return
     */
    public static String getScenicShareFirstIn(String key) {
        initScenicShare();
        // Reads the key that setScenicShareFirstIn writes for the same id, and returns "-1" when
        // it is unset.
        return scenicShare.getString("scenicShare_firstIn_" + key, "-1");
    }
    /*************************************************订单分享***********************************************/

    private static void initOrderShare() {
        if (orderShare == null) {
            orderShare = MyApplication.getContext().getSharedPreferences("orderShare", Context.MODE_PRIVATE);
        }
    }

    /**
     * 设置订单id
     *
     * @param orderId
     */
    public static void setOrderId(String orderId) {
        initOrderShare();
        // Only the most recent order id is kept; each call replaces the previous one.
        orderShare.edit().putString("orderId", orderId).commit();
    }

    /*************************************************搜索历史记录*********************************************/
    private static void initSearchHistoryShare() {
        if (searchHistoryShare == null) {
            searchHistoryShare = MyApplication.getContext().getSharedPreferences("searchHistoryShare", Context.MODE_PRIVATE);
        }
    }
    /*************************************************引导记录*********************************************/
    private static void initMapSearchHistory() {
        if (mapSearchHistory == null) {
            // The map search entry is kept in the file "userGuide", not in the search history
            // file.
            mapSearchHistory = MyApplication.getContext().getSharedPreferences("userGuide", Context.MODE_PRIVATE);
        }
    }

    /**
     * 保存到本地搜索的历史记录
     *
     * @param searchStr
     */
    public static void saveSearchHistory(String searchStr) {
        initSearchHistoryShare();
        // 防止历史记录重复的问题
        String temp = "," + getSearchHistory() + ",";
        if (!temp.contains("," + searchStr + ",")) {
            //如果不重复
            searchHistoryShare.edit().putString("search_history2", searchStr + "," + getSearchHistory()).commit();
        }
    }

    /**
     * 获取到本地搜索的历史纪录
     *
     * @return
     */
    public static String getSearchHistory() {
        initSearchHistoryShare();
        return searchHistoryShare.getString("search_history2", "");
    }

    /**
     * 删除搜索纪录
     *
     * @param str
     */
    public static void deleteSearchHistory(String str, boolean isDeleteAll) {
        initSearchHistoryShare();
        // The whole file is cleared first, so str is not a term to remove but the complete history
        // to keep: to drop "b" from "c,b,a", a caller passes "c,a".
        searchHistoryShare.edit().clear().commit();
        if (isDeleteAll) {
            return;
        }
        // An empty str leaves the history empty, the same result as isDeleteAll.
        if (!TextUtils.isEmpty(str)) {
            searchHistoryShare.edit().putString("search_history2", str).commit();
        }
    }

    /**
     * 保存地图搜索记录
     * map_search_history
     */
    public static void saveMapSearchHistory(String addressKey) {
        initMapSearchHistory();
        // Only one address key is kept; each save overwrites the previous one.
        mapSearchHistory.edit().putString("map_search_history", addressKey).commit();
    }

    public static String getMapSearchHistory() {
        initMapSearchHistory();
        return mapSearchHistory.getString("map_search_history", "");
    }

}
