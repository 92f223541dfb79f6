/*
 * Keeps app state in several Android SharedPreferences files and in two static fields, and exposes
 * it through static getter and setter pairs. Methods without a Context open their file through
 * BaseComponetContext.getApplication() on first use and cache the handle in a static field;
 * methods that take a Context open the "appInformation" or "common_preferences" file again on
 * every call. Most pairs build a key, often a fixed name plus an id or today's date, and read or
 * write one value with commit(), so each write is finished on disk before the call returns. Whole
 * objects are stored as Base64 text produced by Java serialization, and city history is kept as
 * JSON entries joined by "###".
 */
package com.bratetra.basecomponet.common.utils.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SharedPreference {

    /**
     * Public key names that are not final, unlike the constants further down, so any code holding
     * this class can reassign them while the app runs.
     */
    public static String LocalHDBean = "LocalHDBean";

    public static String SmdownloadManagerDownloadListBean = "SmdownloadManagerDownloadListBean";

    public static String MyDataManagerDownloadListBean = "MyDataManagerDownloadListBean";

    public static String CourseManager_CourseHomeResponse = "CourseManager_CourseHomeResponse";

    public static String NearbyScenicManagerHomeResponseBean = "NearbyScenicManagerHomeResponseBean";

    public static String FmRecomFragment_FmMainResponse = "FmRecomFragment_FmMainResponse";

    public static String getImpression_ImpressionResponse = "getImpression_ImpressionResponse";

    /**
     * Cached handle to the "countryShare_V2" file; it stays null until initCountryShare runs, so
     * every method that uses it calls that first.
     */
    private static SharedPreferences countryShare;
    private static SharedPreferences haveCountryShare;

    /**
     * Opens "haveCountryShare" on first call and reuses it afterwards; every lazily opened file
     * here follows the same rule that its init method must run before the field is read, because
     * each field starts out null.
     */
    private static void initHaveCountryShare() {
        if (haveCountryShare == null) {
            haveCountryShare = BaseComponetContext
                    .getApplication()
                    .getSharedPreferences("haveCountryShare",Context.MODE_PRIVATE);
        }
    }
    /**
     * Handle to "citySelectShare", which holds the selected city, the city history string, the AI
     * first-use flag, the AI free-listen counter and the scenic-detail AI mark.
     */
    private static SharedPreferences citySelectShare;
    private static void initCitySelectShare() {
        if (citySelectShare == null) {
            citySelectShare = BaseComponetContext
                    .getApplication()
                    .getSharedPreferences("citySelectShare", Context.MODE_PRIVATE);
        }
    }
    /**
     * Handle to "userPreference", which holds the per-audio voice choice and the debug flag.
     */
    private static SharedPreferences userPreference;
    /**
     * 设置语音包
     * @param audioId
     * @param voice
     */
    public static void setUserPreferenceVoice(int audioId,String voice) {
        // The key is "UserPreferenceVoice_" followed by the id, so audio 12 uses
        // "UserPreferenceVoice_12" and each audio id keeps its own choice.
        initUserPreference();
        userPreference.edit().putString("UserPreferenceVoice_"+audioId, voice).commit();
    }

    public static String getUserPreferenceVoice(int audioId) {
        initUserPreference();
        // Returns the fixed label "默认版" when nothing was saved for this audio id.
        return userPreference.getString("UserPreferenceVoice_"+audioId, "默认版");
    }
    /**
     * 上一次播放的语音包内容
     */
    public static String audioData_saved;
    /**
     * Both saved-audio fields live only in memory: they are plain statics that are never written
     * to a preferences file, so they are empty again after the process restarts.
     */
    public static ExplainAudioBean explainAudioBean_saved;

    public static void setPreExplainAudioBean(ExplainAudioBean explainAudioBean) {
        // Keeps the caller's reference itself, so later changes the caller makes to that bean are
        // what getPreExplainAudioBean hands back.
        explainAudioBean_saved=explainAudioBean;
    }

    /**
     * 获取上一次播放的语音包
     *
     * @return
     */
    public static ExplainAudioBean getLastPlayedVoice() {
        try {
            // Parses the JSON text stored by setLastPlayedVoice; Gson gives null for a null
            // string, and any parse error is caught and also turned into null.
            return new Gson().fromJson(audioData_saved, ExplainAudioBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setCitySelect(String city){
        initCitySelectShare();
        // Overwrites the single "selectCity" value; the history of picked cities is kept
        // separately under the "citySelectShare" key.
        citySelectShare.edit().putString("selectCity", city).commit();
    }

    public static void setCitySelectHistory(CityInfoBean.CityBean bean){
        initCitySelectShare();
        // The history is one string of JSON entries, each prefixed by "###"; after two cities it
        // reads "###{first}###{second}", and it is "" when nothing has been stored yet.
        String select=citySelectShare.getString("citySelectShare","");
        // The duplicate check is a plain substring test on the whole stored text, so a name that
        // appears anywhere in it, even as part of another value, counts as present and nothing is
        // appended.
        if(!select.contains(bean.getName())) {
            String str = new Gson().toJson(bean);
            // New entries go on the end, so the oldest city comes first, and the string is never
            // trimmed.
            citySelectShare.edit().putString("citySelectShare", select+"###"+str).commit();
        }
    }

    /**
     * Keeps a most-recent-first list of at most 9 city beans under "recent_click_tag" in the
     * common preferences file, stored through saveObject and read back through getObject.
     */
    public static void recordTagHistory(Context mContext,CityInfoBean.CityBean bean){
        // getObject returns null when the key is missing or cannot be decoded, which starts a
        // fresh list; the cast assumes the stored object really is a list of city beans.
        List<CityInfoBean.CityBean> list=(List<CityInfoBean.CityBean>) getObject(mContext,"recent_click_tag");
        if(list == null) {list = new ArrayList<>();}
        // Removes an earlier entry with the same id, so clicking a city again moves it to the
        // front instead of listing it twice; only the first match is removed.
        for(int i=0;i<list.size();i++){
            if(list.get(i).getId().equals(bean.getId())){
                list.remove(i);
                break;
            }
        }
        // After that removal a list still holding 9 entries drops its last, oldest one before the
        // insert; e.g. 9 entries plus a new id go 9 to 8 to 9, while a repeated id goes 9 to 8 by
        // removal and back to 9 with no further drop.
        if(list.size()==9){
            list.remove(list.get(list.size()-1));
        }
        // Inserting at index 0 keeps the newest click first.
        list.add(0,bean);
        try {
            // saveObject catches its own errors, so this catch only sees failures that escape it;
            // a list that cannot be serialized leaves broken bytes that getObject later reads as
            // null.
            saveObject(mContext,list,"recent_click_tag");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getCitySelectHistory(){
        initCitySelectShare();
        // Returns the history exactly as stored, with a leading "###" whenever it is not empty.
        return  citySelectShare.getString("citySelectShare","");
    }

    public static void setAIFirstUse(){
        initCitySelectShare();
        // getAIFirstUse defaults to true, so it reports first use until this has been called once;
        // nothing here sets it back to true.
        citySelectShare.edit().putBoolean("AIFirstUse",false).commit();
    }

    public static boolean getAIFirstUse(){
        initCitySelectShare();
        return citySelectShare.getBoolean("AIFirstUse",true);
    }

    /**
     * Reads the current count through getAIFreeListenTime and stores one less; from the default 3,
     * three calls reach 0 and further calls keep going negative.
     */
    public static void setAIFreeListenTime(){
        initCitySelectShare();
        int k=getAIFreeListenTime()-1;
        citySelectShare.edit().putInt("AIFreeListenTime",k).commit();
    }

    public static int getAIFreeListenTime(){
        initCitySelectShare();
        // Defaults to 3 when the counter has never been written.
        return citySelectShare.getInt("AIFreeListenTime",3);
    }

    public static void setScenicDetailAIMark(int id){
        // Writes true to the single "ScenicDetailAIMark" key; getScenicDetailAIMark reads that key
        // and gives false until this has run.
        initCitySelectShare();
        citySelectShare.edit().putBoolean("ScenicDetailAIMark",true).commit();
    }

    public static boolean getScenicDetailAIMark(int id){
        initCitySelectShare();
        return citySelectShare.getBoolean("ScenicDetailAIMark",false);
    }

    /**
     * 保存上一次语音包内容
     *
     * @param audioData
     */
    public static void setLastPlayedVoice(String audioData) {
        // Stores the JSON text only in memory; getLastPlayedVoice parses it on each call instead
        // of caching a bean.
        audioData_saved=audioData;
    }
    /**
     * 获取上一次播放的语音包
     *
     * @return
     */
    public static ExplainAudioBean getPreExplainAudioBean(int audioId, int cityId, int countryId) {
        // When a bean is saved, it is returned only if its parent id equals the requested city id;
        // e.g. a saved parent id 5 with cityId 7 gives null, and with no saved bean the result is
        // null too.
        if(explainAudioBean_saved!=null){
            if(cityId!=explainAudioBean_saved.getParentId()){
                return null;
            }
        }
        return explainAudioBean_saved;
    }
    public static String getCitySelect(){
        initCitySelectShare();
        // Gives "" when no city has been selected yet.
        return  citySelectShare.getString("selectCity","");
    }

    /**
     * Opens "countryShare_V2" once and caches it in countryShare.
     */
    private static void initCountryShare() {
        if (countryShare == null) {
            countryShare = BaseComponetContext
                    .getApplication()
                    .getSharedPreferences("countryShare_V2",Context.MODE_PRIVATE);
        }
    }
    /**
     * Opens "userPreference" once and caches it in userPreference.
     */
    private static void initUserPreference() {
        if (userPreference == null) {
            userPreference = BaseComponetContext
                    .getApplication()
                    .getSharedPreferences("userPreference",Context.MODE_PRIVATE);
        }
    }
    /**
     * Name of the file that every Context-taking flag method below opens; the constants that
     * follow are key names inside it.
     */
    public static final String APP_INFORMATION = "appInformation";

    public static final String APP_SHARE_PLANT = "shareplant";

    public static final String APP_LAST_PLAYED_AUDIO = "lastPlayedAudio";

    public static final String APP_SHOW_LOGIN_PLANT = "showLogin";

    public static final String APP_FM_RECOMMEND_GUIDE = "fm_remm_guide";

    public static final String APP_FM_CATE_GUIDE = "fm_cate_guide";

    public static final String APP_MUSEUM_HOME_GUIDE = "museum_home_guide";

    public static final String APP_MUSEUM_HOME_GUIDE_NEW = "museum_home_guide_new";

    public static final String APP_GUIDER_HOME_GUIDE = "guider_home_guide";

    public static final String APP_SCENIC_SPOT_GUIDE = "scenic_spot_home_guide";

    public static final String APP_MUSEUM_SPOT_GUIDE = "museum_spot_home_guide";

    public static final String APP_MUSEUM_DETAIL_GUIDE = "museum_detail_guide";

    public static final String APP_SPOT_LIST_GUIDE = "spot_list_guide";

    public static final String APP_LISTEN_DOWNLOAD_GUIDE = "listen_download_guide";

    public static final String APP_TEXT_CAPTURE_GUIDE = "ai_capture_text";

    public static final String APP_TEXT_INPUT_GUIDE = "ai_input_text";

    public static final String APP_AI_GUIDE = "ai_guide";

    public static final String HOME_AUDIO_HINT = "home_audio_hint";

    /**
     * 保存用户基本信息到shareprefence,不分用户
     *
     * @param accountInfoBean
     */
    public static void setUserInfo(AccountInfoBean accountInfoBean) {
        // Clears every user field before writing, so a null bean works as a full reset: all
        // strings become "" and is_advice becomes 0. Each key gets its own edit and commit, so the
        // whole call performs many separate synchronous disk writes.
        initUserGuideShare();
        userGuideShare.edit().putString("uid", "").commit();
        userGuideShare.edit().putString("overageMoney", "").commit();
        userGuideShare.edit().putString("account", "").commit();
        userGuideShare.edit().putString("mark", "").commit();
        userGuideShare.edit().putString("registerTime", "").commit();
        userGuideShare.edit().putString("nickName", "").commit();
        userGuideShare.edit().putString("thirdImg", "").commit();
        userGuideShare.edit().putString("gender", "").commit();
        userGuideShare.edit().putString("telephone", "").commit();
        userGuideShare.edit().putString("login_token", "").commit();
        userGuideShare.edit().putString("access_token", "").commit();
        userGuideShare.edit().putInt("is_advice", 0).commit();
        // With no bean the cleared values remain, and getUserInfo then returns defaults, apart
        // from gender and telephone, which read back as "".
        if (accountInfoBean == null) {
            return;
        }
        // A null field in the bean is passed to putString, which Android treats like remove, so
        // getUserInfo later sees that key's default rather than "".
        userGuideShare.edit().putString("uid", accountInfoBean.getUid()).commit();
        userGuideShare.edit().putString("overageMoney", accountInfoBean.overageMoney).commit();
        userGuideShare.edit().putString("account", accountInfoBean.account).commit();
        userGuideShare.edit().putString("mark", accountInfoBean.mark).commit();
        userGuideShare.edit().putString("registerTime", accountInfoBean.registerTime).commit();
        userGuideShare.edit().putString("nickName", accountInfoBean.nickName).commit();
        userGuideShare.edit().putString("thirdImg", accountInfoBean.thirdImg).commit();
        userGuideShare.edit().putString("gender", accountInfoBean.gender).commit();
        userGuideShare.edit().putString("telephone", accountInfoBean.telephone).commit();
        userGuideShare.edit().putString("login_token", accountInfoBean.login_token).commit();
        userGuideShare.edit().putString("access_token", accountInfoBean.access_token).commit();
        userGuideShare.edit().putInt("is_advice", accountInfoBean.is_advice).commit();
    }

    /**
     * Builds a new bean on every call and never returns null; fields that were never stored come
     * back as their defaults.
     */
    public static AccountInfoBean getUserInfo() {
        initUserGuideShare();
        AccountInfoBean accountInfoBean = new AccountInfoBean();
        accountInfoBean.setUid(userGuideShare.getString("uid", ""));
        accountInfoBean.overageMoney = userGuideShare.getString("overageMoney", "");
        accountInfoBean.account = userGuideShare.getString("account", "");
        accountInfoBean.mark = userGuideShare.getString("mark", "");
        accountInfoBean.registerTime = userGuideShare.getString("registerTime", "");
        accountInfoBean.nickName = userGuideShare.getString("nickName", "");
        accountInfoBean.thirdImg = userGuideShare.getString("thirdImg", "");
        // gender and telephone default to "1" when absent, unlike the other strings, which default
        // to "".
        accountInfoBean.gender = userGuideShare.getString("gender", "1");
        accountInfoBean.telephone = userGuideShare.getString("telephone", "1");
        accountInfoBean.login_token = userGuideShare.getString("login_token", "");
        accountInfoBean.access_token = userGuideShare.getString("access_token", "");
        accountInfoBean.is_advice = userGuideShare.getInt("is_advice", 0);
        return accountInfoBean;
    }

    public static void setUserPreferenceIsdebug(boolean value) {
        initUserPreference();
        // The debug flag defaults to false when never set.
        userPreference.edit().putBoolean("UserPreferenceIsdebug", value).commit();
    }

    public static boolean getUserPreferenceIsdebug() {
        initUserPreference();
        return userPreference.getBoolean("UserPreferenceIsdebug", false);
    }

    /**
     * 国家攻略下载
     * @param countryId
     * @param has_strategy 0 没攻略 1有攻略
     */
    public static void setCountryShare(String countryId, String has_strategy) {
        // The key is "has_strategy_" followed by the country id; the javadoc gives "0" for no
        // strategy and "1" for one.
        initCountryShare();
        countryShare.edit().putString("has_strategy_" + countryId, has_strategy).commit();
    }

    public static String getCountryShare(String countryId) {
        initCountryShare();
        // "-1" marks a country that has never been recorded, which is different from an explicit
        // "0".
        return countryShare.getString("has_strategy_" + countryId, "-1");
    }

    /**
     * These handles are declared after methods that use them, which Java allows for static fields;
     * each stays null until its init method runs.
     */
    private static SharedPreferences searchHistoryShare;
    private static SharedPreferences userGuideShare;
    private static SharedPreferences orderShare;

    private static SharedPreferences scenicShare;
    private static SharedPreferences mapSearchHistory;

    /**
     * Opens "scenicShare" once and caches it.
     */
    private static void initScenicShare() {
        if (scenicShare == null) {
            scenicShare = BaseComponetContext
                    .getApplication().getSharedPreferences("scenicShare",Context.MODE_PRIVATE);
        }
    }

    /**
     * 第一次进景点，导航 tips显示
     * @param s -1 不显示 0显示
     */
    public static void setScenicShareFirstIn(String scenicId, String s) {
        initScenicShare();
        // The key is "scenicShare_firstIn_" followed by the scenic id, so each scenic spot keeps
        // its own tips flag; the javadoc gives "-1" as hide and "0" as show.
        scenicShare.edit().putString("scenicShare_firstIn_"+scenicId, s).commit();
    }

    public static String getScenicShareFirstIn(String scenicId) {
        initScenicShare();
        // An unknown scenic id reads as "-1".
        return scenicShare.getString("scenicShare_firstIn_"+scenicId, "-1");
    }

    /**
     * Opens "orderShare" once and caches it.
     */
    private static void initOrderShare() {
        if (orderShare == null) {
            orderShare = BaseComponetContext
                    .getApplication().getSharedPreferences("orderShare",Context.MODE_PRIVATE);
        }
    }

    /**
     * 单次
     *
     * @param id
     */
    public static void setOrderId(String id) {
        initOrderShare();
        // Overwrites the single "orderId" value, so only the most recent id is kept.
        orderShare.edit().putString("orderId", id).commit();
    }

    /**
     * Opens "searchHistoryShare" once and caches it.
     */
    private static void initSearchHistoryShare() {
        if (searchHistoryShare == null) {
            searchHistoryShare = BaseComponetContext
                    .getApplication().getSharedPreferences("searchHistoryShare",Context.MODE_PRIVATE);
        }
    }

    /**
     * Opens the "userGuide" file, which holds the user info fields, the location values and the
     * play-list type.
     */
    private static void initUserGuideShare() {
        if (userGuideShare == null) {
            userGuideShare = BaseComponetContext
                    .getApplication().getSharedPreferences("userGuide",Context.MODE_PRIVATE);
        }
    }

    private static void initMapSearchHistory() {
        if (mapSearchHistory == null) {
            // Opens the same "userGuide" file as initUserGuideShare, so the map history sits
            // beside the user info keys under its own key "map_search_history".
            mapSearchHistory = BaseComponetContext
                    .getApplication().getSharedPreferences("userGuide",Context.MODE_PRIVATE);
        }
    }

    /**
     * 保存用户已选中的国家
     * @param id
     * */
    public static void saveHaveCountry(String id) {
        initHaveCountryShare();
        // Keeps one "have_country" value, and each call replaces the previous one.
        haveCountryShare.edit().putString("have_country", id).commit();
    }

    /**
     * 保存搜索历史
     *
     * @param his
     * */
    public static void saveSearchHistory(String his) {
        initSearchHistoryShare();
        // Reads the current history through getSearchHistory; it is a comma-joined string with the
        // newest entry first.
        String old_his = getSearchHistory();

        // Wrapping both sides in commas matches only whole entries: with history "ab,c", saving
        // "a" tests ",ab,c," for ",a," and finds nothing, while saving "c" finds ",c," and returns
        // without writing.
        if (("," + old_his + ",").contains("," + his + ",")) {
            return;
        }

        // Prepends the new entry, so "x" onto "a,b" gives "x,a,b"; on the first save the old value
        // is "", so the result is "x," with a trailing comma. The string grows without a limit.
        searchHistoryShare.edit().putString("search_history2", his + "," + old_his).commit();
    }

    /**
     * 读取搜索历史
     *
     * @return
     * */
    public static String getSearchHistory() {
        initSearchHistoryShare();
        return searchHistoryShare.getString("search_history2", "");
    }

    /**
     * 保存地图搜索历史
     *
     * @param history
     */
    public static void saveMapSearchHistory(String history) {
        initMapSearchHistory();
        // Replaces the whole map history with the caller's string, because nothing here merges or
        // de-duplicates it.
        mapSearchHistory.edit().putString("map_search_history", history).commit();
    }

    public static String getMapSearchHistory() {
        initMapSearchHistory();
        // Gives "" when no map history has been saved.
        return mapSearchHistory.getString("map_search_history", "");
    }

    /**
     * 保存第三方登录图片地址
     *
     * @param thirdImg
     * */
    public static void saveThirdImage(String thirdImg) {
        initUserGuideShare();
        // Updates only the "thirdImg" key that setUserInfo also writes, so getUserInfo reflects
        // the change without the rest of the user info being rewritten.
        userGuideShare.edit().putString("thirdImg", thirdImg).commit();
    }

    public static void setUserInfoTelephone(String telephone) {
        initUserGuideShare();
        // Same single-key update for "telephone"; the rest of the user info is left as it was.
        userGuideShare.edit().putString("telephone", telephone).commit();
    }

    public static void saveNick(String nick) {
        initUserGuideShare();
        // Same single-key update for "nickName".
        userGuideShare.edit().putString("nickName", nick).commit();
    }

    public static void saveGender(String gender) {
        initUserGuideShare();
        // Same single-key update for "gender".
        userGuideShare.edit().putString("gender", gender).commit();
    }
    public static void saveType(int type) {
        initUserGuideShare();
        // "type" is stored in the same user file but is not part of the bean built by getUserInfo,
        // and setUserInfo does not clear it.
        userGuideShare.edit().putInt("type", type).commit();
    }
    public static int getType() {
        initUserGuideShare();
        // Defaults to 0 when no type has been saved.
        return userGuideShare.getInt("type",0);
    }

    public static void setPlayListType(String type) {
        initUserGuideShare();
        userGuideShare.edit().putString("playListType", type).commit();
    }
    public static String getPlayListType() {
        initUserGuideShare();
        // Gives "" when no play-list type has been saved.
        return  userGuideShare.getString("playListType","");
    }
    public static void setLocationLat(Double lat) {
        initUserGuideShare();
        // Stored as text through Double.toString, e.g. 31.2 becomes "31.2", and parsed back by
        // getLocationLat; a null argument throws before anything is written.
        userGuideShare.edit().putString("LocationLat",lat.toString()).commit();
    }
    public static double getLocationLat(){
        initUserGuideShare();
        // The default "0" parses to 0.0 when nothing has been saved; text that is not a number
        // would make parseDouble throw.
        return  Double.parseDouble(userGuideShare.getString("LocationLat","0"));
    }
    public static void setLocationLng(Double lng) {
        initUserGuideShare();
        // Stored as text in the same way as the latitude and read back with parseDouble.
        userGuideShare.edit().putString("LocationLng", lng.toString()).commit();
    }
    public static double getLocationLng(){
        initUserGuideShare();
        // Gives 0.0 when nothing has been saved, matching getLocationLat.
        return  Double.parseDouble(userGuideShare.getString("LocationLng","0"));
    }
    public static void setLocationCityName(String cityName){
        initUserGuideShare();
        userGuideShare.edit().putString("LocationCityName", cityName).commit();
    }

    public static String getLocationCityName(){
        initUserGuideShare();
        return  userGuideShare.getString("LocationCityName","");
    }

    /**
     * @param is_destination 0 即将前往 1已抵达
     */
    public static void setis_destination(int is_destination){
        initUserGuideShare();
        // The javadoc gives 0 as about to go and 1 as arrived; getis_destination reads 0 when
        // unset.
        userGuideShare.edit().putInt("is_destination", is_destination).commit();
    }
    public static int getis_destination(){
        initUserGuideShare();
        return  userGuideShare.getInt("is_destination",0);
    }
    /**
     *  记录导航目标地址
     */
    public static String getNavigateTitle(){
        initUserGuideShare();
        // Gives "" until setNavigateTitle has stored a destination title.
        return  userGuideShare.getString("NavigateTitle","");
    }
    public static void setNavigateTitle(String str){
        initUserGuideShare();
        userGuideShare.edit().putString("NavigateTitle",str).commit();
    }
    public static void setLocationlevel(int level){
        initUserGuideShare();
        // The location level defaults to 0 when unset.
        userGuideShare.edit().putInt("Locationlevel",level).commit();
    }
    public static int getLocationlevel(){
        initUserGuideShare();
        return  userGuideShare.getInt("Locationlevel",0);
    }

    public static void setLocationCountryName(String countryName){
        initUserGuideShare();
        userGuideShare.edit().putString("LocationCountryName",countryName).commit();
    }
    public static String getLocationCountryName(){
        initUserGuideShare();
        // Gives "" when no country name has been stored.
        return  userGuideShare.getString("LocationCountryName","");
    }

    public static void setLocationCountryId(String countryId) {
        initUserGuideShare();
        userGuideShare.edit().putString("LocationCountryId", countryId).commit();
    }
    public static String getLocationCountryId(){
        initUserGuideShare();
        // Gives "" when no country id has been stored.
        return  userGuideShare.getString("LocationCountryId","");
    }

    public static void setLocationCityId(String cityid) {
        initUserGuideShare();
        userGuideShare.edit().putString("LocationCityId", cityid).commit();
    }

    public static String getLocationCityId() {
        initUserGuideShare();
        // Unlike the other location getters this defaults to null, so callers get null, not "",
        // before any city id is stored.
        return userGuideShare.getString("LocationCityId", null);
    }
    public static void setLocationProvinceId(String ProvinceId) {
        initUserGuideShare();
        userGuideShare.edit().putString("LocationProvinceId", ProvinceId).commit();
    }

    public static String getLocationProvinceId() {
        initUserGuideShare();
        // Also defaults to null when no province id has been stored.
        return userGuideShare.getString("LocationProvinceId", null);
    }

    public static String getDateSharePlant(Context context) {
        // Opens APP_INFORMATION on every call through the given Context instead of a cached
        // handle.
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        return share.getString(APP_SHARE_PLANT, "");
    }

    public static boolean saveDateSharePlant(Context context, String plant) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(APP_SHARE_PLANT, plant);
        // commit() returns true when the new value was written to disk, and the method passes that
        // result on to the caller.
        return editor.commit();
    }

    public static String getDateShowLoginPlant(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Gives "" when no value has been stored for this key.
        return share.getString(APP_SHOW_LOGIN_PLANT, "");
    }

    public static boolean saveDateShowLoginPlant(Context context, String plant) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(APP_SHOW_LOGIN_PLANT, plant);
        // Returns the commit result in the same way as saveDateSharePlant.
        return editor.commit();

    }

    /**
     * Each guide-hint pair reads and writes one boolean in APP_INFORMATION; the default false
     * means the hint has not been shown yet.
     */
    public static boolean isFmRecomHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        return share.getBoolean(APP_FM_RECOMMEND_GUIDE, false);
    }

    public static boolean saveFmRemHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_FM_RECOMMEND_GUIDE, showed);
        // The caller passes true after showing the hint; passing false makes it read as not shown
        // again.
        return editor.commit();
    }

    public static boolean isFmCateHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        return share.getBoolean(APP_FM_CATE_GUIDE, false);
    }

    public static boolean saveFmCateHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_FM_CATE_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isMuseumHomeHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Reads the APP_MUSEUM_HOME_GUIDE_NEW key, not APP_MUSEUM_HOME_GUIDE, so a value stored
        // under the other key has no effect here.
        return share.getBoolean(APP_MUSEUM_HOME_GUIDE_NEW, false);
    }

    public static boolean saveMuseumHomeHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        // Writes the same APP_MUSEUM_HOME_GUIDE_NEW key that isMuseumHomeHintShowed reads.
        editor.putBoolean(APP_MUSEUM_HOME_GUIDE_NEW, showed);
        return editor.commit();
    }

    public static boolean isHomeHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Uses HOME_AUDIO_HINT as the key, false until saveHomeHint stores true.
        return share.getBoolean(HOME_AUDIO_HINT, false);
    }

    public static boolean saveHomeHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(HOME_AUDIO_HINT, showed);
        return editor.commit();
    }

    public static boolean isScenicSpotHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Scenic-spot hint flag, false until saveScenicSpotHint stores true.
        return share.getBoolean(APP_SCENIC_SPOT_GUIDE, false);
    }

    public static boolean saveScenicSpotHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_SCENIC_SPOT_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isMuseumSpotHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        return share.getBoolean(APP_MUSEUM_SPOT_GUIDE, false);
    }

    public static boolean saveMuseumSpotHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_MUSEUM_SPOT_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isGuiderHomeHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Guider-home hint flag, false until saveGuiderHomeHint stores true.
        return share.getBoolean(APP_GUIDER_HOME_GUIDE, false);
    }

    public static boolean saveGuiderHomeHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_GUIDER_HOME_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isMuseumDetailHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        return share.getBoolean(APP_MUSEUM_DETAIL_GUIDE, false);
    }

    public static boolean saveMuseumDetailHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_MUSEUM_DETAIL_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isAIHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // AI guide hint flag with the same false default.
        return share.getBoolean(APP_AI_GUIDE, false);
    }

    public static boolean saveAIHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_AI_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isCaptureHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Text-capture hint flag with the same false default.
        return share.getBoolean(APP_TEXT_CAPTURE_GUIDE, false);
    }

    public static boolean saveCaptureHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_TEXT_CAPTURE_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isInputCodeHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Text-input hint flag with the same false default.
        return share.getBoolean(APP_TEXT_INPUT_GUIDE, false);
    }

    public static boolean saveInputCodeHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_TEXT_INPUT_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isListenDownHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Listen-download hint flag with the same false default.
        return share.getBoolean(APP_LISTEN_DOWNLOAD_GUIDE, false);
    }

    public static boolean saveListenDownHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_LISTEN_DOWNLOAD_GUIDE, showed);
        return editor.commit();
    }

    public static boolean isSpotListHintShowed(Context context) {
        SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE);
        // Spot-list hint flag with the same false default.
        return share.getBoolean(APP_SPOT_LIST_GUIDE, false);
    }

    public static boolean saveSpotListHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_SPOT_LIST_GUIDE, showed);
        return editor.commit();
    }
    /**
     * The "common_preferences" file holds the Base64 objects written by saveObject; the constant
     * is declared further down, which Java allows for static fields.
     */
    public static SharedPreferences getCommonPreferences(Context context){
        return context.getSharedPreferences(COMMON_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Turns any object into a Java-serialized byte array, Base64-encodes it and stores it as a
     * string under the key; the object and everything it references must be Serializable.
     */
    public static void saveObject(Context context, Object object,String key) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();
        } catch (IOException e) {
            // If writeObject fails, the error is only printed and the partly written bytes are
            // still encoded and saved, so a later getObject on this key returns null.
            e.printStackTrace();
        }

        // Base64.DEFAULT inserts line breaks into the text; Base64.decode in getObject accepts
        // them, so the round trip is unaffected.
        String imageBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        try {
            SharedPreferences.Editor sharedata = getCommonPreferences(context).edit();
            sharedata.putString(key, imageBase64);
            sharedata.commit();
            baos.close();
        } catch (Exception e) {
            Log.e("lu", "e====" + e.toString());
        }

    }
    public static Object getObject(Context context,String key) {
        Object result=null;
        try {
            // A missing key reads as "", which decodes to zero bytes; the ObjectInputStream
            // constructor then throws on the empty stream, the outer catch logs it, and the method
            // returns null.
            byte[] base64Bytes = Base64.decode(getCommonPreferences(context).getString(key, "").getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byt = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(byt);
            // A failure while reading the object itself, such as a class that cannot be found, is
            // printed and leaves result null, and the streams are still closed.
            try {
                result= ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
            byt.close();
            ois.close();
        } catch (Exception e) {
            Log.e("lu","e====" + e.toString());
            e.printStackTrace();
        }
        // Returns the stored object or null, so callers must check for null before casting.
        return result;
    }
    /**
     * COMMON_PREFERENCES is a file name; the other constants here are key names inside
     * APP_INFORMATION.
     */
    public static final String COMMON_PREFERENCES = "common_preferences";
    public static final String IS_TEST_SERVER = "is_test_server";
    public static final String SCORE_HINT = "score_hint";

    /**
     * Key for the millisecond timestamp that isScored compares against the current time; 0 means
     * never saved.
     */
    public static final String UNSCORE_TIME = "unscore_time";

    /**
     * 记录上次登录的方式 是第三方登录还是手机登录
     */
    public static final String LAST_LOGIN_TYPE = "last_login_type";
    /**
     * Key for the phone number from the last phone login.
     */
    public static final String LAST_LOGIN_PHONE = "last_login_phone";
    public static final String IS_VR_CLICKED = "is_vr_clicked";
    /*
     * 是否已弹出私家订制首页
     */
    public static final String APP_PRIVATE_DIALOG_GUIDE_HOME = "private_dialog_guide_home";
    /*
     * 以下为VR弹窗标识
     */
    public static final String IS_VR_CLICKED_SCENIC_INTRO = "is_vr_clicked_scenic_intro";
    /**
     * Each VR constant is a separate key, so every screen keeps its own clicked flag.
     */
    public static final String IS_VR_CLICKED_MUSEUM_HOME = "is_vr_clicked_museum_home";
    public static final String IS_VR_CLICKED_SCENIC_DETAIL = "is_vr_clicked_scenic_detail";
    public static final String IS_VR_CLICKED_SHOW = "is_vr_clicked_show";
    public static final String IS_VR_CLICKED_GUIDE = "is_vr_clicked_guide";
    public static final String IS_VR_CLICKED_MUSEUM_DETAIL = "is_vr_clicked_museum_detail";
    /*
     * 记录今天是否在首页弹出过历史上的今天
     */
    public static final String TODAY_HISTORY_VIEW = "today_history_view";
    /**
     * Prefix to which today's date is added, giving one ad flag per calendar day.
     */
    public static final String TODAY_AD_VIEW = "today_ad";

    /**
     * 保存score标记
     *
     * @param context
     * @param value
     */
    public static boolean saveScored(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(SCORE_HINT, value);
        // commit() gives true when the score flag has been written.
        return editor.commit();
    }

    /**
     * Returns true when the score flag is set, or when an unscore time was saved and fewer than 15
     * whole days have passed since then; otherwise it returns the stored false.
     */
    public static boolean isScored(Context context) {
        boolean result = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE).getBoolean(SCORE_HINT, false);
        if (result) {//true 返回
            return result;
        } else {//未赞赏时
            if (!result) {//未赞赏时
                long time = getUnScoreTime(context);
                // A stored 0, the default, skips the waiting window, so the flag alone decides.
                if (time != 0) {
                    // E.g. a time saved 10 days ago gives 10 and returns true, while one saved 15
                    // days ago gives 15 and falls through to false; a time in the future gives a
                    // negative count and also returns true.
                    long days = dayBetweenInMillis(System.currentTimeMillis(), time);
                    if (days < 15) {//15天未赞赏时间内返回true不显示
                        return true;
                    }
                }
            }
        }
        return result;
    }

    public static boolean isScoredReal(Context context) {
        boolean result = context.getSharedPreferences(APP_INFORMATION,
                Context.MODE_PRIVATE).getBoolean(SCORE_HINT, false);
        // Reads only the stored flag, without the 15-day window that isScored adds.
        return result;
    }

    public static long getUnScoreTime(Context context) {
        // Gives 0 when no unscore time has been saved.
        long value = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getLong(UNSCORE_TIME, 0);
        return value;
    }

    public static void saveUnScoreTime(Context context, long value) {
        // Any error while saving is caught and printed, so the caller gets no signal that the
        // write failed.
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                    .edit();
            editor.putLong(UNSCORE_TIME, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long dayBetweenInMillis(long t1, long t2) {
        long result = 0;
        // Integer division truncates toward zero: times 36 hours apart give 1 and times 23 hours
        // apart give 0; the divisor 86,400,000 fits in an int, and t1 earlier than t2 gives a
        // negative result or 0.
        result = (t1 - t2) / (1000 * 60 * 60 * 24);
        return result;
    }

    /**
     * 保存上次登录方式
     *
     * @param ctx
     * @param isThirdLogin
     * @return
     */
    public static boolean saveLastLoginType(Context ctx, int isThirdLogin) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putInt(LAST_LOGIN_TYPE, isThirdLogin);
        // The value stored is one of the codes listed for getLastLoginType.
        return editor.commit();
    }

    /**
     * @param ctx
     * @return 0：没有登录 1：第三方登录， 2：手机号登录 3.口令登录
     */
    public static int getLastLoginType(Context ctx) {
        // Gives 0 when no login type has been saved.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getInt(LAST_LOGIN_TYPE, 0);
    }

    /**
     * 保存手机登录的手机号
     * @param ctx
     * @param phone
     * @return
     */
    public static boolean saveLastLoginPhone(Context ctx, String phone) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putString(LAST_LOGIN_PHONE, phone);
        return editor.commit();
    }

    public static String getLastLoginPhone(Context ctx) {
        // Gives "" when no phone number has been saved.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getString(LAST_LOGIN_PHONE, "");
    }

    public static boolean isTestServer(Context ctx) {
        // The test-server flag defaults to false.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_TEST_SERVER, false);
    }

    public static boolean setTestServer(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_TEST_SERVER, value);
        return editor.commit();
    }
    public static boolean isVRClicked(Context ctx) {
        // The general VR flag defaults to false and is separate from the per-screen VR flags
        // below.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_VR_CLICKED, false);
    }

    public static boolean setVRClicked(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_VR_CLICKED, value);
        return editor.commit();
    }

   /*
    * 是否已弹出私家订制首页
    */
   public static boolean isPrivateHomeHintShowed(Context context) {
       SharedPreferences share = context.getSharedPreferences(APP_INFORMATION,
               Context.MODE_PRIVATE);
       // Defaults to false until savePrivateHomeHint stores true.
       return share.getBoolean(APP_PRIVATE_DIALOG_GUIDE_HOME, false);
   }

    public static boolean savePrivateHomeHint(Context context, boolean showed) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(APP_PRIVATE_DIALOG_GUIDE_HOME, showed);
        return editor.commit();
    }

    /**
     * VR弹窗：仅在进入景点首页弹框
     *
     * @param ctx
     * @return
     */
    public static boolean isVRClicked_ScenicIntro(Context ctx) {
        // Each per-screen VR flag defaults to false until its setter stores true.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_VR_CLICKED_SCENIC_INTRO, false);
    }

    public static boolean setVRClicked_ScenicIntro(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_VR_CLICKED_SCENIC_INTRO, value);
        return editor.commit();
    }

    /**
     * VR弹窗：仅在进入博物馆首页弹框
     *
     * @param ctx
     * @return
     */
    public static boolean isVRClicked_MuseumHome(Context ctx) {
        // Museum-home VR flag, stored under its own key.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_VR_CLICKED_MUSEUM_HOME, false);
    }

    public static boolean setVRClicked_MuseumHome(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_VR_CLICKED_MUSEUM_HOME, value);
        return editor.commit();
    }

    /**
     * VR弹窗：仅在进入景点详情和鑫侦探详情后弹框
     *
     * @param ctx
     * @return
     */
    public static boolean isVRClicked_ScenicDetail(Context ctx) {
        // Scenic-detail VR flag, stored under its own key.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_VR_CLICKED_SCENIC_DETAIL, false);
    }

    public static boolean setVRClicked_ScenicDetail(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_VR_CLICKED_SCENIC_DETAIL, value);
        return editor.commit();
    }

    /**
     * VR弹窗：仅在进入宴会首页弹框
     *
     * @param ctx
     * @return
     */
    public static boolean isVRClicked_SHOW(Context ctx) {
        // Show VR flag, stored under its own key.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_VR_CLICKED_SHOW, false);
    }

    public static boolean setVRClicked_SHOW(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_VR_CLICKED_SHOW, value);
        return editor.commit();
    }

    /**
     * VR弹窗：仅在进入攻略、美食、民宿详情后弹框
     *
     * @param ctx
     * @return
     */
    public static boolean isVRClicked_GUIDE(Context ctx) {
        // Guide VR flag, stored under its own key.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_VR_CLICKED_GUIDE, false);
    }

    public static boolean setVRClicked_GUIDE(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_VR_CLICKED_GUIDE, value);
        return editor.commit();
    }

    /**
     * VR弹窗：仅在进入博物馆馆内首页弹框、展览蓝牙调试页弹框
     *
     * @param ctx
     * @return
     */
    public static boolean isVRClicked_MUSEUM_DETAIL(Context ctx) {
        // Museum-detail VR flag; its setter is setVRClicked_MuseumDetail, which writes the same
        // key.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(IS_VR_CLICKED_MUSEUM_DETAIL, false);
    }

    public static boolean setVRClicked_MuseumDetail(Context ctx, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(IS_VR_CLICKED_MUSEUM_DETAIL, value);
        return editor.commit();
    }
    public static boolean isTodayHistoryHintShowed(Context ctx) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date());
        // The key is TODAY_HISTORY_VIEW followed by today's yyyy-MM-dd string in the device time
        // zone, so the flag reads false again on each new day; keys from earlier days stay in the
        // file.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(TODAY_HISTORY_VIEW + today, false);
    }

    public static boolean setTodayHistoryHintShowed(Context ctx, boolean value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Must use the same date pattern as isTodayHistoryHintShowed, or the two methods would
        // build different keys.
        String today = format.format(new Date());
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(TODAY_HISTORY_VIEW + today, value);
        return editor.commit();
    }

    public static boolean isTodayADShowed(Context ctx) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date());
        // Same per-day key scheme as the history flag, under the TODAY_AD_VIEW prefix.
        return ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE).getBoolean(TODAY_AD_VIEW + today, false);
    }

    public static boolean setTodayAdShowed(Context ctx, boolean value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Must match the date pattern used in isTodayADShowed so that both methods build the same
        // key.
        String today = format.format(new Date());
        SharedPreferences.Editor editor = ctx.getSharedPreferences(APP_INFORMATION, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(TODAY_AD_VIEW + today, value);
        return editor.commit();
    }
}
