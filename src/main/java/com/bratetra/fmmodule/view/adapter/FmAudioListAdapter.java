/*
 * Feeds a list widget with audio rows. Each bind pushes listenId, type, position, the whole list,
 * the delete and update listeners and sizeVisible into the FmAudioListItem. Values changed through
 * setters therefore reach a row at its next bind. positionMap records the list position of each
 * audio id and is cleared when the list is replaced.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.fmmodule.view.item.FmAudioListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FmAudioListAdapter extends BaseAdapter {
    private List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();
    private Activity activity;

    /**
     * Maps audio id to list position, filled lazily as rows are bound. Callers share this instance
     * through getPositionMap.
     */
    public Map<Integer, Integer> positionMap = new HashMap<>();
    private FmAudioListItem.DeleteListener deleteListener;
    private FmAudioListItem.UpdateListener updateListener;


    /**
     * Fixed at construction and passed to every row's setData.
     */
    private String type;

    public void setDeleteListener(FmAudioListItem.DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setUpdateListener(FmAudioListItem.UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public Map<Integer, Integer> getPositionMap() {

        return positionMap;
    }

    /**
     * Null until setListenId is called; passed as is to each row.
     */
    String listenId;
    /**
     * Starts at 0 and is changed by setV; each row receives it on bind.
     */
    private int sizeVisible = 0;

    public void setV(int sizeVisible) {
        this.sizeVisible = sizeVisible;
    }

    public FmAudioListAdapter(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    public void setFmAudioItemBeens(List<FmAudioItemBean> fmAudioItemBeens) {
        this.fmAudioItemBeens = fmAudioItemBeens;
        // Clearing keeps ids from the old list from pointing at positions in the new one.
        positionMap.clear();
    }

    @Override
    public int getCount() {
        if (fmAudioItemBeens == null)
            return 0;
        return fmAudioItemBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return fmAudioItemBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's hashCode, so equal beans share an id.
        return fmAudioItemBeens.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        if (convertView == null) {
            contentView = new FmAudioListItem(activity);
        } else {
            contentView = convertView;
        }
        // Only the first position seen for an id is stored; a later row with the same id does not
        // replace it.
        if (!positionMap.containsKey(fmAudioItemBeens.get(position).getId()))
            positionMap.put(fmAudioItemBeens.get(position).getId(), position);

        ((FmAudioListItem) contentView).setListenId(listenId);
        ((FmAudioListItem) contentView).setData(type, position, fmAudioItemBeens);
        ((FmAudioListItem) contentView).setDeleteListener(deleteListener);
        ((FmAudioListItem) contentView).setUpdateListener(updateListener);
        ((FmAudioListItem) contentView).setSizeVisible(sizeVisible);
        return contentView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setListenId(String listenId) {
        this.listenId = listenId;
    }
}
