/*
 * Bundles a reply to a topic: its topic id, text content, the recorded file's path, the audio
 * length and a city id, each set through its own setter.
 */
package com.jalvino.thailandtong.model.bean;

/**
 * 话题的语音回复：录音文件、时长和所在城市
 */
public class topicReplyEventBean {

    private String topic_id;
    /**
     * Can be set but has no getter.
     */
    private String content;
    private String filePath;
    private int audio_time;
    private String city_id;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getAudio_time() {
        return audio_time;
    }

    public void setAudio_time(int audio_time) {
        this.audio_time = audio_time;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

}
