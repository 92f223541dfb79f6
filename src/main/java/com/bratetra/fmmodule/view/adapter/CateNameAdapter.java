/*
 * Binds a RecyclerView of category tags from CateBean items. The tag whose id equals
 * current_countryid is highlighted in the primary colour, and for type 0 it also gets a green oval
 * background. type picks the text size: 13sp for 0, 11sp for any other value. Taps reach only the
 * IListener given to setListener, which receives the id and the bean.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.CateBean;

import java.util.ArrayList;
import java.util.List;

/****
 * 类目名称的Adapter
 *
 */

public class CateNameAdapter extends RecyclerView.Adapter<MyHolder2> {
    private List<CateBean> title_list = new ArrayList<>();
    /**
     * Defaults to 0 until setType is called, which selects the 13sp size with background styling.
     */
    int type;
    private boolean selectedColor = true;

    private Activity activity;
    private int current_countryid;


    IListener listener;

    public CateNameAdapter(Activity activity, int current_countryid, List<CateBean> menu_list) {
        this.activity = activity;
        this.current_countryid = current_countryid;//当前选中
        this.title_list = menu_list;
        if (activity.getClass() == null || activity.getClass().getName() == null) return;
        if ("com.jalvino.thailandtong.view.activity.scenic.CityListenActivity".equals(activity.getClass().getName())) {

        }

    }


    @Override
    public MyHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_name, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MyHolder2 myHolderTmp = new MyHolder2(view, activity);
        return myHolderTmp;
    }

    @Override
    public void onBindViewHolder(MyHolder2 holder, int position) {
        final CateBean menuitem = title_list.get(position);
        holder.setMenuitem(menuitem);
        holder.tv_title.setText(title_list.get(position).getTitle());
        // This colour is always replaced by one of the two branches below.
        holder.tv_title.setTextColor(activity.getResources().getColor(R.color.text_color_95));
        if (selectedColor && current_countryid == title_list.get(position).getId()) {
            holder.tv_title.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            if (type == 0) {
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.tv_title.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_green_oval_selected));
            } else {
                // For types other than 0 the size is the same in both states, so only the colour
                // marks the selected tag.
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
        } else {
            holder.tv_title.setTextColor(activity.getResources().getColor(R.color.scenic_spots_title));
            if (type == 0) {
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // Clearing the background matters because a recycled holder that showed the
                // selected tag would otherwise keep the oval.
                holder.tv_title.setBackgroundDrawable(null);
            } else {
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
        }
        // The listener captures this row's bean, so a recycled holder reports the item it
        // currently shows.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CateNameAdapter.this.listener != null) {
                    CateNameAdapter.this.listener.onTagClick(menuitem.getId(), menuitem);
                }
            }
        });
    }

    /**
     * Only the field changes; rows are restyled after the adapter is notified of a data change.
     */
    public void setCurrent_countryid(int current_countryid) {
        this.current_countryid = current_countryid;
    }

    @Override
    public int getItemCount() {
        return title_list.size();
    }


    /**
     * With no listener set, taps on tags are ignored.
     */
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface IListener {
        void onTagClick(int id, CateBean cateBean);
    }

}
