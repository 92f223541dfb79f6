/*
 * Reply entry with a date, an option value and text. Its replys list holds more ReplyBean objects,
 * so replies can nest to any depth.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class ReplyBean implements Serializable {

    String cdate;
    String id;
    String option_value;
    private int position;
    String reply;

    List<ReplyBean> replys;

    public String getCdate() {
        return cdate;
    }

    public String getOption_value() {
        return option_value;
    }

    public String getReply() {
        return reply;
    }

    public int getPosition() {
        return position;
    }
}
