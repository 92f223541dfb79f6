/*
 * Serializable picture record passed whole in PhotoDetailActivity's intent, where only pic_url is
 * read, as the address loaded into each page.
 */
package com.bratetra.basecomponet.showBigPhoto;

import java.io.Serializable;

public class PicBean implements Serializable {
    private String pic_url;
    private String img_url;
    private String name;
    private String nickname;
    /**
     * Width and height are held as text, so callers must parse them before using them as numbers.
     */
    private String width;
    private String height;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
