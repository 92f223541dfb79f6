/*
 * Event carrying a comment item (FmCommentItemBean), its list position and an int from value.
 * Unset fields stay 0 or null.
 */
package com.bratetra.basecomponet.common.eventbean;

import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;

public class CommentEvent {
    private int position;
    private FmCommentItemBean bean;
    /**
     * The int from value lets a receiver tell which sender posted the event; 0 unless set.
     */
    private int from;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FmCommentItemBean getBean() {
        return bean;
    }

    public void setBean(FmCommentItemBean bean) {
        this.bean = bean;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
