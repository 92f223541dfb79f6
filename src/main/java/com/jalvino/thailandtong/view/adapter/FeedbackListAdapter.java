/*
 * Shows feedback entries in a classic list, building each row as a ReplyListItemNew and reusing a
 * recycled row by handing it the entry for the new position. The entries come only from
 * setMessageBeans, which keeps the caller's list reference.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.FeedbackListBean;
import com.jalvino.thailandtong.view.widget.layout.ReplyListItemNew;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends BaseAdapter {
    private Activity activity;
    private List<FeedbackListBean> messageBeans = new ArrayList<>();
    int from;

    public FeedbackListAdapter(Activity activity) {
        this.activity = activity;
        this.from=from;
    }

    @Override
    public int getCount() {
        // A null list set through setMessageBeans counts as empty.
        return messageBeans == null ? 0 : messageBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return messageBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the bean's hashCode, not from its position.
        return messageBeans.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = new ReplyListItemNew(activity);
        if (messageBeans != null) {
            FeedbackListBean messageBean = messageBeans.get(position);
            ((ReplyListItemNew) convertView).setData(messageBean);
        }
        return convertView;
    }


    /**
     * Does not notify the list, so call notifyDataSetChanged after replacing the data.
     */
    public void setMessageBeans(List<FeedbackListBean> messageBeans) {
        this.messageBeans = messageBeans;
    }

}
