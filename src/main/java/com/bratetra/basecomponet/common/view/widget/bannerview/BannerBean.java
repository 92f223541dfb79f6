/*
 * Serializable holder for one banner: the title and url sent along when it is tapped, and the
 * img_url of the picture shown.
 */
package com.bratetra.basecomponet.common.view.widget.bannerview;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String title;
    private String url;
    /**
     * The address handed to the image loader; url is the page sent on tap.
     */
    private String img_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
