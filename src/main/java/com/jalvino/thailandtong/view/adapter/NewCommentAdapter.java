/*
 * Supplies comment rows to a list widget: each row is a NewCommentItem view that is built once and
 * then filled by setData with the comment at the requested position. The whole list is replaced
 * through setList, which also triggers a redraw of the visible rows.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.view.adapter.item.NewCommentItem;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.util.ArrayList;
import java.util.List;

public class NewCommentAdapter extends BaseAdapter {

    //data
    private List<CommentListBean.Result.ItemsBean> list = new ArrayList<>();
    private Activity activity;
    /**
     * from and current_index are passed unchanged to every NewCommentItem built here.
     */
    int from;
    int current_index;

    public NewCommentAdapter(Activity activity, int from, int current_index) {
        this.activity = activity;
        this.from = from;
        this.current_index = current_index;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The position given here is the one at creation; when the view is reused, only
            // setData brings the row up to date.
            convertView = new NewCommentItem(activity, position, from, current_index, this);
        }
        if (list != null) {
            XLog.e("positionAdapter===", position + ":" + list.get(position).getContent());
            CommentListBean.Result.ItemsBean strings = list.get(position);
            ((NewCommentItem) convertView).setData(strings);
        }
        return convertView;
    }

    public void setList(List<CommentListBean.Result.ItemsBean> list) {
        // Keeps the caller's list object rather than a copy, so later changes to it show at the
        // next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

}
