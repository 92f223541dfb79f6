/*
 * Binds a list of NewsBean to NewsItem views, creating one only when no recycled view is offered
 * and otherwise rebinding it. The list given to the constructor is held by reference.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.NewsBean;
import com.jalvino.thailandtong.view.widget.layout.NewsItem;

import java.util.List;

/**
 * The news grid of the scenic and museum pages: one NewsItem per article.
 */
public class NewsGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<NewsBean> newsBeans;

    public NewsGridAdapter(Activity activity, List<NewsBean> newsBeans) {
        this.activity = activity;
        this.newsBeans = newsBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return newsBeans == null ? 0 : newsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return newsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // This adapter only produces NewsItem views, so a recycled view can be cast back to
            // one.
            convertView = new NewsItem(activity);
        }
        ((NewsItem) convertView).setData(newsBeans.get(position));
        return convertView;
    }
}
