/*
 * Serializable description of one activity entry, including its name, cover picture, page link,
 * narration audio, read count, time and place text and writer, exposed through read-only getters.
 * toString lists the core fields but leaves out tag, time_desc, exhibition_address and writer.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ActivityEntity implements Serializable {

    private String id;
    private String name;
    private String about;
    private String main_pic;
    private String country_id;
    private String city_id;
    private String status;
    private String read_count = "0";// 阅读量
    private String page_url;//活动界面链接，直接加载网页。
    private String is_fav;
    private String audio;/*讲解语音*/
    String tag;
    /**
     * 时间描述
     */
    String  time_desc;
    /**
     * 展览地点
     */
    String exhibition_address;
    /**
     * 作者 加入者
     */
    private String writer;


    public String getTime_desc() {
        return time_desc;
    }

    public String getTag() {
        return tag;
    }

    public String getExhibition_address() {
        return exhibition_address;
    }

    public String getAudio() {
        return audio;
    }

    /**
     * Parses the string id on every call, so "42" gives 42, while a null or non-numeric id throws
     * NumberFormatException.
     */
    public int getId() {
        return Integer.parseInt(id);
    }

    public String getName() {
        return name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getRead_count() {
        // Writes "0" back into the field rather than only returning it, so later toString output
        // also shows "0".
        if (read_count == null) {
            read_count = "0";
        }
        return read_count;
    }

    public String getPage_url() {
        return page_url;
    }

    @Override
    public String toString() {
        return "ActivityEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", about='" + about + '\'' +
                ", main_pic='" + main_pic + '\'' +
                ", country_id='" + country_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", status='" + status + '\'' +
                ", read_count='" + read_count + '\'' +
                ", page_url='" + page_url + '\'' +
                ", is_fav='" + is_fav + '\'' +
                ", audio='" + audio + '\'' +
                '}';
    }

    public String getWriter() {
        return writer;
    }
}
