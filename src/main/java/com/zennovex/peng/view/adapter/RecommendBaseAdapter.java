/*
 * Shows a list of ActivateScenicBean, each in a ScenicItemLinearLayout. Only the row at lastIndex
 * shows the wheretogo mark, and every row is tagged with its item's id. The list passed in is the
 * one read, not a copy.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.view.widget.layout.ScenicItemLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendBaseAdapter extends BaseAdapter{

    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list; a null list would fail in
     * getCount.
     */
    private List<ActivateScenicBean> scenics = new ArrayList<ActivateScenicBean>();
    /**
     * Never changed here, so every row is built with false.
     */
    private boolean isRecommend = false;

    public RecommendBaseAdapter(Activity activity, List<ActivateScenicBean> scenics) {
        this.activity = activity;
        this.scenics = scenics;
    }

    //记录最后选中的位置，该项显示 wheretogo 标识，-1 表示无
    private int lastIndex = -1;

    public int getLastIndex() {
        return lastIndex;
    }

    /**
     * Does not refresh the list; notifyDataSetChanged is needed for the mark to move.
     */
    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    @Override
    public int getCount() {
        return scenics.size();
    }

    @Override
    public Object getItem(int position) {

        return scenics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return scenics.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=new ScenicItemLinearLayout(activity,isRecommend);
        }
        ((ScenicItemLinearLayout) convertView).hideWheretogo();
        if(lastIndex!=-1&&position==lastIndex) ((ScenicItemLinearLayout) convertView).showWheretogo();
        // The item with id 12 gets the tag "iitem_recommend_12".
        convertView.setTag("iitem_recommend_"+scenics.get(position).getId());
        ((ScenicItemLinearLayout) convertView).setData(scenics.get(position));
        return convertView;
    }
}
