/*
 * Fills exhibition rows from a list held by reference, showing the name, "country address",
 * "start-end" dates and the tag. setPosition_museum_local moves the v_layer overlay to one row and
 * redraws the list.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ExhibitionMsgResponse;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Exhibition rows (item_exhibition_list_smart) for an XListView. As in RecommendBaseAdapter,
 * position_museum_local is the one row that marks the end of the local results (-1: none): only
 * that row shows its layer.
 */
public class XExhibitionAdapter extends BaseAdapter {

    private Activity activity;
    private List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> list = new ArrayList<>();
    int position_museum_local = -1;

    public XExhibitionAdapter(Activity activity, List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are; each child view is looked up again on every
            // bind, as no holder is cached.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_exhibition_list_smart, parent, false);
        }
        ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_position)).setText(bean.getCountry_name() + " " + bean.getExhibition_address());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getStart_time() + "-" + bean.getEnd_time());
        ((TextView) convertView.findViewById(R.id.tv_tip)).setText(bean.getTag());
        // Visibility is set both ways on every bind, so a recycled row does not keep the overlay
        // from another position.
        convertView.findViewById(R.id.v_layer).setVisibility(position == position_museum_local ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public void setPosition_museum_local(int position) {
        this.position_museum_local = position;
        // Redraws the list so the overlay moves to the new row; -1 or any index outside the list
        // hides it on every row.
        notifyDataSetChanged();
    }
}
