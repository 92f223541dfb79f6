/*
 * Feeds a ListView with AudioListItem rows in one of two modes chosen by the constructor's from
 * value: plain audio beans when it is 999, or comment beans otherwise. The lists are handed in by
 * setter, and getView reuses or builds a row and then binds the bean for the current mode. It also
 * records which position each audio id first appeared at, which callers can read through
 * getPositionMap.
 */
package com.bratetra.fmmodule.view.audio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioListAdapter extends BaseAdapter {

    private List<FmCommentItemBean> fmCommentItemBeans = new ArrayList<>();
    private List<FmAudioItemBean> beans = new ArrayList<>();
    private Activity activity;
    /**
     * Maps audio id to the first position at which getView bound it; entries fill lazily as rows
     * are drawn, and a later position with the same id does not overwrite the first.
     */
    public Map<Integer,Integer> positionMap = new HashMap<>();
    // 999: plain audio list (beans); anything else: comment list (fmCommentItemBeans)
    int from;
    boolean divider_higher = false;

    public AudioListAdapter(Activity activity,int from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so ListView never calls getItem or getView in that
        // case.
        if(from == 999){
            if(beans == null){
                return 0;
            }
            return beans.size();
        }else{
            if (fmCommentItemBeans == null){
                return 0;
            }
            return fmCommentItemBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if(from == 999){
            return beans.get(position);
        }else {
            return fmCommentItemBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        if(from == 999){
            // Row ids come from the bean's hashCode, so equal-hashing beans share an id.
            return beans.get(position).hashCode();
        }else {
            return fmCommentItemBeans.get(position).hashCode();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // from is handed to the row as its current_index, which picks the comment wording (0
            // or 1); a recycled convertView always comes from this adapter, so it carries the same
            // from.
            convertView = new AudioListItem(activity,position,from);
        }

        if(from == 999){
            if (beans == null){
                return convertView;
            }
            FmAudioItemBean bean = beans.get(position);
            if(bean != null  && !positionMap.containsKey(bean.getId())) {
                positionMap.put(bean.getId(),position);
            }
            AudioListItem audioListItem = (AudioListItem) convertView;
            audioListItem.setData2(bean);
            // Only audio rows get the taller divider, and once setDividerHigher has run every
            // audio row bound afterwards gets it.
            if(divider_higher){
                audioListItem.setDividerHigher();
            }
        }else {
            if (fmCommentItemBeans == null){
                return convertView;
            }
            FmCommentItemBean bean = fmCommentItemBeans.get(position);
            FmAudioItemBean fm_audio = bean.getMain_obj();
            // Comment rows are keyed by the id of their main audio object, and rows without one
            // are skipped.
            if(fm_audio != null && !positionMap.containsKey(fm_audio.getId())) {
                positionMap.put(fm_audio.getId(),position);
            }
            AudioListItem audioListItem = (AudioListItem) convertView;
            audioListItem.setData(bean);
        }

        return convertView;
    }


    /**
     * Both setters store the given list by reference and do not call notifyDataSetChanged, so the
     * caller has to do that to refresh visible rows.
     */
    public void setFmCommentItemBeans(List<FmCommentItemBean> fmCommentItemBeans){
        this.fmCommentItemBeans = fmCommentItemBeans;
    }

    public Map<Integer,Integer> getPositionMap() {
        return positionMap;
    }

    public void setBeans(List<FmAudioItemBean> beans) {
        this.beans = beans;
    }

    public void setDividerHigher(){
        divider_higher = true;
    }
}
