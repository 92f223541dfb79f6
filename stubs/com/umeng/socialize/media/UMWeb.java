// Stand-in for com.umeng.socialize.media.UMWeb (Umeng share SDK), written from its callers: a web
// page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UMWeb{" + url + ", " + title + "}";
    }
}
