/*
 * Fills a grid with PaintingTypeBean cells, each a PaintingTypeGridItem built when no view is
 * recycled. The cell is held in a tagged holder so rebinding only calls its setData with the bean
 * at that position. setbeans swaps in the caller's list and does not refresh, so the caller
 * notifies the adapter afterwards.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.PaintingTypeBean;
import com.jalvino.thailandtong.view.widget.layout.PaintingTypeGridItem;

import java.util.ArrayList;
import java.util.List;

public class PaintingTypeGridAdapter extends BaseAdapter{
    private Activity activity;
    private List<PaintingTypeBean> beans=new ArrayList<>();

    public PaintingTypeGridAdapter(Activity activity) {
        this.activity = activity;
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
            // The cell is both the returned view and the holder's content, so recycled views reach
            // it through the tag.
            PaintingTypeGridItem contentView = new PaintingTypeGridItem(activity);
            convertView=contentView;
            holder = new ViewHolder(contentView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(beans!=null){

            PaintingTypeBean bean = beans.get(position);
            // Each bind, for new or recycled cells, loads the bean at this position into the cell.
            holder.contentView.setData(bean);

        }
        return convertView;
    }

    public void setbeans(List<PaintingTypeBean> beans) {
        this.beans = beans;
    }

    class ViewHolder{
        PaintingTypeGridItem contentView;
        public ViewHolder(PaintingTypeGridItem contentView) {
            this.contentView = contentView;
        }

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
