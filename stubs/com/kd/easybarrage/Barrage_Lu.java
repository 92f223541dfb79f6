// Stand-in for com.kd.easybarrage.Barrage_Lu (EasyBarrage danmaku library, app's variant), written
// from its callers: one barrage item: the topic's id, its text, reply count and heat level (sta 1-4).
package com.kd.easybarrage;

public class Barrage_Lu {

    private String id;
    private String content;
    private int reply_num;
    private int sta;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getSta() {
        return sta;
    }

    public void setSta(int sta) {
        this.sta = sta;
    }
}
