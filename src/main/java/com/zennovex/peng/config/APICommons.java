/*
 * Builds the address of each server endpoint the app calls. Most methods append a fixed path to
 * get_smapi_host_api(), which picks the test or production base from the user's debug preference
 * on every call, so changing that preference redirects all of them without a restart. A few
 * methods and fields return fixed absolute addresses that ignore the debug switch. Many paths end
 * in a query key such as access_token= or in a slash, so callers concatenate the value or id
 * directly after them.
 */
package com.zennovex.peng.config;

import com.jalvino.thailandtong.MyApplication;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;

/**
 * 接口地址常量类
 */

public class APICommons {
    /**
     * Non-final public statics, so any code can reassign them at run time.
     */
    public static String API_HOST = "http://api.tourguide.example/";
    public static String API_IMAGE_HOST = "https://images.tourguide.example";
    public static int ISDEBUG_CLICKTIME = 0;
    //调试模式下使用测试服地址,否则使用正式服地址
    public static String get_smapi_host_api() {
        // Before the application context exists this returns an empty string, and each derived
        // endpoint then collapses to its bare path, e.g. URL_SIGNUP() gives "member/register",
        // which is not a usable address. The check also keeps the preference lookup from running
        // without a context.
        if (MyApplication.getContext() == null) {
            return "";
        } else {
            // Read on every call rather than cached, so toggling the debug preference moves all
            // later requests between the test and production bases. Both bases end with a slash,
            // so the paths below must not start with one.
            return SharedPreference.getUserPreferenceIsdebug() ? "http://tf.tourguide.example/api/" : "https://smapi.tourguide.example/api/";
        }
    }


    /**
     * Fixed base that the debug switch does not affect.
     */
    public static String GOOLE_MAP_URL = "http://www.google.cn/maps/dir/";

    public static String UPLOAD_IMAGE() {
        return get_smapi_host_api() + "member/save_photo";
    }
    public static String URL_VIABLE_CONNTRY_V2() {
        // The trailing '?' means callers append the query string directly, without their own '?'.
        return get_smapi_host_api() + "area/countrys/v2?";
    }

    public static String URL_GET_CITY_INFO() {
        return get_smapi_host_api() + "areas/get_city_info";
    }
    //注册
    public static String URL_SIGNUP() {
        return get_smapi_host_api() + "member/register";
    }
    //获取图片验证码
    public static String URL_PIC_VERIFYCODE() {
        // Ends in a slash, so the caller appends the next path segment straight after it.
        return get_smapi_host_api() + "member/send_verification/pic_verifys/";
    }
    public static String URL_BIND_PHONE() {
        return get_smapi_host_api() + "member/bind";
    }
    public static String URL_USER_INFO() {
        // Ends in "access_token=", so the token is concatenated right after it; an empty token
        // gives a request with an empty parameter value.
        return get_smapi_host_api() + "member/info?access_token=";
    }
    //获取验证码
    public static String URL_GET_AUTHCODE() {
        return get_smapi_host_api() + "member/send_verification";
    }
    public static String URL_SINGLE_COUNTRY() {
        // Trailing slash: the caller appends the country identifier.
        return get_smapi_host_api() + "area/country/";
    }
    public static String URL_CHANGE_PASSWORD() {
        return get_smapi_host_api() + "member/modify_pwd";
    }
    public static String URL_FIND_PASSWORD() {
        return get_smapi_host_api() + "member/find_modify_pwd";
    }
    public static String URL_CHECK_AUTH_CODE() {
        return get_smapi_host_api() + "member/check_captcha";
    }
    public static String URL_SEARCH_HINT() {
        return get_smapi_host_api() + "scenic/search/auto_match";
    }

    public static String URL_SCENIC_LIST() {
        return get_smapi_host_api() + "scenic/list";
    }


    public static String URL_TRANSLATE() {
        // Absolute address on another host, the same in debug and release mode.
        return "http://op.juhe.cn/onebox/exchange/currency";
    }
    public static String URL_SCENIC_DETAILL() {
        // Returns the same string as URL_CHECK_PAY; the two differ only in what callers append.
        return get_smapi_host_api() + "scenic/";
    }

    public static String URL_WEATHER() {
        return get_smapi_host_api() + "app/weather";
    }


    public static String URL_TIP_LIST() {
        return get_smapi_host_api() + "tips/list/v2";
    }
    public static String URL_CHANGE_UINFO() {
        return get_smapi_host_api() + "member/modify_info";
    }
    public static String URL_SUGGEST() {
        return get_smapi_host_api() + "feedback/add";
    }
    public static String URL_ADD_COLLECT() {
        return get_smapi_host_api() + "favorite/add";
    }
    public static String URL_GET_COUNTRY() {
        return get_smapi_host_api() + "home/open_area/v2";
    }
    public static String URL_GET_ALL_CITY() {
        return get_smapi_host_api() + "areas/get_all_citys";
    }
    public static String URL_COLLECT_LIST() {
        return get_smapi_host_api() + "favorite/list";
    }
    public static String URL_MY_COMMENT() {
        return get_smapi_host_api() + "comment/list";
    }
    public static String URL_DELETE_COMMENT() {
        return get_smapi_host_api() + "comment/del";
    }
    public static String URL_ADD_COMMENT() {
        return get_smapi_host_api() + "comment/add";
    }
    public static String URL_CANCEL_COLLECT() {
        return get_smapi_host_api() + "favorite/cancel";
    }
    public static String CHECK_FAVOR() {
        // Ends in '?', so the caller supplies the whole query string.
        return get_smapi_host_api() + "favorite/check?";
    }
    public static String URL_DOWNLOAD_LIST() {
        return get_smapi_host_api() + "download/manager";
    }
    public static String URL_DOWNLOAD_SCENIC() {
        // Trailing slash: the caller appends the scenic identifier.
        return get_smapi_host_api() + "scenic/zips/";
    }
    public static String URL_AGREE() {
       return "http://www.tourguide.example/agreement.html";
    }
    /**
     * Unlike the method-based endpoints this is a mutable field and ignores the debug switch.
     */
    public static String URL_VIDEO="http://www.tourguide.example/App/Index/smUseHelp";
    public static String DEFAULT_AUDIO_URL(){
        return "http://cdn.tourguide.example/audio/library/2016-05-13/5735a24625aaf.mp3";
    }

    public static String URL_CHECK_UPDATE() {
        return get_smapi_host_api() + "app/upgrade";
    }

    public static String URL_SCENIC_SHARE() {
        // Ends in "scenic_id/", so the caller appends the id; this fixed host is used in both
        // modes.
        return "http://www.tourguide.example/index.php/Mobile/Navigation/map_navigation/scenic_id/";
    }
    public static String URL_MAP_SEARCH() {
        return get_smapi_host_api() + "gmap/places";
    }

    public static String URL_MAP_SEARCH_HINT() {
        return get_smapi_host_api() + "gmap/place/search/autocomplete";
    }
    public static String URL_MAP_SPOT_DETAIL() {
        return get_smapi_host_api() + "gmap/place/";
    }
    public static String URL_MAP_PLAN_PATH() {
        // Query string follows directly after the '?'.
        return get_smapi_host_api() + "directions?";
    }
    public static String URL_APP_SHARE() {
        return get_smapi_host_api() + "app/share";
    }

    public static String URL_PURSE_RECHARGE_DATA() {
        // The three purse endpoints all end in "access_token=" and expect the token appended.
        return get_smapi_host_api() + "purse/recharge/data?access_token=";
    }

    public static String URL_GET_PURSE_LOGS() {
        return get_smapi_host_api() + "purse/recharge/logs?access_token=";
    }
    public static String URL_GET_PURSE() {
        return get_smapi_host_api() + "purse/user?access_token=";
    }

    public static String URL_MEMBER_GETFREE() {
        return get_smapi_host_api() + "member/get_free/page";
    }
    public static String URL_RED_PACKETS() {
        return get_smapi_host_api() + "app/red_packets";
    }
    public static String URL_MEMBER_SHARE() {
        return get_smapi_host_api() + "member/share/page?access_token=";
    }

    public static String URL_PURSE_RECHARGE_ADD() {
        return get_smapi_host_api() + "purse/recharge/add";
    }
    public static String URL_GIVE_BONUSES() {
        return get_smapi_host_api() + "app/share/give_bonuses";
    }
    public static String URL_LOGIN() {
        // Trailing slash: the caller appends a further path segment.
        return get_smapi_host_api() + "member/login/";
    }
    public static String SEARCH_COUNTRY_PASSWORD ="YOUR_SEARCH_COUNTRY_PASSWORD";
    public static String URL_ACTIVITY_SHARE() {
        // Built on URL_APP_SHARE, so it follows the same debug switch. The '?' is safe because
        // that path ends in "app/share" with no query of its own, giving base +
        // "app/share?from=share_activity".
        return URL_APP_SHARE()+ "?from=share_activity";
    }

    public static String URL_CHECK_PAY() {
        return get_smapi_host_api() + "scenic/";
    }
    public static String URL_PAY() {
        return get_smapi_host_api() + "order/created_order/v8";
    }
    public static String URL_CHECK_WEIXIN_PAY() {
        // The trade number from the order is appended straight after "out_trade_no=".
        return get_smapi_host_api() + "order/get_order_info?out_trade_no=";
    }
    public static String URL_MYORDER() {
        return get_smapi_host_api() + "order/get_user_order_v3";
    }
    public static String URL_ORDER_CITY() {
        return get_smapi_host_api() + "scenics/package";
    }

    public static String URL_ORDERDETAIL() {
        return get_smapi_host_api() + "order/get_order_detail_v2";
    }

    public static String URL_MINE_COUPONLIST() {
        return  get_smapi_host_api() + "order/getCoupons";
    }
    public static String URL_EXCHANGE_COUPON(){
        return  get_smapi_host_api() + "coupon/";
    }

    public static String URL_GOOD_PEOPLE() {
        return get_smapi_host_api() + "talent/talents";
    }

    public static String URL_JOIN_GOOD(){
        return "https://www.tourguide.example/index.php/Home/Talent/add_talent2";
    }

    public static String URL_RED_PACKET(){
        return get_smapi_host_api() + "activity/code_red_pacet/info";
    }

    public static String URL_MAIN_ACTIVITY() {
        return get_smapi_host_api() + "activity/main_activity/info";
    }

    public static String URL_GET_SURVEY() {
        return get_smapi_host_api() + "survey/index/1";
    }
    public static String URL_SET_SURVEY() {
        return get_smapi_host_api() + "survey/save";
    }

    public static String URL_GET_SHOPPING_CART() {
        return get_smapi_host_api() + "order/getTrolleys?access_token=";
    }

    public static String URL_GET_SHOPPING_CART_COUNT() {
        return get_smapi_host_api() + "order/getTrolleyCount?access_token=";
    }

    public static String URL_ADD_SHOPPING_CART() {
        return get_smapi_host_api() + "order/addTrolley";
    }

    public static String URL_DELETE_SHOPPING_CART() {
        return get_smapi_host_api() + "order/delTrolley";
    }

    public static String URL_CHECK_DISCOUNT(){
        return get_smapi_host_api()+"order/useCoupon";
    }

    public static String URL_COUNT_COUNTRY() {
        // The action number is fixed in the path; callers append only the action name.
        return get_smapi_host_api() + "client/action/stats?action=3&action_name=";
    }

    public static String URL_SERVICE(){
        return "http://www.tourguide.example/Home/Index/tourguide_custom_service_im.html";
    }
    public static String URL_LOGIN_ACTIVITY() {
        return get_smapi_host_api() + "activity/login_activity/info";
    }
    public static String URL_PAYREASON(){
        return "http://www.tourguide.example/App/Index/payReason.html";
    }
    public static String URL_ACTIVE_HELP="https://tourguide.example/Mobile/Web/active_help";
    public static String ACTIVATE_URL(){
        // Complete path; callers append nothing.
        return get_smapi_host_api() + "single/check/code/-1";
    }
}
