/*
 * Pairs a chapter's audio id with fromClick, which tells a tap (true) from a selection made
 * elsewhere; fromClick is false until set.
 */
package com.jalvino.thailandtong.config.event;

/**
 * A chapter (by audio id) was selected, by a tap or by the player.
 */
public class ChapterSelectEvent {

    private String id;
    private boolean fromClick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFromClick() {
        return fromClick;
    }

    public void setFromClick(boolean fromClick) {
        this.fromClick = fromClick;
    }

}
