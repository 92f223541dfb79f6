/*
 * Builds the server and web addresses the app requests, as static strings and static methods with
 * no instance state. Most methods append a fixed path to get_smapi_host_api(), which adds "api/"
 * to the mutable host field, or returns an empty base while BaseComponetContext has no
 * application. A few methods append to host directly, some return fixed absolute addresses, and
 * URL_AGREE and URL_YSXY choose a page from BaseApplication.APP_VEST and APP_TYPE. Each method
 * reads host at call time and nothing is cached, so reassigning host changes the next result.
 * Results also depend on whether the application has been registered.
 */
package com.bratetra.basecomponet.common.config;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.base.BaseApplication;

/**
 * Every member is static and no field is final, so any class can overwrite a base address at
 * runtime and change what later calls return.
 */
public class APIURL {
    /**
     * These address fields are complete literals and are never derived from host, so reassigning
     * host leaves them as they are.
     */
    public static String API_IMAGE_HOST = "https://images.travelguide.example";
    public static String GOOLE_MAP_URL = "http://www.google.cn/maps/dir/";
    public static String SEARCH_COUNTRY_PASSWORD = "<SEARCH_COUNTRY_PASSWORD>";
    public static String URL_ACTIVE_HELP = "https://travelguide.example/Mobile/Web/active_help";
    public static String URL_VIDEO = "https://www.travelguide.example/App/Index/smUseHelp";

    public static String host = "https://api.travelguide.example/";

    /**
     * Has the same shape as host, including the trailing slash. Assigning it to host makes every
     * host-based method return addresses on this base from its next call.
     */
    public static String test_host = "https://tf.travelguide.example/";

    /**
     * Public and non-final, so its value is whatever the last writer stored; it starts at 0.
     */
    public static int ISDEBUG_CLICKTIME = 0;
    /**
     * Returns the live value of host, so it reflects any reassignment made earlier in the process.
     */
    public static String getHost() {
        return host;
    }
    public static String get_smapi_host_api() {
        // With no application registered, the base is empty and callers get a bare relative path
        // such as "member/register" instead of a full address.
        if (BaseComponetContext.getApplication() == null) {
            return "";
        }
        return host + "api/";
    }


    /**
     * Appends to host directly, skipping the "api/" prefix and the application check. The result
     * ends with "scenic_id=", so the caller must append the scenic id.
     */
    public static String URL_SPOT_PLAY_SHARE() {
        return host + "Public/Mobile/museum/spot.html?scenic_id=";
    }
    /**
     * Returns true whenever no application is registered. The stored preference is read only after
     * that check passes, and its value decides the result.
     */
    public static boolean getIsDebug() {
        if (BaseComponetContext.getApplication() == null) {
            return true;
        }

        if (SharedPreference.getUserPreferenceIsdebug()) {
            return true;
        }
        return false;
    }

    public static String UPLOAD_IMAGE() {
        return get_smapi_host_api() + "member/save_photo";
    }

    public static String URL_VIABLE_CONNTRY_V2() {
        return get_smapi_host_api() + "area/countrys/v2";
    }

    public static String URL_GET_CITY_INFO() {
        return get_smapi_host_api() + "areas/get_city_info";
    }

    //注册
    public static String URL_SIGNUP() {
        return get_smapi_host_api() + "member/register";
    }

    //图形验证码URL
    public static String URL_PIC_VERIFYCODE() {
        // The trailing slash means the caller appends a further path segment before requesting.
        return get_smapi_host_api() + "member/send_verification/pic_verifys/";
    }

    //ai图片提问
    public static String URL_AI_RECOGNIZE() {
        return get_smapi_host_api() + "ai/recognize";
    }

    //ai建议
    public static String URL_AI_SUGGESTION() {
        return get_smapi_host_api() + "ai/suggestion";
    }

    //ai文字提问
    public static String URL_AI_BASIC() {
        return get_smapi_host_api() + "ai/basis";
    }

    //ai上传语音
    public static String URL_AI_UPLOAD() {
        return get_smapi_host_api() + "ai/upload";
    }

    //绑定手机
    public static String URL_BIND_PHONE() {
        return get_smapi_host_api() + "member/bind";
    }

    //用户详情
    public static String URL_USER_INFO() {
        // Ends with "access_token=", so the caller must concatenate the token value. Without it
        // the parameter is sent empty.
        return get_smapi_host_api() + "member/info?access_token=";
    }

    //会员广告
    public static String URL_member_vip() {
        return get_smapi_host_api() + "member_vip/member_ad";
    }

    public static String URL_GET_AUTHCODE() {
        return get_smapi_host_api() + "member/send_verification";
    }

    //获取单个国家信息
    public static String URL_SINGLE_COUNTRY() {
        // Ends with a slash; the caller appends the country identifier as the last path segment.
        return get_smapi_host_api() + "area/country/";
    }

    //修改密码
    public static String URL_CHANGE_PASSWORD() {
        return get_smapi_host_api() + "member/modify_pwd";
    }

    //找回密码
    public static String URL_FIND_PASSWORD() {
        return get_smapi_host_api() + "member/find_modify_pwd";
    }

    //验证验证码
    public static String URL_CHECK_AUTH_CODE() {
        return get_smapi_host_api() + "member/check_captcha";
    }

    //搜索景点提示
    public static String URL_SEARCH_HINT() {
        return get_smapi_host_api() + "scenic/search/auto_match";
    }

    //城市景点列表
    public static String URL_SCENIC_LIST() {
        return get_smapi_host_api() + "scenic/list";
    }

    //城市优选列表
    public static String URL_CITY_GOOD_LIST() {
        return get_smapi_host_api() + "scenics/package2";
    }

    //国家优选列表
    public static String URL_COUNTRY_GOOD_LIST() {
        return get_smapi_host_api() + "scenics/package3";
    }

    //景点详情
    public static String URL_SCENIC_DETAILL() {
        // Ends with "scenic/" so an id can be appended. URL_CHECK_PAY returns exactly the same
        // string.
        return get_smapi_host_api() + "scenic/";
    }

    //单个城市天气
    public static String URL_WEATHER() {
        return get_smapi_host_api() + "app/weather";
    }

    //语音次数统计
    public static String URL_AUDIO_COUNT_ADD() {
        return get_smapi_host_api() + "scenic/audio_count";
    }

    //锦囊列表v2
    public static String URL_TIP_LIST() {
        return get_smapi_host_api() + "tips/list/v2";
    }

    //修改用户信息
    public static String URL_CHANGE_UINFO() {
        return get_smapi_host_api() + "member/modify_info";
    }

    //意见反馈
    public static String URL_SUGGEST() {
        return get_smapi_host_api() + "feedback/add";
    }

    //添加收藏
    public static String URL_ADD_COLLECT() {
        return get_smapi_host_api() + "favorite/add";
    }

    //地图开放国家
    public static String URL_GET_COUNTRY() {
        return get_smapi_host_api() + "home/open_area/v2";
    }

    //地图所有城市
    public static String URL_GET_ALL_CITY() {
        return get_smapi_host_api() + "areas/get_all_citys";
    }

    //收藏列表
    public static String URL_COLLECT_LIST() {
        return get_smapi_host_api() + "favorite/list";
    }

    //我的评论
    public static String URL_MY_COMMENT() {
        return get_smapi_host_api() + "comment/list";
    }

    //删除评论
    public static String URL_DELETE_COMMENT() {
        return get_smapi_host_api() + "comment/del";
    }

    //添加评论
    public static String URL_ADD_COMMENT() {
        return get_smapi_host_api() + "comment/add";
    }

    //取消收藏
    public static String URL_CANCEL_COLLECT() {
        return get_smapi_host_api() + "favorite/cancel";
    }

    //检查收藏
    public static String CHECK_FAVOR() {
        // Ends with "?", so the caller supplies the whole query string, for example "a=1&b=2".
        return get_smapi_host_api() + "favorite/check?";
    }

    //下载列表
    public static String URL_DOWNLOAD_LIST() {
        // Both this and URL_DOWNLOAD_SCENIC end with a slash and expect a trailing path segment
        // from the caller.
        return get_smapi_host_api() + "download/manager/";
    }

    //下载景点
    public static String URL_DOWNLOAD_SCENIC() {
        return get_smapi_host_api() + "scenic/zips/";
    }

    //版本更新
    public static String URL_CHECK_UPDATE() {
        return get_smapi_host_api() + "app/upgrade";
    }

    //地图搜索
    public static String URL_MAP_SEARCH() {
        return get_smapi_host_api() + "gmap/places";
    }

    //自动填充提示
    public static String URL_MAP_SEARCH_HINT() {
        return get_smapi_host_api() + "gmap/place/search/autocomplete";
    }

    //景点跳转
    public static String URL_MAP_SPOT_DETAIL() {
        return get_smapi_host_api() + "gmap/place/";
    }

    //规划路线
    public static String URL_MAP_PLAN_PATH() {
        // Like CHECK_FAVOR, this ends with "?" and needs the caller's query parameters appended.
        return get_smapi_host_api() + "directions?";
    }

    //分享
    public static String URL_APP_SHARE() {
        return get_smapi_host_api() + "app/share";
    }

    public static String URL_PURSE_RECHARGE_DATA() {
        // This and the next few purse and share methods end with "access_token=" and need the
        // token concatenated.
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

    //登录
    public static String URL_LOGIN() {
        // Ends with "type/", so the login type must be appended as a path segment.
        return get_smapi_host_api() + "members/login2/type/";
    }

    //activity 炫耀好友
    public static String URL_ACTIVITY_SHARE() {
        return URL_APP_SHARE() + "?from=share_activity";
    }

    //检查支付状态
    public static String URL_CHECK_PAY() {
        // Resolves to the same address as URL_SCENIC_DETAILL. Requests differ only by what the
        // caller appends.
        return get_smapi_host_api() + "scenic/";
    }

    //订单支付
    public static String URL_PAY() {
        return get_smapi_host_api() + "order/created_order/v8";
    }

    //会员支付
    public static String URL_PAYLHHY() {
        return get_smapi_host_api() + "member_vip_order/created_order/v1";
    }

    //查询微信支付状态
    public static String URL_CHECK_WEIXIN_PAY() {
        // Ends with "out_trade_no=", so the caller appends the trade number.
        // URL_CHECK_WEIXIN_PAYmember_order below expects the same.
        return get_smapi_host_api() + "order/get_order_info?out_trade_no=";
    }

    //查询会员订单支付状态
    public static String URL_CHECK_WEIXIN_PAYmember_order() {
        return get_smapi_host_api() + "member_vip/member_order?out_trade_no=";
    }

    //我的订单
    public static String URL_MYORDER() {
        return get_smapi_host_api() + "order/get_user_order_v3";
    }

    //订单城市接口
    public static String URL_ORDER_CITY() {
        return get_smapi_host_api() + "scenics/package";
    }

    //订单详情
    public static String URL_ORDERDETAIL() {
        return get_smapi_host_api() + "order/get_order_detail_v2";
    }
    //优惠券列表
    public static String URL_MINE_COUPONLIST() {
        return get_smapi_host_api() + "order/getCoupons";
    }

    public static String URL_EXCHANGE_COUPON() {
        // Ends with a slash; the caller appends a trailing segment.
        return get_smapi_host_api() + "coupon/";
    }

    //达人列表
    public static String URL_GOOD_PEOPLE() {
        return get_smapi_host_api() + "talent/talents";
    }

    //红包活动
    public static String URL_RED_PACKET() {
        return get_smapi_host_api() + "activity/code_red_pacet/info";
    }

    //main activity
    public static String URL_MAIN_ACTIVITY() {
        return get_smapi_host_api() + "activity/main_activity/info";
    }

    public static String URL_GET_SURVEY() {
        // Ends with a slash; the caller appends a trailing segment before requesting.
        return get_smapi_host_api() + "survey/index/";
    }

    public static String URL_SET_SURVEY() {
        return get_smapi_host_api() + "survey/save";
    }


    public static String URL_GET_SHOPPING_CART() {
        // This and URL_GET_SHOPPING_CART_COUNT end with "access_token=" and need the token
        // concatenated.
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

    public static String URL_CHECK_DISCOUNT() {
        return get_smapi_host_api() + "order/useCoupon";
    }

    public static String URL_COUNT_COUNTRY() {
        // Already carries "action=3". The caller appends only the value for action_name, which
        // should be URL-encoded if it can hold reserved characters.
        return get_smapi_host_api() + "client/action/stats?action=3&action_name=";
    }


    public static String URL_LOGIN_ACTIVITY() {
        return get_smapi_host_api() + "activity/login_activity/info";
    }

    //基础激活
    public static String ACTIVATE_URL() {
        // The final path segment "-1" is part of the literal, not something callers pass in.
        return get_smapi_host_api() + "single/check/code/-1";
    }

    //FM电台列表
    public static String FMAUDIO() {
        return get_smapi_host_api() + "FmAudio/Index";
    }

    public static String FMAUDIO_DETAIL() {
        return get_smapi_host_api() + "Fm/Audio";
    }

    public static String FMALBUM() {
        return get_smapi_host_api() + "FmAlbum/Index";
    }

    public static String FMALBUM_DETAIL() {
        // Resolves to the same address as URL_FmAlbum_detail.
        return get_smapi_host_api() + "FmAlbum/detail";
    }

    public static String FMMAIN() {
        return get_smapi_host_api() + "Fm/Home";
    }

    public static String LIKE() {
        // URL_DrawTalkComment_upvote_cnt returns this same address.
        return get_smapi_host_api() + "vote/add";
    }

    public static String URL_ADD_FM_COMMENT() {
        return get_smapi_host_api() + "FmComment/add";
    }

    public static String URL_COMMENT_FROM_ME() {
        // URL_COMMENT_NEW returns this same address.
        return get_smapi_host_api() + "FmComment/from_me";
    }

    public static String URL_COMMENT_TO_ME() {
        return get_smapi_host_api() + "FmComment/to_me";
    }

    public static String URL_AUDIO_COMMENT_LIST() {
        return get_smapi_host_api() + "FmComment/index";
    }

    public static String URL_I_DIGG_LIST() {
        return get_smapi_host_api() + "vote/from_me";
    }

    public static String URL_DIGG_ME_LIST() {
        return get_smapi_host_api() + "vote/to_me";
    }

    public static String URL_MESSAGE_LIST() {
        return get_smapi_host_api() + "tips/index";
    }

    public static String URL_AI_RECOGNIZE_PLANT() {
        return get_smapi_host_api() + "flower/recognize";
    }

    public static String URL_AI_RECOGNIZE_TEXT() {
        return get_smapi_host_api() + "ocr/recognize";
    }

    public static String URL_AI_RECOGNIZE_TEXT_BY_CODE() {
        return get_smapi_host_api() + "ocr/recognize_by_code";
    }

    public static String URL_MESEUM_LIST() {
        return get_smapi_host_api() + "museum/index";
    }

    public static String URL_EXHIBIT_DETAIL() {
        return get_smapi_host_api() + "museum/poi";
    }

    //ai
    public static String URL_AI_RECOGNIZE_NEW() {
        return get_smapi_host_api() + "ai2/recognize";
    }

    //浅唱低吟
    public static String URL_SCENIC_STORY() {
        return get_smapi_host_api() + "FmAudio/story";
    }

    public static String URL_LISTEN_AREA() {
        return get_smapi_host_api() + "fm/channel";
    }

    //搜索
    public static String URL_SEARCH() {
        return get_smapi_host_api() + "search/run";
    }

    //电台模块v2接口
    public static String URL_FM_HOME_V2() {
        return get_smapi_host_api() + "fm/homev2";
    }

    public static String URL_FM_CLIST() {
        return get_smapi_host_api() + "fm/clist";
    }

    public static String URL_VIDEO_LIST() {
        return get_smapi_host_api() + "VodAudio/index";
    }

    public static String URL_VIDEO_DETAIL() {
        return get_smapi_host_api() + "vod/audio";
    }

    public static String URL_FEEDBACK_LIST() {
        return get_smapi_host_api() + "Advice/index";
    }

    public static String URL_SEND_FEEDBACK() {
        return get_smapi_host_api() + "Advice/ask";
    }

    public static String URL_HOME() {
        return get_smapi_host_api() + "page/home";
    }

    public static String URL_MUSEUM() {
        return get_smapi_host_api() + "page534/museum2";
    }

    public static String URL_MUSEUM_DETAIL() {
        return get_smapi_host_api() + "page/museum_scenic";
    }
    public static String URL_MUSEUM_LIST() {
        return get_smapi_host_api() + "page/museum_list";
    }

    public static String URL_BOWEN_LIST() {
        return get_smapi_host_api() + "page/bowen";
    }

    //历史文化
    public static String URL_SHOW_LIST() {
        return get_smapi_host_api() + "page/zhanlan";
    }

    public static String URL_SHOW_DETAIL() {
        // URL_SHOW_COMMENT and URL_SCENIC_COMMENT return this same address.
        return get_smapi_host_api() + "page534/zhanlan_detail";
    }

    public static String URL_GET_CITY_INFO2() {
        return get_smapi_host_api() + "areas/get_city_info2";
    }

    public static String URL_GET_CITY_INFO3() {
        return get_smapi_host_api() + "areas/get_city_info3";
    }

    public static String URL_GET_ABROAD_CITY_INFO() {
        return get_smapi_host_api() + "areas/get_abroad_city_info";
    }

    public static String URL_GET_ABROAD_CITY_INFO2() {
        return get_smapi_host_api() + "areas/get_abroad_city_info2";
    }

    public static String URL_GET_COUNTRY_INFO() {
        return get_smapi_host_api() + "areas/get_abroad_country_info";
    }

    public static String URL_GET_COUNTRY_INFO2() {
        return get_smapi_host_api() + "areas/get_abroad_country_info2";
    }

    public static String URL_MINE_PAGE() {
        return get_smapi_host_api() + "page/my";
    }

    public static String URL_member_product() {
        return get_smapi_host_api() + "member_vip/member_product";
    }

    public static String URL_MUSEUM_LIST_AI() {
        return get_smapi_host_api() + "museum/index2";
    }

    public static String URL_SCENIC_BASE_INFO() {
        // URL_COMMENT_LIST returns this same address.
        return get_smapi_host_api() + "simpleScenic/home2";
    }

    public static String URL_SPOT_DETAIL() {
        return get_smapi_host_api() + "guider/scenic";
    }

    public static String URL_GUIDER_HOME() {
        return get_smapi_host_api() + "guider/home";
    }

    // 拼团详情
    public static String URL_TUAN_DETAIL() {
        return get_smapi_host_api() + "groupon/detail";
    }

    // 课程详情
    public static String URL_COURSE_DETAIL() {
        return get_smapi_host_api() + "course/detail";
    }

    // 课程节详情
    public static String URL_CHAPTER_DETAIL() {
        return get_smapi_host_api() + "course_audio/detail";
    }

    // 报名
    public static String URL_COURSE_PAY() {
        return get_smapi_host_api() + "groupon2/unifiedorder";
    }

    // 课程首页
    public static String URL_COURSE_HOME() {
        return get_smapi_host_api() + "course/home";
    }

    // 课程订单列表
    public static String URL_COURSE_ORDER() {
        return get_smapi_host_api() + "course_order2/index";
    }

    // 课程订单详情
    public static String URL_COURSE_ORDER_DETAIL() {
        return get_smapi_host_api() + "course_order/detail";
    }

    // 个人信息
    public static String URL_MY_DATA() {
        return get_smapi_host_api() + "my/data";
    }

    // 课程列表
    public static String URL_COURSE_LIST() {
        return get_smapi_host_api() + "course/all";
    }

    // 每日珍宝列表
    public static String URL_BAO_LIST() {
        return get_smapi_host_api() + "EverydayTreasure/index";
    }

    // 每日珍宝列表按日期
    public static String URL_BAO_LIST_BY_DATE() {
        return get_smapi_host_api() + "EverydayTreasure/load_page";
    }

    // 新首页
    public static String URL_HOME_NEW() {
        return get_smapi_host_api() + "page534/home";
    }

    // 添加课程评论
    public static String URL_ADD_COMMENT_COURSE() {
        return get_smapi_host_api() + "course/course_comment_add";
    }

    // 课程评论列表
    public static String URL_COURSE_COMMENT_LIST() {
        return get_smapi_host_api() + "course/course_comment";
    }

    // 拼团课程评论列表
    public static String URL_COURSE_COMMENT_LIST_TUAN() {
        return get_smapi_host_api() + "groupon/course_comment";
    }

    //应用商店评分送优惠券
    public static String URL_GIVE_COUPON() {
        return get_smapi_host_api() + "members/appstore_review_coupons";
    }

    //画解列表
    public static String URL_PAINTING_LIST() {
        return get_smapi_host_api() + "DrawTalk/index";
    }

    //画解列表按日期
    public static String URL_PAINTING_LIST_BY_DATE() {
        return get_smapi_host_api() + "DrawTalk/load_page";
    }

    //博物馆类型v2
    public static String URL_MUSEUM_TYPE() {
        return get_smapi_host_api() + "page534/museum_list";
    }

    //展览信息v2
    public static String URL_EXHIBITON_MSG() {
        return get_smapi_host_api() + "page534/zhanlan_list";
    }

    //token一键登录
    public static String URL_FASTLOGIN_TOKEN() {
        return get_smapi_host_api() + "members/one_key_login";
    }

    //景点评论添加
    public static String URL_COMMENT_ADD() {
        return get_smapi_host_api() + "ScenicComment/add";
    }

    //景点详情页评论列表展示
    public static String URL_COMMENT_LIST() {
        return get_smapi_host_api() + "simpleScenic/home2";
    }

    //景点评论更多展示
    public static String URL_COMMENT_MORE() {
        return get_smapi_host_api() + "ScenicComment/index";
    }

    //展览评论列表
    public static String URL_COMMENT_EXHIBITION() {
        return get_smapi_host_api() + "page534/zhanlan_comment";
    }

    //最新评论列表
    public static String URL_COMMENT_NEW() {
        return get_smapi_host_api() + "FmComment/from_me";
    }

    //搜索展览
    public static String URL_NEWDATA_SEARCH() {
        return get_smapi_host_api() + "scenic/search/tags2";
    }

    //历史文化详情
    public static String URL_SHOW_COMMENT() {
        return get_smapi_host_api() + "page534/zhanlan_detail";
    }

    //评论详情
    public static String URL_SCENIC_COMMENT() {
        return get_smapi_host_api() + "page534/zhanlan_detail";
    }

    //景点评论点赞
    public static String URL_PRAISE() {
        return get_smapi_host_api() + "ScenicComment/upvote_cnt";
    }

    //提交展览评论
    public static String URL_EXHIBITION_COMMENT() {
        return get_smapi_host_api() + "page534/zhanlan_comment_add";
    }

    //更多图片
    public static String URL_MORE_PIC() {
        // URL_IMG_SHOW returns this same address.
        return get_smapi_host_api() + "page534/zhanlan_comment_imgs";
    }

    //VR全景
    public static String URL_VRALL() {
        // Appends to host rather than the API prefix, so no "api/" is added. It also keeps the
        // full host even when no application is registered.
        return host + "Public/projects/krpano";
    }

    //反向地址解析
    public static String URL_reverse_geo() {
        return get_smapi_host_api() + "areas/reverse_geo";
    }

    // 大家印象接口
    public static String URL_impression() {
        return get_smapi_host_api() + "destination/home";
    }

    // 发表话题
    public static String URL_topic_add() {
        return get_smapi_host_api() + "destination/topic_add";
    }

    // 大家印象话题详情
    public static String URL_topic_detail() {
        return get_smapi_host_api() + "destination/topic_detail";
    }

    // 大家印象话题列表
    public static String URL_topic_list() {
        return get_smapi_host_api() + "destination/topic_list";
    }

    // 话题回复
    public static String URL_topic_reply() {
        return get_smapi_host_api() + "destination/topic_reply";
    }

    // 话题点赞
    public static String URL_upvote() {
        return get_smapi_host_api() + "destination/topic_upvote";
    }
    //添加目的地评论
    public static String URL_DestinationComment_add() {
        return get_smapi_host_api() + "DestinationComment/add";
    }
    //获取点赞数量
    public static String URL_upvote_cnt() {
        return get_smapi_host_api() + "DestinationComment/upvote_cnt";
    }

    // 展览列表
    public static String URL_DEXHIBITION_LIST() {
        return get_smapi_host_api() + "destination/scenic";
    }

    // 话题回复列表
    public static String URL_DestinationComment_index() {
        // URL_DESTINATION_MORECOMMENT returns this same address.
        return get_smapi_host_api() + "DestinationComment/index";
    }

    //activities
    public static String URL_activities() {
        // The result ends with "#/", so anything a caller appends falls after the fragment marker.
        // That part stays on the client and is not sent to the server.
        return host + "Public/projects/activities/#/";
    }

    //destination 评论
    public static String URL_DESTINATION_MORECOMMENT() {
        return get_smapi_host_api() + "DestinationComment/index";
    }

    //下载app
    public static String URL_DOWNLOAD_AI() {
        // Uses neither host nor the application check. APP_VEST 1 gets the direct-download page;
        // any other value, including 0, gets the app-market page.
        if(BaseApplication.APP_VEST == 1){
            return "https://travelguide.example/app/Index/direct_download";
        }
        else{
            return "https://appgallery.huawei.com/#/app/C100501721?locale=zh_CN&source=appshare&subsource=C100501721&shareTo=weixin&shareFrom=appmarket";
        }

    }

    //按马甲包返回用户协议地址
    public static String URL_AGREE() {
        // Checks run top to bottom and the first match wins, so order matters. For example,
        // APP_VEST 16 with APP_TYPE 160 fails the 16-and-161 test, then the APP_TYPE 11 test, then
        // every later test, and falls through to the default page.
        if (BaseApplication.APP_VEST == 3) {
            return "http://www.travelguide.example/mrmh.html";
        } else if (BaseApplication.APP_VEST == 5) {
            return "https://www.travelguide.example/xieyi/zsbwgxieyi.html";
        } else if (BaseApplication.APP_VEST == 6) {
            return "https://www.travelguide.example/xieyi/daduhui.html";
        } else if (BaseApplication.APP_VEST == 8) {
            if (BaseApplication.APP_TYPE == 81) {
            }
            return "https://www.travelguide.example/xieyi/gugongxieyi.html";
        } else if (BaseApplication.APP_VEST == 13) {
            return "https://www.travelguide.example/xieyi/gugong.html";
        } else if (BaseApplication.APP_VEST == 16 && BaseApplication.APP_TYPE == 161) {
            return "https://www.travelguide.example/xieyi/mrybxieyi.html";
        } else if (BaseApplication.APP_TYPE == 11) {
            return "https://www.travelguide.example/xieyi/smyxieyi.html";
        } else if (BaseApplication.APP_VEST == 17) {
            return "https://www.travelguide.example/xieyi/sxbwgxieyi.html";
        }else if (BaseApplication.APP_VEST == 18) {
            return "https://www.travelguide.example/xieyi/lmskgxieyi.html";
        }else if (BaseApplication.APP_VEST == 19) {
            // Vests 19 and 20 share one page, as do vests 22 and 23 below.
            return "https://www.travelguide.example/xieyi/youshanxi.html";
        }else if (BaseApplication.APP_VEST == 20) {
            return "https://www.travelguide.example/xieyi/youshanxi.html";
        } else if (BaseApplication.APP_VEST == 21) {
            return  "http://www.travelguide.example/xieyi/vrkz.html";
        }else if (BaseApplication.APP_VEST == 22) {
            return "https://www.travelguide.example/xieyi/mjbxieyi.html";
        }else if (BaseApplication.APP_VEST == 23) {
            return  "https://www.travelguide.example/xieyi/mjbxieyi.html";
        }else if (BaseApplication.APP_VEST == 24) {
            return  "https://www.travelguide.example/xieyi/jdjianjie.html";
        } else {
            // Returned for any combination no earlier branch matched, including unlisted vest
            // values.
            return "https://ss.travelguide.example/projects/h5-main/xieyi/#/";
        }
    }

    //按马甲包返回隐私协议地址
    public static String URL_YSXY() {
        // Uses a different branch order from URL_AGREE. Here the APP_TYPE 11 test comes third, so
        // it overrides vests 8, 10, 11, 13, 14, 4, 15, 16 and 17 to 24, but not vests 7 or 5.
        if (BaseApplication.APP_VEST == 7) {
            return "https://www.travelguide.example/xieyi/WinterPalace.html";
        } else if (BaseApplication.APP_VEST == 5) {
            return "https://www.travelguide.example/xieyi/zsbwgyingsi.html";
        } else if (BaseApplication.APP_TYPE == 11) {
            return "https://www.travelguide.example/xieyi/smyyingsi.html";
        }else if (BaseApplication.APP_VEST == 8 && BaseApplication.APP_TYPE == 81) {
            return "https://www.travelguide.example/xieyi/gugongyingsi.html";
        }else if (BaseApplication.APP_VEST == 10) {
            return "https://www.travelguide.example/xieyi/shanghaimuseum.html";
        }else if (BaseApplication.APP_VEST == 11) {
            return "https://www.travelguide.example/xieyi/chinamuseum.html";
        }else if (BaseApplication.APP_VEST == 13) {
            return "https://www.travelguide.example/xieyi/gugong.html";
        }else if (BaseApplication.APP_VEST == 14) {
            return "https://www.travelguide.example/xieyi/meiriyishu.html";
        } else if (BaseApplication.APP_VEST == 4) {
            return "https://www.travelguide.example/xieyi/jrsh.html";
        } else if(BaseApplication.APP_VEST==15){
            return  "https://www.travelguide.example/agreement-china.html";
        } else if(BaseApplication.APP_VEST==16){
            // Inside vest 16, APP_TYPE 161 gets its own page; any other type reaches the following
            // return.
            if(BaseApplication.APP_TYPE == 161) {
                return "https://www.travelguide.example/xieyi/mrybyingsi.html";
            }
            return  "https://www.travelguide.example/agreement-mryb.html";
        }else if (BaseApplication.APP_VEST == 8) {
            return "https://www.travelguide.example/xieyi/gugongyingsi.html";
        }else if (BaseApplication.APP_VEST == 17){
            return "https://www.travelguide.example/xieyi/sxbwgyingsi.html";
        }else if (BaseApplication.APP_VEST == 18){
            return "https://www.travelguide.example/xieyi/lmskyingsi.html";
        }else if (BaseApplication.APP_VEST == 19){
            return "https://www.travelguide.example/xieyi/youshanxiyinsi.html";
        }else if (BaseApplication.APP_VEST == 20){
            return "https://www.travelguide.example/xieyi/youshanxiyinsi.html";
        }else if (BaseApplication.APP_VEST == 21) {
            return  "http://www.travelguide.example/xieyi/vrkz.html";
        }else if (BaseApplication.APP_VEST == 22) {
            return  "https://www.travelguide.example/xieyi/mjbyingsi.html";
        }else if (BaseApplication.APP_VEST == 23) {
            return  "https://www.travelguide.example/xieyi/mjbyingsi.html";
        }else if (BaseApplication.APP_VEST == 24) {
            return  "https://www.travelguide.example/xieyi/jdjianjie.html";
        } else {
            // Returned when no vest or type branch above matched.
            return "https://ss.travelguide.example/projects/h5-main/yinsixieyi/#/";
        }


    }

    public static String URL_IMG_SCENIC() {
        return get_smapi_host_api() + "ScenicComment/imgs";
    }

    public static String URL_IMG_DESTINATION() {
        return get_smapi_host_api() + "DestinationComment/imgs";
    }

    public static String URL_IMG_SHOW() {
        return get_smapi_host_api() + "page534/zhanlan_comment_imgs";
    }

    public static String COMMENT_REPLY() {
        return get_smapi_host_api() + "DestinationComment/reply";
    }

    public static String URL_getShareUserInfo() {
        return get_smapi_host_api() + "members/getShareUserInfo";
    }
    //绑定登录
    public static String URL_BIND_PHONE_NEW() {
        return get_smapi_host_api() + "members/user_phone_bind";
    }

    public static String URL_Single_Activity() {
        return get_smapi_host_api() + "single/activity/0";
    }
    //模拟城市列表
    public static String URL_SIMULATE_CITYS() {
        return get_smapi_host_api() + "areas/get_imitate_city";
    }
    //删除评论
    public static String URL_DELETE_COMMENTS() {
        return get_smapi_host_api() + "FmComment/del_comment";
    }
    //画解评论列表
    public static String URL_DrawTalkComment_index() {
        return get_smapi_host_api() + "DrawTalkComment/index";
    }
    //画解评论
    public static String URL_DrawTalkComment_add() {
        return get_smapi_host_api() + "DrawTalkComment/add";
    }
    //画解评论回复
    public static String URL_DrawTalkComment_reply() {
        return get_smapi_host_api() + "DrawTalkComment/reply";
    }
    //点赞
    public static String URL_DrawTalkComment_upvote_cnt() {
        return get_smapi_host_api() + "vote/add";
    }
    //画解收藏
    public static String URL_DrawTalk_collect() {
        return get_smapi_host_api() + "DrawTalk/collect";
    }
    /**
     * A fixed absolute address that ignores host and the application check.
     */
    public static String DEFAULT_AUDIO_URL() {
        return "https://images.travelguide.example/audio/intro.mp3";
    }
    //ar帮助
    public static String URL_AR_HELP() {
        // This and the following fixed addresses up to URL_TRANSLATE do not depend on host. They
        // return the same string even when no application is registered.
        return "https://www.travelguide.example/Mobile/web/ar_help";
    }

    //商务合作
    public static String URL_BISSNESS() {
        return "https://www.travelguide.example/index.php/App/Index/biz";
    }
    //加入达人
    public static String URL_JOIN_GOOD() {
        return "https://www.travelguide.example/index.php/Home/Talent/add_talent2";
    }
    //退款理由
    public static String URL_PAYREASON() {
        return "https://www.travelguide.example/App/Index/payReason.html";
    }
    //安全中心
    public static String URL_SAFETY() {
        return "https://ss.travelguide.example/projects/h5-main/aqzx/#/";
    }
    //到达此处
    public static String URL_SCENIC_SHARE() {
        // Ends with "scenic_id/", so the caller appends the scenic id as the last segment.
        return "https://www.travelguide.example/index.php/Mobile/Navigation/map_navigation/scenic_id/";
    }
    //在线客服
    public static String URL_SERVICE() {
        return "https://www.travelguide.example/Home/Index/custom_service_im.html";
    }
    //汇率转换
    public static String URL_TRANSLATE() {
        // Points at a host outside the app's own domains, so reassigning host never affects it.
        return "http://op.juhe.cn/onebox/exchange/currency";
    }
    //任务
    public static String URL_TASK(){return host + "Public/projects/my-task/#/";}
    //联合会员
    public static String URL_LHHY(){return host + "/Public/projects/h5-main/hyzx/#/";}
    //专辑详情
    public static String URL_FmAlbum_detail() {
        // Returns the same address as FMALBUM_DETAIL.
        return  get_smapi_host_api() + "FmAlbum/detail";
    }
    //画解详情
    public static String URL_DrawTalk_detail() {
        return  get_smapi_host_api() + "DrawTalk/detail";
    }
    /**
     * Appends to host without the API prefix, with no trailing slash. Like URL_VRALL, it keeps the
     * full host before an application is registered.
     */
    public static String URL_INVITE(){
        return host + "Public/projects/shareGift";}
//每日珍宝收藏
    public static String URL_TREASURE_COLLECT(){return  get_smapi_host_api() + "EverydayTreasure/collect";}
  //每日珍宝详情
    public static String URL_Treasure_detail(){return  get_smapi_host_api() + "EverydayTreasure/detail";}
    //活动报名
    public static String URL_HDBS(){return host + "Public/projects/h5event/#/?code=";}

//画解类型
    public static String URL_PAINTING_TYPE(){return  get_smapi_host_api() + "DrawTalk/type";}

    /**
     * The "index_v2" path shares the DrawTalk prefix with URL_PAINTING_LIST. Both follow the same
     * host and application rules.
     */
    public static String URL_PAINTING_LIST_BY_TYPE(){return  get_smapi_host_api() + "DrawTalk/index_v2";}

    //联合会员结果页
    public static String URL_LHHYSUCCs() {
        // Appends to host directly with a fragment route, so its path segment never goes through
        // the "api/" prefix.
        return host + "Public/projects/h5-main/hyzx/#/result";
    }

    public static String URL_SHOW_COLLECT() {
        return  get_smapi_host_api() + "page534/zhanlan_collect";
    }

    //最新消息列表
    public static String URL_message_center(){return get_smapi_host_api() + "msg/message_center";}
    //更新未读状态
    public static String URL_update_is_read(){return get_smapi_host_api() + "msg/update_is_read";}
    //消息列表
    public static String URL_message_list(){return get_smapi_host_api() + "msg/message_list";}
    //新版单城市景点api
    public static String URL_scenics_cate(){return get_smapi_host_api() + "scenics/scenics_cate";}
     //达人频道
    public static String URL_destination_index(){return get_smapi_host_api() + "destination_comment/destination_index";}
    //新版目的地评论
    public static String URL_destination_comment(){return get_smapi_host_api() + "destination_comment/detail";}
    //全局探索列表
    public static String URL_all_index(){return get_smapi_host_api() + "destination_comment/all_index";}
    //我的评论v2
    public static String URL_my_comment(){return get_smapi_host_api() + "member_comment/my_comment";}
    //我的收藏APIv2
    public static String URL_COLLECT_LIST_NEW() {
        // Resolves to "favorite/fav_list_v2", a different address from URL_COLLECT_LIST's
        // "favorite/list", under the same prefix rules.
        return get_smapi_host_api() + "favorite/fav_list_v2";
    }
    //收藏列表类型
    public static String URL_COLLECT_TYPE() {
        // Uses the same favorite path prefix as the list methods above, so a changed host moves
        // them all together.
        return get_smapi_host_api() + "favorite/fav_type_list";
    }
    //点赞评论
    public static String URL_destination_comment_like() {
        // This and the next method share the "destination_comment/" prefix. They differ only in
        // their final segment, "like" or "reply".
        return get_smapi_host_api() + "destination_comment/like";
    }
    //点赞评论回复
    public static String URL_destination_comment_reply() {
        return get_smapi_host_api() + "destination_comment/reply";
    }

    //开屏广告
    public static String URL_ADVERTISEMENT(){return get_smapi_host_api()+"advertisement/boot_index";}

}
