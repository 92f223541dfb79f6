/*
 * Wraps BarrageView_Lu so the barrage pauses with its page. The paused flag makes the overridden
 * checkBarrage skip the parent's work. setData and start hand a topic list to setBarrages only
 * when it is a different list object from the one already running.
 */
package com.jalvino.thailandtong.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kd.easybarrage.BarrageView_Lu;
import com.kd.easybarrage.Barrage_Lu;

import java.util.List;

/**
 * The destination page's topic barrage: BarrageView_Lu tied to the page's lifecycle. setData keeps
 * the topics, start runs them, onPause and onDestroy stop showing new ones until the page resumes.
 */
public class BarrageView extends BarrageView_Lu {

    private List<Barrage_Lu> data;
    private List<Barrage_Lu> running;
    private boolean paused = false;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<Barrage_Lu> data) {
        this.data = data;
    }

    /**
     * Shows the topics last given to setData, on a paused page once it resumes; called with no new
     * list (as the page resumes), it goes on after onPause.
     */
    public void start() {
        // Lists are compared by reference: passing the same list again does not restart it, and
        // null data only clears paused. Example: setData(a) then start() runs a; after onPause(),
        // onResume() finds a == running and just lifts the pause.
        if (data != null && data != running) {
            running = data;
            setBarrages(data);
        } else {
            paused = false;
        }
    }

    public void onResume() {
        paused = false;
        start();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        paused = true;
        // Drops the barrage views shown so far. paused stays true, so only onResume lets
        // checkBarrage run again.
        removeAllViews();
    }

    @Override
    public void checkBarrage() {
        if (paused) {
            return;
        }
        super.checkBarrage();
    }
}
