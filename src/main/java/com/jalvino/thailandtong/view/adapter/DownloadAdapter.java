/*
 * Feeds scenic zip download entries from a DownloadListBean into a list, with one MyDownloadItem
 * row per entry. setListBean swaps the data and empties positionMap, and getView refills that map
 * as rows are drawn. Each row gets its position, the list size, its ScenicZip, and the shared
 * IItemCheck callback.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.download.bean.DownloadListBean;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.jalvino.thailandtong.view.widget.item.MyDownloadItem;

import java.util.HashMap;
import java.util.Map;

public class DownloadAdapter extends BaseAdapter {
    private Activity activity;
    private DownloadListBean listBean;
    /**
     * Handed to MyDownloadItem only when a new row is constructed, so recycled rows keep the value
     * they were built with.
     */
    private boolean check=false;
    private MyDownloadItem.IItemCheck iItemCheck;
    /**
     * Scenic id to the position of its row, filled as rows are drawn; the row view's id is that
     * position, so a progress event finds its row with findViewById.
     */
    private Map<Integer, Integer> positionMap = new HashMap<>();

    public DownloadAdapter(Activity activity){
        this.activity=activity;
    }
    public void setiItemCheck(MyDownloadItem.IItemCheck iItemCheck){
        this.iItemCheck=iItemCheck;
    }
    public boolean isCheck() {
        return check;
    }
    public void setCheck(boolean check) {
        this.check = check;
    }
    public void setListBean(DownloadListBean listBean){
        this.listBean=listBean;
        // Emptying the map keeps scenic ids from the old list from pointing at rows of the new
        // one.
        positionMap.clear();
    }
    public Map<Integer, Integer> getPositionMap() {
        return positionMap;
    }
    public Activity getActivity() {
        return activity;
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null bean, a null result or an empty result all give zero rows, so getView is never
        // asked for a position.
        if(listBean!=null&&listBean.getResult()!=null&&listBean.getResult().size()>=1){
            return listBean.getResult().size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is and cast to MyDownloadItem below.
        if(view==null){
            view=new MyDownloadItem(activity,check);
        }
        ScenicZip scenicZip= listBean.getResult().get(position);
        // If two entries share a scenic id, the position drawn last overwrites the earlier one.
        positionMap.put(scenicZip.getScenicId(), position);
        view.setId(position);
        ((MyDownloadItem) view).setPosition(position);
        ((MyDownloadItem) view).setSize(listBean.getResult().size());
        ((MyDownloadItem) view).initData(scenicZip);
        ((MyDownloadItem) view).setiItemCheck(iItemCheck);
        return view;
    }
}
