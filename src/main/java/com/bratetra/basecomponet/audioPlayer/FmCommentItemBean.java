/*
 * Mutable, Serializable record of one comment with a getter and setter for every field. Replies
 * nest as further FmCommentItemBean objects in replys, so one object can carry a whole thread.
 * main_obj is an FmAudioItemBean, and subject is a nested Subject with an id, a title and a url.
 * Serializing a comment walks all of these, so every nested type must stay Serializable.
 */
package com.bratetra.basecomponet.audioPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One comment (or reply) on an audio, a video, an article or a painting; replys holds the answers to it.
 */
public class FmCommentItemBean implements Serializable {
    private String id;
    private String user_id;
    private String content;
    /**
     * cdate is plain text; nothing here parses it.
     */
    private String cdate;
    private String headerimg;
    private String nickname;
    /**
     * is_upvote is an int flag, while upvote_cnt is kept as text, so any arithmetic on the count
     * needs parsing first.
     */
    private int is_upvote;
    private String upvote_cnt;
    private String obj_id;
    private String obj_type_id;
    private String obj_title;
    private String obj_nickname;
    private String reply_comment_id;
    private String main_obj_title;
    private String main_obj_type_id;
    /**
     * FmAudioItemBean must also be Serializable for a comment with main_obj set to serialize.
     */
    private FmAudioItemBean main_obj;
    /**
     * subject and main_obj have no default and stay null until they are set.
     */
    private Subject subject;
    /**
     * Has no default: null until setReplys, which is not the same as an empty list.
     */
    private ArrayList<FmCommentItemBean> replys;
    /**
     * Defaults to 0 and changes only through setPosition.
     */
    private int position;

    /**
     * Serializable like its outer class, so a comment serializes together with its subject; it has
     * getters only.
     */
    public static class Subject implements Serializable {
        private String obj_id;
        private String obj_title;
        private String url;

        public String getObj_id() {
            return obj_id;
        }

        public String getObj_title() {
            return obj_title;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_upvote() {
        return is_upvote;
    }

    public void setIs_upvote(int is_upvote) {
        this.is_upvote = is_upvote;
    }

    public String getUpvote_cnt() {
        return upvote_cnt;
    }

    public void setUpvote_cnt(String upvote_cnt) {
        this.upvote_cnt = upvote_cnt;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getObj_type_id() {
        return obj_type_id;
    }

    public void setObj_type_id(String obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public String getObj_title() {
        return obj_title;
    }

    public void setObj_title(String obj_title) {
        this.obj_title = obj_title;
    }

    public String getObj_nickname() {
        return obj_nickname;
    }

    public void setObj_nickname(String obj_nickname) {
        this.obj_nickname = obj_nickname;
    }

    public String getReply_comment_id() {
        return reply_comment_id;
    }

    public void setReply_comment_id(String reply_comment_id) {
        this.reply_comment_id = reply_comment_id;
    }

    public String getMain_obj_title() {
        return main_obj_title;
    }

    public void setMain_obj_title(String main_obj_title) {
        this.main_obj_title = main_obj_title;
    }

    public String getMain_obj_type_id() {
        return main_obj_type_id;
    }

    public void setMain_obj_type_id(String main_obj_type_id) {
        this.main_obj_type_id = main_obj_type_id;
    }

    public FmAudioItemBean getMain_obj() {
        return main_obj;
    }

    public void setMain_obj(FmAudioItemBean main_obj) {
        this.main_obj = main_obj;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this comment.
     */
    public ArrayList<FmCommentItemBean> getReplys() {
        return replys;
    }

    /**
     * Keeps the given list by reference.
     */
    public void setReplys(ArrayList<FmCommentItemBean> replys) {
        this.replys = replys;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
