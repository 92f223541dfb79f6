// Stand-in for com.umeng.socialize.media.UMusic (Umeng share SDK), written from its callers: a piece
// of audio to share, with the page it opens.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private final String musicUrl;
    private String targetUrl;

    public UMusic(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toString() {
        return "UMusic{" + musicUrl + ", " + targetUrl + ", " + title + "}";
    }
}
