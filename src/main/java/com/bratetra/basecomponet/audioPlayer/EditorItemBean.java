/*
 * Holds five values as a serializable bean; each field is read and written only through its
 * matching getter and setter, with no validation or derived state.
 */
package com.bratetra.basecomponet.audioPlayer;

import java.io.Serializable;

public class EditorItemBean implements Serializable {

    /**
     * Primitive int, so an unset album_id reads as 0, while the four String fields read as null.
     */
    private int album_id;
    private String user_id;
    private String author_type;
    private String nick_name;
    private String third_img;

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAuthor_type() {
        return author_type;
    }

    public void setAuthor_type(String author_type) {
        this.author_type = author_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getThird_img() {
        return third_img;
    }

    public void setThird_img(String third_img) {
        this.third_img = third_img;
    }
}
