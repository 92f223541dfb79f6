/*
 * Feeds a list widget with comment rows. When from is 1 or 2, getCount caps the rows at three.
 * Each CommentListItem is built with its position, from, current_index and this adapter. Every
 * bind stamps the bean with its row index before passing it on. The list comes from
 * setFmCommentItemBeans, and the getter returns that same list.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.fmmodule.view.item.CommentListItem;

import java.util.ArrayList;
import java.util.List;

public class FmCommentListAdapter extends BaseAdapter {
    private Activity activity;
    private List<FmCommentItemBean> fmCommentItemBeans = new ArrayList<>();
    int from;//1、2时最多显示3条
    /**
     * Stays -1 when the two-argument constructor is used; it reaches a row only when that row is
     * created.
     */
    int current_index = -1;

    public FmCommentListAdapter(Activity activity, int from) {
        this.activity = activity;
        this.from = from;

    }

    public FmCommentListAdapter(Activity activity, int from, int current_index) {
        this.activity = activity;
        this.from = from;
        this.current_index = current_index;
    }

    @Override
    public int getCount() {
        if (fmCommentItemBeans == null)
            return 0;
        // Example: from 2 with 10 comments gives 3 rows; from 0 with 10 comments gives 10.
        if (from == 1 || from == 2) {
            if (fmCommentItemBeans.size() > 3)
                return 3;
            else return fmCommentItemBeans.size();
        } else return fmCommentItemBeans.size();

    }

    @Override
    public Object getItem(int position) {
        return fmCommentItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fmCommentItemBeans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        if (convertView == null) {
            // Position, from and current_index are fixed when the row is built. A recycled row
            // keeps those values from the position it was first made for, and only its data
            // changes.
            contentView = new CommentListItem(activity, position, from, current_index, FmCommentListAdapter.this);
        } else {
            contentView = convertView;
        }
        if (fmCommentItemBeans != null) {
            XLog.e("positionAdapter===", position + ":" + fmCommentItemBeans.get(position).getContent());
            FmCommentItemBean bean = fmCommentItemBeans.get(position);
            // This writes the row index into the bean itself, so the list's beans carry the index
            // they were last bound at.
            bean.setPosition(position);
            ((CommentListItem) contentView).setData(bean);
        }
        return contentView;
    }

    public List<FmCommentItemBean> getFmCommentItemBeans() {
        return fmCommentItemBeans;
    }

    public void setFmCommentItemBeans(List<FmCommentItemBean> fmCommentItemBeans) {
        this.fmCommentItemBeans = fmCommentItemBeans;
    }
}
