/*
 * Shows one row per continent group, each row holding a non-scrolling grid of places and a label
 * picked from the group's continent code. A tap on a grid cell either posts a TabClickEvent on the
 * default EventBus or opens ScenicStategyActiviy, depending on the place's destination flag and
 * level. The shared MyApplication.isShowList list, indexed by row position, decides whether a
 * row's look-more button is shown, and that button clears the flag for its row. The last row also
 * shows a link that opens WherePlayActivity through this adapter's onClick.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.view.activity.discover.WherePlayActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountryAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;

    /**
     * The outer list holds the rows and each inner list one group's places; it starts empty so
     * getCount is 0 before setAllLists is called.
     */
    private List<List<SingleCountryBean>> allLists = new ArrayList<>();

    public CountryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Swaps the reference without notifying; the caller must call notifyDataSetChanged afterwards
     * for the list to redraw.
     */
    public void setAllLists(List<List<SingleCountryBean>> allLists) {
        this.allLists = allLists;
    }
    private void umengTJ(String countryName){
        HashMap map = new HashMap();
        map.put("countryName", countryName);
    }

    @Override
    public int getCount() {
        return allLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the group; code needing the data reads allLists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class Holder{
        public TextView nameTv;
        public NoScrollGridView gridView;
        public LinearLayout ll_country_youwant_togo;
        public LinearLayout lookMoreLl;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.table_country_item, null);
            holder.nameTv = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.gridView = ((NoScrollGridView) convertView.findViewById(R.id.gv_country));
            holder.ll_country_youwant_togo = (LinearLayout) convertView.findViewById(R.id.ll_country_youwant_togo);
            holder.lookMoreLl = (LinearLayout) convertView.findViewById(R.id.ll_look_more);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The label comes from the first place in the group, so every group must hold at least one
        // entry; codes 0 to 6 map to the seven names.
        switch (allLists.get(position).get(0).getContinent()) {
            case 0:
                holder.nameTv.setText("中国");
                break;
            case 1:
                holder.nameTv.setText("亚洲");
                break;
            case 2:
                holder.nameTv.setText("欧洲");
                break;
            case 3:
                holder.nameTv.setText("美洲");
                break;
            case 4:
                holder.nameTv.setText("非洲");
                break;
            case 5:
                holder.nameTv.setText("大洋洲");
                break;
            case 6:
                holder.nameTv.setText("南极洲");
                break;
        }
        // A new GridAdapter is built on every bind and given this group and its row position.
        final GridAdapter gridAdapter = new GridAdapter(activity, allLists.get(position), position);
        holder.gridView.setAdapter(gridAdapter);

        // Inside the listener, position is the row's index in allLists and position1 the tapped
        // cell's index within that group.
        holder.gridView.setOnItemClickListener((parent1, view, position1, id) -> {
            SingleCountryBean singleCountryBean = allLists.get(position).get(position1);
            umengTJ(singleCountryBean.getName());
            int level = 0;
            // A missing or non-numeric level is caught and leaves level at 0, so the place is
            // handled as level 0 below.
            try{
                level=Integer.parseInt(singleCountryBean.getLevel());
            }catch (Exception e){
                e.printStackTrace();
            }
            // Places with is_destination 1 are handed off as a TabClickEvent of type 4 carrying
            // the id as both destination city and province id. Others open ScenicStategyActiviy,
            // passing the id as the first argument for level 0 and as the trailing string for
            // level 1; any other level opens nothing.
            if(singleCountryBean.getIs_destination()==1){
                TabClickEvent bean = new TabClickEvent();
                bean.setType(4);
                bean.setDestination_city_id(singleCountryBean.getId()+"");
                bean.setTitle_name(singleCountryBean.getName());
                bean.setProvince_id(singleCountryBean.getId()+"");
                bean.setLevel(level);
                EventBus.getDefault().post(bean);
            }else{
                if (level==0) {
                    ScenicStategyActiviy.open(activity, singleCountryBean.getId(), 0, "","");
                }else if(level==1){
                    ScenicStategyActiviy.open(activity,0 , 0, "", "",singleCountryBean.getId()+"");
                    try {
                        umengDataRefresh(singleCountryBean.getName());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        // The button appears only for groups of more than six places whose isShowList entry is
        // still true; a group of 8 with a true flag shows it, a group of 6 never does. A click
        // hides it, replaces that entry with false by removing then adding at the same index so
        // the list length is kept, and refreshes the grid adapter.
        if (allLists.get(position).size() > 6 && MyApplication.isShowList.get(position)) {
            holder.lookMoreLl.setVisibility(View.VISIBLE);
            holder.lookMoreLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    MyApplication.isShowList.remove(position);
                    MyApplication.isShowList.add(position, false);
                    gridAdapter.notifyDataSetChanged();
                }
            });
        } else {
            holder.lookMoreLl.setVisibility(View.GONE);
        }

        // 想去的地方
        if (position == allLists.size() - 1) {
            // Only the last row shows the want-to-go link; its click reaches this adapter's
            // onClick, which matches the link's id.
            holder.ll_country_youwant_togo.setVisibility(View.VISIBLE);
            holder.ll_country_youwant_togo.setOnClickListener(this);
        } else {
            holder.ll_country_youwant_togo.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_country_youwant_togo:
                activity.startActivity(new Intent(activity, WherePlayActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends a scenicList_loaded event to Umeng analytics with the place name; any exception is
     * printed and swallowed so the tap still completes.
     */
    private void umengDataRefresh(String name){
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "scenicList_loaded", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
