/*
 * Backs a message list in which each row is a MessageListItem view, reused through convertView and
 * refilled from one MessageBean. setMessageBeans replaces the list without notifying, so the
 * caller must call notifyDataSetChanged.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.MessageBean;
import com.jalvino.thailandtong.view.widget.layout.MessageListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageListAdapter extends BaseAdapter {

    private List<MessageBean> messageBeans = new ArrayList<>();
    private Activity activity;
    int from;

    public MessageListAdapter(Activity activity) {
        this.activity = activity;
    }


    public void setMessageBeans(List<MessageBean> messageBeans) {
        this.messageBeans = messageBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return messageBeans == null ? 0 : messageBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return messageBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are each bean's hashCode.
        return messageBeans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new MessageListItem(activity);
        }
        if (messageBeans != null) {
            // Unlike the hot-search adapter, no null check is made on the bean before it goes to
            // setData.
            MessageBean messageBean = messageBeans.get(position);
            ((MessageListItem) convertView).setData(messageBean);
        }
        return convertView;
    }
}
