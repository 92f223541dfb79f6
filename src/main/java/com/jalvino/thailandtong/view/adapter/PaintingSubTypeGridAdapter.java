/*
 * Fills a grid with PaintingSubTypeBean cells, each a PaintingSubTypeGridItem created with the
 * type id given to the constructor. A cell is created only when no view is recycled; its holder,
 * stored as the tag, keeps the typed cell so rebinding just calls setData. setbeans swaps in the
 * caller's list and does not refresh, so the caller calls notifyDataSetChanged afterwards.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.PaintingSubTypeBean;
import com.jalvino.thailandtong.view.widget.layout.PaintingSubTypeGridItem;

import java.util.ArrayList;
import java.util.List;

public class PaintingSubTypeGridAdapter extends BaseAdapter{
    private Activity activity;
    private List<PaintingSubTypeBean> beans=new ArrayList<>();

    /**
     * Passed to every new cell, so all cells from this adapter share the same type id.
     */
    String type_id;
    public PaintingSubTypeGridAdapter(Activity activity,String type_id) {
        this.activity = activity;
        this.type_id=type_id;
    }
    @Override
    public int getCount() {
        // A null list set through setbeans gives zero cells.
        return beans==null?0:beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Cell ids come from the bean's hashCode, not from the position.
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        //1.判断convertView是否为空
        //如果不为空可以复用
        //如果为空需要创建布局
        if(convertView == null){
            // The cell view is both the convertView and the holder's content, so later binds reach
            // it through the tag.
            PaintingSubTypeGridItem contentView = new PaintingSubTypeGridItem(activity,type_id);
            convertView=contentView;
            holder = new ViewHolder(contentView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(beans!=null){
            PaintingSubTypeBean bean = beans.get(position);
            // Each bind, for new or recycled cells, loads the bean at this position into the cell.
            holder.contentView.setData(bean);
        }
        return convertView;
    }

    public void setbeans(List<PaintingSubTypeBean> beans) {
        this.beans = beans;
    }

    class ViewHolder{
        PaintingSubTypeGridItem contentView;
        public ViewHolder(PaintingSubTypeGridItem contentView) {
            this.contentView = contentView;
        }

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
