/*
 * Plain data holder for a reply: a nickname, a reply comment id, an int from value and three more
 * string fields. obj_id, main_obj_type_id and where start as empty strings, so their getters
 * return "" rather than null until set. nickname and reply_comment_id start as null, and from
 * starts at 0. The last four fields are package-private, so code in this package can read them
 * without the getters.
 */
package com.bratetra.basecomponet.common.eventbean;

public class ReplyEvent {

    private String nickname;
    private String reply_comment_id;
    int from;
    String obj_id="";
    String main_obj_type_id="";
    String where="";

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReply_comment_id() {
        return reply_comment_id;
    }

    public void setReply_comment_id(String reply_comment_id) {
        this.reply_comment_id = reply_comment_id;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getMain_obj_type_id() {
        return main_obj_type_id;
    }

    public void setMain_obj_type_id(String main_obj_type_id) {
        this.main_obj_type_id = main_obj_type_id;
    }
}
