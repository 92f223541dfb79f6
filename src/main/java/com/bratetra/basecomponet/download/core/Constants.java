/*
 * Shared values for the whole process: integer codes for content types, recognition sources and
 * badge positions; string keys for cached history and list transfer; HTTP settings read by
 * DownloadTask; and plain mutable static flags and caches. Any code can read or overwrite the
 * mutable fields, with no locking. They keep their values only while the process lives and start
 * from the defaults shown.
 */
package com.bratetra.basecomponet.download.core;

import android.graphics.Bitmap;

import com.bratetra.basecomponet.common.bean.response.IconActivateBean;

import java.util.List;

public class Constants {
    public static int is_shared_plant = 0;
    /**
     * 第一种单独拍摄进入 拍摄 识别
     * 第二种预览页鲜花识别模式 拍摄页 识别
     */
    public static boolean fromPlantRecognize = false;
    public static boolean hasShowVolumeToast = false;
    public static boolean MAINPAGE_TYPE_AUDIO_CLICK = false;
    public static boolean isInAIActiivty=false;

    /**
     * AI bottom page 底部需要控制的红点
     */
    public static boolean showRedDot_main = true;

    public static String coverImg = "";

    /**
     * The content type codes are distinct but not consecutive and run as high as 999 for a pure
     * audio item, so compare them by value and never use them as array indexes.
     */
    public static final int TYPE_AUDIO = 1;//语音导览
    public static final int TYPE_SCENIS = 8;//景区语音导览
    public static final int TYPE_PAINTING = 10; // 青少计划
    public static final int TYPE_DESTINATION = 11; // 景区
    public static final int TYPE_EXHIBITION = 9;//展览导览
    public static final int TYPE_STRATEGY = 3;//游记攻略
    public static final int TYPE_COMMENT = 5;//评论评论
    public static final int TYPE_COURSE = 7;//文化课程课程
    public static final int PURE_AUDIO_ITEM = 999; //纯音频item

    public static final String MODE_OCR_CODE = "ocr-code";
    public static final String MODE_OCR_IMAGE = "ocr-img";
    public static final String MODE_CYRERIX = "ar";

    /**
     * 图标上标记
     */
    public static final int BADGE_LOC_NOTIFICATION = 1; //1]消息
    public static final int BADGE_LOC_COMMENT = 2; //2]评论
    public static final int BADGE_LOC_ZAN = 3; //3]点赞
    public static final int BADGE_LOC_FEEDBACK = 4; //4]反馈


    /**
     * 图标和声波
     */
    public static List<IconActivateBean> activate_icons=null;
    /**
     * A static Bitmap stays in memory until some code sets this field back to null.
     */
    public static Bitmap bitmap_bg = null;

    /**
     * 缓存在 SD卡中的 用户 音讯 历史记录
     */
    public static final String KEY_AUDIO_HISTORY = "recent_click_audio";
    /**
     * 缓存在 SD卡中的 用户 景区 历史记录
     */
    public static final String KEY_SCENIC_HISTORY = "recent_click_scenic";

    /**
     * 缓存在 SD卡中的 用户 术语 历史记录
     */
    public static final String KEY_TAG_CLICK = "recent_click_tag";
    /**
     * 缓存在 SD卡中的 用户 课程历史记录
     */
    public static final String KEY_COURSE_HISTORY = "recent_click_course";
    /**
     * 缓存在 SD卡中用户 课程播放历史记录
     */
    public static final String KEY_COURSE_PLAY_HISTORY = "recent_play_course";

    /**
     * list 数据传输 字节流
     */
    public static final String KEY_TRANS_AUDIO_LIST = "transfer_audio_list";
    public static final String KEY_TRANS_COURSE_LIST = "transfer_course_list";


    public static final boolean IS_FEED_BACK_BY_EMAIL = false;

    /**
     * The recognition source codes are 0, 1, 2, 4 and 5; no source here uses 3.
     */
    public static final int RECOGNITION_TO_AR_SCAN = 0;//AR识别
    /**
     * 智能拍摄来源类型
     */
    public static final int RECOGNITION_TO_AI_CAPTURE = 1;//智能拍摄
    public static final int RECOGNITION_TO_PLANT = 2;//植物拍摄
    public static final int RECOGNITION_TO_CODE = 4;//二维码拍摄
    public static final int RECOGNITION_TO_CARD = 5;//名片拍摄

    /**
     * DownloadTask sends GET with both timeouts. HttpURLConnection reads them in milliseconds, so
     * each is 10 seconds.
     */
    public static final class HTTP {
        public static final String GET = "GET";
        public static final int CONNECT_TIME_OUT = 10000;
        public static final int READ_TIME_OUT = 10000;
    }

    public static final class CONFIG {
        /**
         * This is a compile-time constant false, so any branch written as if (DEBUG) is left out
         * of the compiled code.
         */
        public static final boolean DEBUG = false;
    }
}
