/*
 * Holds the button descriptions of one row's swipe menu, in the order they were added; the row
 * builds one button per item, left to right, and reports a tapped button by its index in this
 * list.
 */
package com.jalvino.thailandtong.view.widget.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of a SwipeMenuListView is swiped; a SwipeMenuCreator fills it.
 */
public class SwipeMenu {

    private final Context context;
    /**
     * Exposed as is by getMenuItems, so items added through that list count the same as through
     * addMenuItem.
     */
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
