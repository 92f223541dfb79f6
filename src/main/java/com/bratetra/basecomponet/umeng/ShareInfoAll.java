/*
 * Holds one ShareInfoBean for each share channel, and ShareDialog reads the bean of the channel
 * the user taps instead of its own title and link fields. The mini_program bean also decides
 * whether WeChat sends a mini-program share. Being Serializable lets the object travel in a Bundle
 * or Intent extras.
 */
package com.bratetra.basecomponet.umeng;

import java.io.Serializable;

/**
 * 新的分享参数对象
 **/
public class ShareInfoAll implements Serializable {

    /**
     * Any of these may be null, but ShareDialog calls into the bean of every channel button it
     * shows.
     */
    private ShareInfoBean mini_program;
    private ShareInfoBean qq;
    private ShareInfoBean weibo;
    private ShareInfoBean wechat;
    private ShareInfoBean wechat_moments;

    public ShareInfoBean getMini_program() {
        return mini_program;
    }

    public void setMini_program(ShareInfoBean mini_program) {
        this.mini_program = mini_program;
    }

    public ShareInfoBean getQq() {
        return qq;
    }

    public void setQq(ShareInfoBean qq) {
        this.qq = qq;
    }

    public ShareInfoBean getWeibo() {
        return weibo;
    }

    public void setWeibo(ShareInfoBean weibo) {
        this.weibo = weibo;
    }

    public ShareInfoBean getWechat() {
        return wechat;
    }

    public void setWechat(ShareInfoBean wechat) {
        this.wechat = wechat;
    }

    public ShareInfoBean getWechat_moments() {
        return wechat_moments;
    }

    public void setWechat_moments(ShareInfoBean wechat_moments) {
        this.wechat_moments = wechat_moments;
    }
}
