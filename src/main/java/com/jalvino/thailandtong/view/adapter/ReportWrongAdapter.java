/*
 * Backs a multi-select list of broadcast points: each row shows a point's name and a checkbox, and
 * a tap anywhere on the row toggles it. The selection is held in ids, not in the views, so getView
 * rebuilds each checkbox from ids when rows are recycled, and onClick keeps ids and the checkbox
 * in step. Callers fill the rows with setLs and read the chosen ids back with getIds.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ReportWrongAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Selected point ids as decimal strings, for example id 42 is stored as "42"; getView and
     * onClick convert ids the same way, so their lookups match.
     */
    List<String> ids = new ArrayList<>();
    private Context mContext;
    List<BroadCastPointBean> spots = new ArrayList<>();

    public ReportWrongAdapter(Context context) {
        this.mContext = context;
    }

    public List<String> getIds() {
        return ids;
    }

    /**
     * Swaps the list by reference without notifying, so the caller must refresh the list view
     * afterwards; a null list would make getCount throw.
     */
    public void setLs(List<BroadCastPointBean> spots) {
        this.spots = spots;
    }

    @Override
    public int getCount() {
        return spots.size();
    }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder vh = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reportwrong, null);
            vh = new Holder();
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_choose);
            vh.nameTv = (TextView) convertView.findViewById(R.id.tv_scenic_name);

            // The holder is stored as the row's tag, so recycled rows and onClick can reach the
            // child views without looking them up again.
            convertView.setTag(vh);
        } else {
            vh = (Holder) convertView.getTag();
        }
       BroadCastPointBean spot = spots.get(position);
        vh.nameTv.setText(spot.getName());
        // The name view carries the bound point, and onClick reads it back to find which id to
        // toggle.
        vh.nameTv.setTag(spot);
        // Both branches set the checkbox, so a recycled row never keeps the previous point's
        // state.
        if (ids.contains(""+spot.getId())) {
            vh.checkBox.setChecked(true);
        } else {
            vh.checkBox.setChecked(false);
        }
        convertView.setOnClickListener(this);
        return convertView;


    }

    class Holder {
        public CheckBox checkBox;
        public TextView nameTv;
    }

    @Override
    public void onClick(View v) {
        // The click arrives on the row itself, whose tag is the Holder set in getView.
        Holder holder = (Holder) v.getTag();
        BroadCastPointBean spot = (BroadCastPointBean) holder.nameTv.getTag();
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            String id = spot.getId()+"";
            // The new checked state decides the list update; the contains checks keep ids free of
            // duplicates and make removing an absent id do nothing.
            if (holder.checkBox.isChecked()) {
                if (!ids.contains(id))
                    ids.add(id);
            } else {
                if (ids.contains(id)) {
                    ids.remove(id);
                }

            }
    }
}
