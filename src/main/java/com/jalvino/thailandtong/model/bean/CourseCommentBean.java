/*
 * Holds one course review and its reply in a Serializable bean of plain String fields with
 * matching getters and setters. Every value, including id, score and mdate, is a String, so any
 * comparing or sorting by score or date needs parsing by the caller. Nothing here checks or
 * converts input, and unset fields stay null.
 */
package com.jalvino.thailandtong.model.bean;

import java.io.Serializable;

/**
 * 课程评价
 */
public class CourseCommentBean implements Serializable {

    private String id;
    private String obj_id;
    private String obj_title;
    private String headimg;
    private String nickname;
    private String mdate;
    private String content;
    /**
     * score stays text: a value like "4.5" is returned exactly as set.
     */
    private String score;
    /**
     * The three reply_ fields describe the answer to this review and stay null when none has been
     * set.
     */
    private String reply_content;
    private String reply_user_id;
    private String reply_user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getObj_title() {
        return obj_title;
    }

    public void setObj_title(String obj_title) {
        this.obj_title = obj_title;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMdate() {
        return mdate;
    }

    public void setMdate(String mdate) {
        this.mdate = mdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_user_id() {
        return reply_user_id;
    }

    public void setReply_user_id(String reply_user_id) {
        this.reply_user_id = reply_user_id;
    }

    public String getReply_user() {
        return reply_user;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }

}
