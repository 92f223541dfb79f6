/*
 * One comment, with an int id, the creation time as text, the content and an int type, plus a
 * nested User holding the commenter's nickname and image. Every field is read-only.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 一条评论和评论人
 */
public class CommentsEntity implements Serializable {

    private int id;
    private String create_time;
    private String content;
    private int type;
    /**
     * Null when the data has no user, so callers reading the nickname must check it first.
     */
    private User user;

    public int getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public static class User implements Serializable {

        private String nick_name;
        private String third_img;

        public String getNick_name() {
            return nick_name;
        }

        public String getThird_img() {
            return third_img;
        }

    }
}
