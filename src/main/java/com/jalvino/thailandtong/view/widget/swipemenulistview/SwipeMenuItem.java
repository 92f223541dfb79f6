/*
 * Carries the look of one menu button; the row copies these values into a TextView once, when it
 * builds the row, so setting them afterwards changes nothing already on screen.
 */
package com.jalvino.thailandtong.view.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a row's swipe menu: its background, width in pixels and title.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * @param resId a drawable or colour resource
     */
    public void setBackground(int resId) {
        // The drawable is loaded at once, so the resource must exist when this is called; a colour
        // resource comes back as a plain colour drawable.
        this.background = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        // Used unchanged as the button's layout width, so it is in pixels, and the sum of the
        // widths is how far the row can slide open.
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @param titleSize in sp
     */
    public void setTitleSize(int titleSize) {
        // Zero, the default, leaves the TextView's own text size.
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        // A full ARGB colour, not a resource id; left at 0 the title is fully transparent.
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
