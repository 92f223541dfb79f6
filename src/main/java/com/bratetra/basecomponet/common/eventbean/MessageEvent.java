/*
 * General-purpose event: the int eventId says what happened and the other fields carry whatever
 * that case needs. The constructors set only eventId and at most one payload; badge_loc, title,
 * url and show_red_dot are filled by setters. Receivers switch on eventId and read only the fields
 * that case uses.
 */
package com.bratetra.basecomponet.common.eventbean;

/**
 * A message posted on EventBus: eventId says what happened (20001...), object or content carries
 * the payload.
 */
public class MessageEvent {
    private int eventId;
    private Object object;
    private int badge_loc;
    private String title;
    private String url;
    private String content;
    private boolean show_red_dot;

    /**
     * Leaves eventId at 0, so a setEventId call must follow before posting.
     */
    public MessageEvent() {
    }

    public MessageEvent(int eventId) {
        this.eventId = eventId;
    }

    /**
     * A text payload (e.g. the new comment count of 20005) goes to content.
     */
    public MessageEvent(int eventId, String content) {
        // Java picks this overload for an argument whose static type is String. Passing the same
        // text through a variable typed Object picks the Object constructor instead and puts it in
        // object, where a getContent() reader would not see it.
        this.eventId = eventId;
        this.content = content;
    }

    /**
     * Receivers must cast getObject() to the type the given eventId implies.
     */
    public MessageEvent(int eventId, Object object) {
        this.eventId = eventId;
        this.object = object;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getBadge_loc() {
        return badge_loc;
    }

    public void setBadge_loc(int badge_loc) {
        this.badge_loc = badge_loc;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShow_red_dot() {
        return show_red_dot;
    }

    public void setShow_red_dot(boolean show_red_dot) {
        this.show_red_dot = show_red_dot;
    }
}
