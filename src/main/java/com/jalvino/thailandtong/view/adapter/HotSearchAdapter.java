/*
 * Feeds a list of hot search keywords, each row a HotSearchItem view built in code and filled from
 * one HotKeywordTagsBean. The bean list arrives through setBeans, and Android hands reused rows
 * back as convertView to be refilled.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.NewSearchDataBean;
import com.jalvino.thailandtong.view.widget.layout.HotSearchItem;

import java.util.ArrayList;
import java.util.List;

//热门搜索
public class HotSearchAdapter extends BaseAdapter {

    private List<NewSearchDataBean.Result.HotKeywordTagsBean> beans = new ArrayList<>();
    private Activity activity;

    public HotSearchAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller has to
     * notify before the new keywords appear.
     */
    public void setBeans(List<NewSearchDataBean.Result.HotKeywordTagsBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are each bean's hashCode.
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new HotSearchItem(activity, position);
        }
        if (beans != null) {
            NewSearchDataBean.Result.HotKeywordTagsBean bean = beans.get(position);
            // A null entry skips setData, leaving the view showing whatever bean it last held.
            if (bean != null) {
                ((HotSearchItem) convertView).setData(bean);
            }

        }
        return convertView;
    }
}
