/*
 * Shows a list of strings as RecyclerView rows, one title per row, and reports taps back by row
 * position. The caller passes the list and an activity used for inflating views and reading
 * resources, then registers an IItemClick listener that receives the position of the tapped title.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetra.basecomponet.common.utils.data.XLog;

import java.util.ArrayList;
import java.util.List;

public class PhotoTypeAdapter extends RecyclerView.Adapter<MyHolder> {

    private List<String> menu_list = new ArrayList<String>();
    private Activity activity;

    public PhotoTypeAdapter(Activity activity, List<String> menu_list) {
        this.activity = activity;
        // Keeps the caller's list itself rather than a copy, so later changes to it show up once
        // the adapter is notified.
        this.menu_list = menu_list;
        XLog.i("ycc", "gaostoidii==111");
    }

    private IItemClick iItemClick;

    public void setiItemClick(IItemClick iItemClick) {
        this.iItemClick = iItemClick;
    }

    public interface IItemClick {
        void onClick(final int position);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XLog.i("ycc", "gaostoidii==222");
        // Inflating with a null parent leaves the root view without layout params, so the next
        // line sets them explicitly.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_takephoto_type, null);
        view.setLayoutParams(new ViewPager.LayoutParams());
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        XLog.i("ycc", "gaostoidii==333" + menu_list.get(position));
        // Final copy for the anonymous listener; the callback reports the position the row had
        // when it was bound.
        final int p = position;
        holder.setMenuitem(menu_list.get(position));
        holder.tv_title.setText(menu_list.get(position));
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set through setiItemClick before any title is tapped, since
                // it is called here without a null check.
                iItemClick.onClick(p);
            }

        });
        // The color is set on every bind because holders are reused across rows.
        holder.tv_title.setTextColor(activity.getResources().getColor(R.color.text_color_6c));
    }


    @Override
    public int getItemCount() {
        return menu_list.size();
    }

}
