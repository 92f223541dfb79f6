/*
 * Names VideoListItem's card for the video page; it adds nothing, so any change to the card
 * belongs in VideoListItem.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;

/**
 * Row of the FM video page: the same video card as VideoListItem (thumbnail, play count,
 * duration, title, place, tags), built for the page's activity.
 */
public class VideoMainItem extends VideoListItem {

    public VideoMainItem(Activity activity) {
        super(activity);
    }
}
