/*
 * Binds each entry of a purse log response to an item_consume row showing its note, time and a
 * signed amount, and draws that row as one node of a vertical timeline. getCount, getItem and
 * getView each read the same list through purseLogsBean.getResult().getPurses_logs() on every
 * call, so the bean given to the constructor must already carry a result, and changes to that list
 * show on the next notifyDataSetChanged. Rows are recycled through a ConsumeItemHolder stored as
 * the view's tag.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.PurseLogsBean;
import com.jalvino.thailandtong.view.adapter.holder.ConsumeItemHolder;
import com.zennovex.peng.R;

/**
 * 消费记录适配器
 */
public class ConsumeAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private PurseLogsBean purseLogsBean;
    public ConsumeAdapter(Context context, PurseLogsBean purseLogsBean) {
        inflater = LayoutInflater.from(context);
        this.purseLogsBean=purseLogsBean;
    }

    @Override
    public int getCount() {
        return purseLogsBean.getResult().getPurses_logs().size();
    }

    @Override
    public Object getItem(int position) {
        return purseLogsBean.getResult().getPurses_logs().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the entry's hashCode, so entries with equal hashes share an id; hasStableIds is
        // left at the BaseAdapter default of false, so the list does not rely on them.
        return purseLogsBean.getResult().getPurses_logs().get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumeItemHolder holder;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in the holder tag, which the else branch reads back.
        if (convertView == null) {
            holder = new ConsumeItemHolder();
            convertView = inflater.inflate(R.layout.item_consume,null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.lineTop = convertView.findViewById(R.id.lineTop);
            holder.lineBottom = convertView.findViewById(R.id.lineBottom);
            holder.circleGreen = (ImageView) convertView.findViewById(R.id.circleGreen);
            holder.circleGray = (ImageView) convertView.findViewById(R.id.circleGray);
            holder.viewDivider = convertView.findViewById(R.id.viewDivider);
            holder.viewDividerBottom = convertView.findViewById(R.id.viewDividerBottom);
            convertView.setTag(holder);
        } else {
            holder = (ConsumeItemHolder) convertView.getTag();
        }

        PurseLogsBean.PurseLogs purseLogs = purseLogsBean.getResult().getPurses_logs().get(position);

        holder.tv_title.setText(purseLogs.getNote());
        holder.tv_datetime.setText(purseLogs.getCreate_time());
        // Any action other than "1" counts as spending: action "1" with money "20.00" shows
        // "+20.00", while action "2" with the same money shows "-20.00".
        String sign = purseLogs.getAction().equals("1")?"+":"-";
        holder.tv_price.setText(sign+purseLogs.getMoney());

        final int size = purseLogsBean.getResult().getPurses_logs().size();
        // Every branch sets all six timeline views because a recycled row keeps the visibility
        // left by its previous position. The first row gets the green dot and no line above it;
        // with a single entry it also gets no line below, so the dot stands alone.
        if(position==0){
            holder.lineTop.setVisibility(View.GONE);
            if( size == 1){
                holder.lineBottom.setVisibility(View.GONE);
            }else {
                holder.lineBottom.setVisibility(View.VISIBLE);
            }
            holder.circleGreen.setVisibility(View.VISIBLE);
            holder.circleGray.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.VISIBLE);
            holder.viewDividerBottom.setVisibility(View.GONE);
        }else if((position==size-1)){
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.GONE);
            holder.circleGreen.setVisibility(View.GONE);
            holder.circleGray.setVisibility(View.VISIBLE);
            holder.viewDivider.setVisibility(View.GONE);
            holder.viewDividerBottom.setVisibility(View.VISIBLE);
        }else {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.circleGreen.setVisibility(View.GONE);
            holder.circleGray.setVisibility(View.VISIBLE);
            holder.viewDivider.setVisibility(View.GONE);
            holder.viewDividerBottom.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
