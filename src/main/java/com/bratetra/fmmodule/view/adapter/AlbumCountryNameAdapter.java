/*
 * Binds a RecyclerView of category names, one row per MenuItem, showing each name and an
 * underline. The underline is visible only on the row whose id equals the id fixed in the
 * constructor, and only while selectedColor is on. Tapping a name normally opens AlbumListActivity
 * for that item's id. When the hosting activity's class name equals one fixed CityListenActivity
 * name, the tap instead hands the id to the IListener.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetra.basecomponet.audioPlayer.MenuItem;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AlbumListActivity;

import java.util.ArrayList;
import java.util.List;

/****
 * 类目名称的Adapter
 *
 */

public class AlbumCountryNameAdapter extends RecyclerView.Adapter<MyHolder> {
    private List<MenuItem> menu_list = new ArrayList<>();

    private boolean selectedColor = true;

    private Activity activity;
    private int current_countryid;

    /**
     * Decided once in the constructor from the host activity's class name; it chooses which click
     * path every row uses.
     */
    boolean fromCityListen = false;

    /**
     * Null until assigned, and in the CityListen case a tap does nothing while it stays null.
     */
    IListener listener;

    public AlbumCountryNameAdapter(Activity activity, int current_countryid, List<MenuItem> menu_list) {
        this.activity = activity;
        this.current_countryid = current_countryid;//当前选中
        this.menu_list = menu_list;
        if ("com.jalvino.thailandtong.view.activity.scenic.CityListenActivity".equals(activity.getClass().getName()))
            fromCityListen = true;
    }

    /**
     * Passing false hides every underline, since the visible branch needs both this flag and a
     * matching id.
     */
    public void setSelectedColor(boolean selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and then given explicit params: the width wraps the name and
        // the height fills the list.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_album_country_name, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MyHolder myHolderTmp = new MyHolder(view, activity);
        return myHolderTmp;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final MenuItem menuitem = menu_list.get(position);
        holder.setMenuitem(menuitem);
        holder.tv_title.setText(menu_list.get(position).getName());
        // The colour is reset on every bind because a recycled holder may carry styling from an
        // earlier row.
        holder.tv_title.setTextColor(activity.getResources().getColor(R.color.text_color_95));
        // Example: with current_countryid 5, only the item whose getId() is 5 shows its underline.
        // Every other row is set INVISIBLE, which keeps the underline's space so row heights
        // match.
        if (selectedColor && current_countryid == menu_list.get(position).getId()) {
            holder.view_underline.setVisibility(View.VISIBLE);
        } else {
            holder.view_underline.setVisibility(View.INVISIBLE);
        }
        // A new listener is made on each bind, capturing this row's menuitem, so a recycled holder
        // acts on the id it now shows.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!fromCityListen) {
                    AlbumListActivity.open(activity, menuitem.getId());
                } else {
                    if (AlbumCountryNameAdapter.this.listener != null) {
                        AlbumCountryNameAdapter.this.listener.onTagClick(menuitem.getId());
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return menu_list.size();
    }


    public interface IListener {
        void onTagClick(int id);
    }


}
