/*
 * Abstract list adapter base whose getFmCommentItemBeans only throws NullPointerException here, so
 * callers depend on subclasses overriding it.
 */
package com.jalvino.thailandtong.view.adapter;

import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;

import java.util.List;

public abstract class PicCommentListAdapter extends BaseAdapter{
    public List<FmCommentItemBean> getFmCommentItemBeans() {
        throw null;
    }
}
