/*
 * Backs a sectioned city picker list in which each row is one section key from cityKey. A key with
 * a non-empty list in sorted_city gets a grid of those cities. The current-location key gets a
 * tappable city row, and the history key gets a grid rebuilt from saved selections. Tapping a city
 * ends the activity with the chosen city as a JSON result. The location row's views are kept in
 * fields so that setLocationStatus can later change that row without rebinding the list.
 */
package com.zennovex.peng.view.widget.slidebar;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.AMapUtil;
import com.zennovex.peng.view.adapter.CitySelectItemAdapter;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlidebarAdapter extends BaseAdapter {
    private Activity activity;

    /**
     * Maps a section key to the cities shown in that section's grid; keys with no entry or an
     * empty list fall through to the special-key checks in getView.
     */
    private HashMap<String, List<CityInfoBean.CityBean>> sorted_city;

    /**
     * Ordered section keys; the row count and each row's title come from this list, so its order
     * is the on-screen order.
     */
    private List<String> cityKey;

    /**
     * Set only when getView binds the current-location row, and replaced each time that row is
     * bound again.
     */
    private TextView tv_city_name;
    private LinearLayout ll_location_city;
    private ImageView iv_refresh;

    public SlidebarAdapter(Activity activity, List<String> cityKey, HashMap<String, List<CityInfoBean.CityBean>> sorted_city) {
        this.activity = activity;
        this.cityKey = cityKey;
        this.sorted_city = sorted_city;
    }

    @Override
    public int getCount() {
        return cityKey.size();
    }

    @Override
    public Object getItem(int position) {
        return cityKey.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Uses the fields captured in getView, so it works only after the current-location row has
     * been bound at least once; before that the fields are null.
     */
    public void setLocationStatus() {
        tv_city_name.setText("定位中...");
        tv_city_name.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
        iv_refresh.setVisibility(View.GONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Reuses the view holder stored in the recycled row's tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_slidebar_cityselect1, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_location = convertView.findViewById(R.id.iv_location);
            holder.gridView = convertView.findViewById(R.id.gv_list);
            holder.ll_location_city = convertView.findViewById(R.id.ll_location_city);
            holder.tv_city_name = convertView.findViewById(R.id.tv_city_name);
            holder.iv_refresh = convertView.findViewById(R.id.iv_refresh);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The optional views are hidden first because a recycled row may still show the grid or
        // location views of the section it last displayed.
        holder.tv_name.setText(cityKey.get(position));
        holder.iv_location.setVisibility(View.GONE);
        holder.ll_location_city.setVisibility(View.GONE);
        holder.gridView.setVisibility(View.GONE);
        // A non-empty city list wins over the special keys: if the location or history key had
        // cities in sorted_city, its grid would show those instead.
        if (sorted_city.get(cityKey.get(position)) != null && sorted_city.get(cityKey.get(position)).size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            CitySelectItemAdapter citySelectItemAdapter = new CitySelectItemAdapter(activity, sorted_city.get(cityKey.get(position)));
            holder.gridView.setAdapter(citySelectItemAdapter);
            citySelectItemAdapter.notifyDataSetChanged();
        } else if (cityKey.get(position).equals("当前定位城市")) {
            holder.ll_location_city.setVisibility(View.VISIBLE);
            holder.iv_location.setVisibility(View.VISIBLE);
            // Keeps this row's views so setLocationStatus can later switch the text to the
            // in-progress message.
            ll_location_city = holder.ll_location_city;
            tv_city_name = holder.tv_city_name;
            iv_refresh = holder.iv_refresh;
            // The saved city name is shown only when location is enabled and the name is non-null
            // and non-empty; otherwise tapping the row prompts for location settings.
            if (AMapUtil.isOPenLocation(activity) && SharedPreference.getLocationCityName() != null && !SharedPreference.getLocationCityName().equals("")) {
                holder.tv_city_name.setText(SharedPreference.getLocationCityName());
                holder.tv_city_name.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
                holder.iv_refresh.setVisibility(View.GONE);
                holder.ll_location_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result city carries only a name, taken from the saved location city
                        // name.
                        CityInfoBean.CityBean cityBean = new CityInfoBean.CityBean();
                        cityBean.setName(SharedPreference.getLocationCityName());
                        Intent intent = new Intent();
                        String ss = new Gson().toJson(cityBean);
                        intent.putExtra("cityBean",ss);
                        // Result code 1 with the "cityBean" JSON extra is how the chosen city is
                        // passed back before the activity closes.
                        activity.setResult(1,intent);
                        activity.finish();

                        // The tapped location city is also added to the selection history that the
                        // "历史" section reads.
                        SharedPreference.setCitySelectHistory(cityBean);
                    }
                });
            } else {
                XLog.i("ycc", "aYYRRR====111");
                holder.ll_location_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AMapUtil.openGPSSetting(activity, new AMapUtil.GPSSetCallback() {
                            @Override
                            public void onConfirm() {
                                // Opens the system location settings screen for a result, using
                                // request code 4112.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(intent, 4112);
                            }
                        });
                    }
                });
            }

        } else if (cityKey.get(position).equals("历史")) {
            // The "历史" key always shows its grid, and the grid is empty when no history parses.
            holder.gridView.setVisibility(View.VISIBLE);
            List<CityInfoBean.CityBean> cityBeenList = new ArrayList<>();
            String cityS = SharedPreference.getCitySelectHistory();
            XLog.i("ycc", "tttasdfa==" + cityS);
            // History entries are JSON city objects joined by "###". For example, "{a}###{b}###"
            // splits into two pieces, because trailing empty pieces are dropped.
            String[] cityL = cityS.split("###");
            for (String s : cityL) {
                // Empty pieces, such as the one produced by a leading "###", are skipped rather
                // than passed to Gson.
                if (s != null && !s.equals("")) {
                    CityInfoBean.CityBean cityBean = new Gson().fromJson(s, CityInfoBean.CityBean.class);
                    cityBeenList.add(cityBean);
                }
            }
            // A fresh grid adapter is built on every bind, so the history is reread each time the
            // row scrolls into view.
            CitySelectItemAdapter citySelectItemAdapter = new CitySelectItemAdapter(activity, cityBeenList);
            holder.gridView.setAdapter(citySelectItemAdapter);
            citySelectItemAdapter.notifyDataSetChanged();
        }
        return convertView;
    }

    /**
     * Caches one row's child views; it is stored in the row's tag in getView.
     */
    class Holder {
        public TextView tv_name;
        public ImageView iv_location;
        public LinearLayout ll_location_city;
        public TextView tv_city_name;
        public ImageView iv_refresh;
        public NoScrollGridView gridView;
    }

}
