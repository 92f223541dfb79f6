/*
 * Feeds a list widget with rows for audios being downloaded. On every bind each
 * FmAudioDownloadingItem gets its position, the whole list, and the download-change and delete
 * callbacks. While rows are bound, positionMap records the list position of each audio id, so
 * callers can look up a row by id. setAudios replaces the list and clears the map, keeping the map
 * tied to the current list.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.fmmodule.view.item.FmAudioDownloadingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FmAudioDownloadingAdapter extends BaseAdapter {
    public List<FmAudioItemBean> audios = new ArrayList<>();
    private Activity activity;
    /**
     * Maps audio id to list position. It is filled lazily in getView, so it holds only ids whose
     * rows were bound since the last setAudios. The same instance is handed out by getPositionMap.
     */
    public Map<Integer, Integer> positionMap = new HashMap<>();
    private FmAudioDownloadingItem.IDownloadChange iDownloadChange;
    private FmAudioDownloadingItem.IDelete iDelete;

    public void setiDownloadChange(FmAudioDownloadingItem.IDownloadChange iDownloadChange) {
        this.iDownloadChange = iDownloadChange;
    }

    public void setiDelete(FmAudioDownloadingItem.IDelete iDelete) {
        this.iDelete = iDelete;
    }

    public FmAudioDownloadingAdapter(Activity activity) {
        this.activity = activity;

    }

    public void setAudios(List<FmAudioItemBean> audios) {
        this.audios = audios;
        // Without clearing, an id could still point at an index in the replaced list.
        positionMap.clear();
    }

    @Override
    public int getCount() {
        return audios.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;
        if (convertView == null) {
            contentView = new FmAudioDownloadingItem(activity, position);
            XLog.i("ycc", "gowogoalskdfkadd==999");
        } else {
            contentView = convertView;
        }
        // Only the first position seen is kept. Example: if id 42 is first bound at position 3, a
        // later bind of id 42 at position 8 leaves 42 mapped to 3.
        if (!positionMap.containsKey(audios.get(position).getId()))
            positionMap.put(audios.get(position).getId(), position);
        // A recycled view was made for another index, so it is given this one before its data.
        ((FmAudioDownloadingItem) contentView).setPosition(position);
        ((FmAudioDownloadingItem) contentView).setData(audios);
        ((FmAudioDownloadingItem) contentView).setiDownloadChange(iDownloadChange);
        ((FmAudioDownloadingItem) contentView).setiDelete(iDelete);
        return contentView;
    }

    public Map<Integer, Integer> getPositionMap() {
        return positionMap;
    }
}
