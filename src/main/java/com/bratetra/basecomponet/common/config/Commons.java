/*
 * Holds app-wide constants (cache paths and limits, HTTP timeouts, cache lifetimes, image URL
 * fragments) and mutable static login settings for WeChat, QQ and Sina. init() fills those
 * settings by matching BaseApplication.APP_VEST against the numbers 1 to 24. The vest must be set
 * before init() runs, and init() must run before anything reads the WeChat, QQ, Sina or
 * AuthSDKInfo fields. Readers then use the static fields directly.
 */
package com.bratetra.basecomponet.common.config;

import com.bratetra.basecomponet.common.view.base.BaseApplication;

/**
 * Every member is static, so the values init() writes are shared by all callers in the process,
 * and no lock guards the writes.
 */
public class Commons {

    public static long market_timestamp;
    /**
     * 多语言 1:中文
     */
    public final static int LANGUAGE_CODE = 1;

    /**
     * 是否监测网络
     */
    public final static boolean DETECT_NETWORK = true;

    /**
     * Only vests 1, 2, 3 and 21 assign this. Every other vest leaves whatever it held before,
     * which is null if nothing set it.
     */
    public static String AuthSDKInfo;
    public static final String MAP_CACHE_DIR = "/cache/map";
    public static final String JSON_CACHE_DIR = "/cache/json";
    public static final String IMAGE_CACHE_DIR = "/cache/image";
    /**
     * 5 * 1024 is 5,120. The unit depends on the cache that reads this value, not on this class.
     */
    public static final int MAP_CACHE_MAX_SIZE = 5 * 1024;// 地图缓存最大容量
    /**
     * 50 * 1024 * 1024 is 52,428,800, which is 50 MiB when counted in bytes.
     */
    public static final int JSON_CACHE_MAX_SIZE = 50 * 1024 * 1024;// JSON数据缓存最大容量 50M
    public static final int JSON_CACHE_MAX_COUNT = Integer.MAX_VALUE; // JSON数据缓存条数
    /**
     * 200 * 1024 * 1024 is 209,715,200, which is 200 MiB when counted in bytes.
     */
    public static final int IMAGE_CACHE_DISC_SIZE = 200 * 1024 * 1024;// 200M
    /**
     * Unlike the three /cache paths above, this name and the next have no leading slash.
     */
    public static final String UNZIPED_OFFLINE_DATA_DIR = "scenic";// 离线包解压后的存放路径
    public static final String OFFLINE_DATA_ROOT_DIR = "scenics";// 离线数据根目录
    public final static boolean DO_STATISTICS = true;// 是否进行统计
    public static final String ZIP_PWD = "ZIP_PASSWORD_PLACEHOLDER";// 离线包解压密码	
    /**
     * This fragment and the next are pieces of Qiniu image-processing URLs that callers
     * concatenate onto an image address.
     */
    public static final String IMAGE_SHOW_MODE = "/interlace/1"; //图片的显示模式，用于七牛云加载图片
    /**
     * In Qiniu's imageView2 syntax, the number written after /w/ is the width limit, so the caller
     * must append a width after this string.
     */
    public static final String IMAGE_SHOW_LIMITE = "?imageView2/0/w/"; //图片有势缩放限制，用于七牛云加载图片
    /**
     * HTTP 请求超时时间 10s
     */
    public static final int REQUEST_TIME_OUT = 10 * 1000;
    /**
     * HTTP 响应超时时间 10s
     */
    public static final int RESPONSE_TIME_OUT = 10 * 1000;
    /**
     * 3 * 60 * 60 is 10,800, which is three hours when read as seconds.
     */
    public static final int JSON_CACHE_TIME = 3 * 60 * 60; // 3小时的网络JSON数据缓存
    /**
     * 3 * 365 * 24 * 60 * 60 is 94,608,000, with leap days ignored. That stays far below
     * Integer.MAX_VALUE, so the int arithmetic does not overflow.
     */
    public static final int JSON_CACHE_TIME_MYDATA = 3 * 365 * 24 * 60 * 60; // 约3年的本地保存数据缓存
    /**
     * Each branch of init() for vests 1 to 24 assigns WEIXIN_ID, WEIXIN_SECRET, QQ_ID and
     * QQ_APP_KEY.
     */
    public static String WEIXIN_ID = "";
    public static String WEIXIN_SECRET = "";
    /**
     * This field and the next three have no initializer, so they are null until init() assigns
     * them. The Sina pair is assigned only for vests 1, 2 and 8.
     */
    public static String QQ_ID;
    public static String QQ_APP_KEY;
    public static String SINA_ID;
    public static String SINA_SECRET;
    public static String MSA_UUID = "";
    /**
     * Key of DESUtil (token, location and locked-content fields). The app's own key is not in this
     * tree: the start configuration sets it; while it is null DESUtil refuses to work.
     */
    public static String DES_KEY;

    
    /**
     * Before calling this, set APP_VEST; call it before reading the login fields. If APP_VEST is
     * outside 1 to 24, no branch matches and nothing changes. A second call overwrites only the
     * fields its matching branch names. Switching vests between calls can therefore leave Sina or
     * AuthSDKInfo values from the earlier vest.
     */
    public static void init(){
    	
    	// 初始化第三方服务的参数
    	if(BaseApplication.APP_VEST == 1){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_1";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_1";            
            QQ_ID = "QQ_ID_PLACEHOLDER_1";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_1";
            SINA_ID = "SINA_ID_PLACEHOLDER_1";           
            SINA_SECRET = "SINA_SECRET_PLACEHOLDER_1";
            AuthSDKInfo="AUTH_SDK_INFO_PLACEHOLDER_1";
    	}else if(BaseApplication.APP_VEST == 2){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_2";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_2";            
            QQ_ID = "QQ_ID_PLACEHOLDER_2";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_2";
            SINA_ID = "SINA_ID_PLACEHOLDER_2";           
            SINA_SECRET = "SINA_SECRET_PLACEHOLDER_2";
            AuthSDKInfo = "AUTH_SDK_INFO_PLACEHOLDER_2";
    	}else if(BaseApplication.APP_VEST == 3){
    		 // Vest 3 sets AuthSDKInfo like vests 1 and 2, but it sets no Sina values.
    		 WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_3";
             WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_3";              
             QQ_ID = "QQ_ID_PLACEHOLDER_3";
             QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_3";
             AuthSDKInfo = "AUTH_SDK_INFO_PLACEHOLDER_3";
    	}else if(BaseApplication.APP_VEST == 4){
            // Vests 4 to 7, 9 to 20 and 22 to 24 set only the WeChat and QQ pairs. The Sina fields
            // and AuthSDKInfo keep their earlier values.
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_4";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_4";
            QQ_ID = "QQ_ID_PLACEHOLDER_4";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_4";
    	}else if(BaseApplication.APP_VEST == 5){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_5";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_5";
            QQ_ID = "QQ_ID_PLACEHOLDER_5";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_5";
    	}else if(BaseApplication.APP_VEST == 6){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_6";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_6";
            QQ_ID = "QQ_ID_PLACEHOLDER_6";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_6";
    	}else if(BaseApplication.APP_VEST == 7){
    		WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_7";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_7";
            QQ_ID = "QQ_ID_PLACEHOLDER_7";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_7";
    	}else if(BaseApplication.APP_VEST == 8){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_8";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_8";
            QQ_ID = "QQ_ID_PLACEHOLDER_8";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_8";
            // Vest 8 is the only branch besides 1 and 2 that assigns the Sina pair.
            SINA_ID = "SINA_ID_PLACEHOLDER_8";
            SINA_SECRET = "SINA_SECRET_PLACEHOLDER_8";
    	}else if(BaseApplication.APP_VEST == 9){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_5";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_5";
            QQ_ID = "QQ_ID_PLACEHOLDER_5";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_5";
    	}else if(BaseApplication.APP_VEST == 10){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_10";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_10";
            QQ_ID = "QQ_ID_PLACEHOLDER_10";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_10";
    	}else if(BaseApplication.APP_VEST == 11){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_11";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_11";
            QQ_ID = "QQ_ID_PLACEHOLDER_11";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_11";		
    	}else if(BaseApplication.APP_VEST == 12){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_12";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_12";
            QQ_ID = "QQ_ID_PLACEHOLDER_12";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_12";
    	}else if(BaseApplication.APP_VEST == 13){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_13";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_13";
            QQ_ID = "QQ_ID_PLACEHOLDER_8";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_8";
    	}else if(BaseApplication.APP_VEST == 14){
        	WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_14";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_14";
            QQ_ID = "QQ_ID_PLACEHOLDER_14";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_14";
    	}else if(BaseApplication.APP_VEST == 15){
        	WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_15";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_15";
            QQ_ID = "QQ_ID_PLACEHOLDER_15";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_15";
    	}else if(BaseApplication.APP_VEST == 16){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_16";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_16";            
            QQ_ID = "QQ_ID_PLACEHOLDER_16";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_16";
    	}else if(BaseApplication.APP_VEST == 17){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_17";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_17";
            QQ_ID = "QQ_ID_PLACEHOLDER_17";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_17";
    	}else if(BaseApplication.APP_VEST == 18){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_18";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_18";
            QQ_ID = "QQ_ID_PLACEHOLDER_18";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_18";
    	}else if(BaseApplication.APP_VEST == 19){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_19";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_19";            
            QQ_ID = "QQ_ID_PLACEHOLDER_19";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_19";
    	}else if(BaseApplication.APP_VEST == 20){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_20";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_20";
            QQ_ID = "QQ_ID_PLACEHOLDER_20";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_20";
        }else if(BaseApplication.APP_VEST == 21){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_21";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_21";
            QQ_ID = "QQ_ID_PLACEHOLDER_21";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_21";
            // Vest 21 is the only vest above 3 that assigns AuthSDKInfo.
            AuthSDKInfo="AUTH_SDK_INFO_PLACEHOLDER_21";
        }else if(BaseApplication.APP_VEST == 22){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_22";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_22";
            QQ_ID = "QQ_ID_PLACEHOLDER_22";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_22";
    	}else if(BaseApplication.APP_VEST == 23){
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_23";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_23";            
            QQ_ID = "QQ_ID_PLACEHOLDER_23";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_23";
    	}else if(BaseApplication.APP_VEST == 24){
            // This is the last branch, so a vest of 25 or more falls through with no field
            // changed.
            WEIXIN_ID = "WEIXIN_ID_PLACEHOLDER_24";
            WEIXIN_SECRET = "WEIXIN_SECRET_PLACEHOLDER_24";
            QQ_ID = "QQ_ID_PLACEHOLDER_24";
            QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER_24";
    	}
    }

}
