/*
 * Serializable detail record for a show. It holds descriptive strings, the linked scenic id and
 * address, exhibition time and address, ticket price, start and end times, share info and an int
 * collect flag.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;

public class ShowDetailBean implements Serializable {
    public ShareInfoAll getShare_info() {
        return share_info;
    }

    /**
     * Public as well as exposed through a getter, so callers can read or replace it directly.
     */
    public ShareInfoAll share_info;
    String id;
    String name;
    String intro;
    String main_pic;
    String scenic_id;
    String scenic_address;
    String exhibition_time;
    String ticket_price;
    String exhibition_address;
    String exhibition_scenic_name;
    String start_time;
    String end_time;
    /**
     * The only field with a setter, so it can change after the bean is built; it is 0 until set.
     */
    int is_collect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public String getScenic_address() {
        return scenic_address;
    }

    public String getExhibition_time() {
        return exhibition_time;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public String getExhibition_address() {
        return exhibition_address;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
