/*
 * Event describing a praise action on a list item: its position, the target id, the view that was
 * tapped, the new state and a from value.
 */
package com.bratetra.basecomponet.common.eventbean;

import android.view.View;

public class PraiseEvent {
    private int position;
    private String id;
    /**
     * Keeps the View object itself, so the receiver can update that exact on-screen view; the
     * event holds it only as long as the event lives.
     */
    private View view;
    /**
     * The new state to show; false until set.
     */
    private boolean ifBright;
    private int from;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isIfBright() {
        return ifBright;
    }

    public void setIfBright(boolean ifBright) {
        this.ifBright = ifBright;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
