/*
 * Plain mutable, Serializable record with a setter for every field, so it can be built field by
 * field and then stored or passed on as one object.
 */
package com.bratetra.basecomponet.audioPlayer;

import java.io.Serializable;

/**
 * The course chapter played last, kept so the home screen can offer to go on with it.
 */
public class CoursePlayHistoryBean implements Serializable {
    private String id;
    private String album_id;
    private String name;
    /**
     * Defaults to 0 until setTimeStamp is called; the string fields default to null.
     */
    private long timeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
