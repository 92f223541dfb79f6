/*
 * Carries share content in a mutable bean whose share type is set as text and read back as an int.
 */
package com.jalvino.thailandtong.model.bean;

/**
 * 网页里要求分享时带来的分享内容
 */
public class ShareApp {

    private String type;
    private String share_title;
    private String share_url;
    private String share_content;
    private String logo;
    private String after_open_url;

    public void setType(String type) {
        this.type = type;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setAfter_open_url(String after_open_url) {
        this.after_open_url = after_open_url;
    }

    /**
     * 分享类型以文字传入，按数字读取
     */
    public int getType() {
        // Integer.parseInt throws NumberFormatException when type is null, blank or not a plain
        // decimal integer: "2" gives 2, but " 2" or "2.0" throws, so type must hold digits only
        // before this is called.
        return Integer.parseInt(type);
    }
}
