/*
 * Serializable description of a boot advertisement: a status, start and end times as longs, the ad
 * kind in sub_type, and a nested configuration with an image or video URL, a jump string and
 * display timing, all read through getters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class AdBean implements Serializable {
    String status;
    long end_time;
    long start_time;
    AdConfigBean adv_config;

    /**
     * "image":图片广告
     * "video":视频广告
     * "none":没有广告
     */
    String sub_type;

    /**
     * Its start_time and end_time are strings, unlike the long times of the enclosing bean, and
     * this nested class gives them no getters.
     */
    public class AdConfigBean implements Serializable {
        String img_url;
        String video_url;
        String jump_str;
        String show_second;
        String show_time;
        String start_time;
        String end_time;
        //  show_second 停留时间
        //  show_time 上次停留时间

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getJump_str() {
            return jump_str;
        }


        public String getShow_second() {
            return show_second;
        }

        public String getShow_time() {
            return show_time;
        }
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * 广告的配置
     */
    public AdConfigBean getAdv_config() {
        return adv_config;
    }


    public String getSub_type() {
        return sub_type;
    }
}
