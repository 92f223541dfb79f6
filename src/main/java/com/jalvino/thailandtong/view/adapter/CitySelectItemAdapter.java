/*
 * Lists CityInfoBean.CityBean entries as city rows, each showing the city name and a count chosen
 * by the form string, and handles a tap on a row. After setFromMuseum(true), a tap posts a
 * CitySelectEvent on the default EventBus and records the choice in SharedPreference. Otherwise it
 * returns the city as JSON to the calling activity and finishes it. The row's Holder is kept in
 * the view tag and the bean in the name view's tag, which is how onClick finds the tapped city.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.config.event.CitySelectEvent;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CitySelectItemAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private List<CityInfoBean.CityBean> cityBean;
    /**
     * Chooses the onClick path; false by default, which means the result-and-finish path.
     */
    boolean fromMuseum = false;
    /**
     * Picks which count to show: "zhanlan", "museum" or "scenic"; any other value leaves the count
     * blank.
     */
    private String form = "zhanlan";

    public CitySelectItemAdapter(Activity activity, List<CityInfoBean.CityBean> cityBean, String form) {
        this.activity = activity;
        this.cityBean = cityBean;
        this.form = form;
    }

    @Override
    public int getCount() {
        return cityBean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View contextView = view;
        Holder holder;
        String tvcount="";
        // A new row's holder becomes the view tag only near the end of getView, together with the
        // rest of the binding.
        if(contextView==null){
            holder=new Holder();
            contextView= LayoutInflater.from(activity).inflate(R.layout.item_slidebar_cityselect2,null);
            holder.tv_name = (TextView)contextView.findViewById(R.id.tv_name);
            holder.tvcount=(TextView)contextView.findViewById(R.id.tvcount);
        }else{
            holder= (Holder) contextView.getTag();
        }
        // The count for the current form is read; a missing value is treated as blank below.
        if(cityBean.get(position).getZhanlan_num()!=null || !form.equals("zhanlan")){
            if(form.equals("zhanlan")) {
                tvcount = cityBean.get(position).getZhanlan_num();
            }else if(form.equals("museum")) {
                tvcount = cityBean.get(position).getMuseum_num();
            }else if(form.equals("scenic")){
                tvcount=cityBean.get(position).getScenic_num();
            }
        }
        // A zero or missing count shows as blank rather than "0".
        if(tvcount==null || tvcount.equals("0")){
            tvcount="";
        }
        // Names longer than four characters drop to 10sp so they fit, and others use 14sp; for
        // example, a five-character name gets 10sp.
        if(cityBean.get(position).getName().length()>4){
            holder.tv_name.setTextSize(10f);
        }else{
            holder.tv_name.setTextSize(14f);
        }
        holder.tv_name.setText(cityBean.get(position).getName());
        holder.tvcount.setText(tvcount);
        // The bean stored here is what onClick reads back through the holder.
        holder.tv_name.setTag(cityBean.get(position));
        holder.tvcount.setTag(tvcount);
        contextView.setTag(holder);
        // The whole row is clickable, and the adapter itself handles the tap.
        contextView.setOnClickListener(this);
        return contextView;
    }

    public void setFromMuseum(boolean fromMuseum) {
        this.fromMuseum = fromMuseum;
    }

    @Override
    public void onClick(View view) {
        Holder tag = (Holder) view.getTag();
        CityInfoBean.CityBean tagCityBean = (CityInfoBean.CityBean) tag.tv_name.getTag();
        // Event path: subscribers receive the bean and whether it is a city, and the name is saved
        // as the current selection and added to the tag history.
        if (fromMuseum) {
            CitySelectEvent citySelectEvent = new CitySelectEvent();
            citySelectEvent.setCityBean(tagCityBean);
            citySelectEvent.setFromCity(tagCityBean.isCity());
            EventBus.getDefault().post(citySelectEvent);
            SharedPreference.setCitySelect(tagCityBean.getName());
            SharedPreference.recordTagHistory(activity, tagCityBean);
        } else {
            Intent data = new Intent();
            String cityBean = new Gson().toJson(tagCityBean);
            XLog.i("devlog","FAdfasdfaaa==000==="+cityBean);
            data.putExtra("cityBean", cityBean);
            // The caller receives result code 1 with the JSON under "cityBean".
            activity.setResult(1, data);
            activity.finish();
            // finish() only schedules the close, so the static flag and the saved selection and
            // history below are still updated.
            MyApplication.showSelectCityFirst = true;
            SharedPreference.setCitySelect(tagCityBean.getName());
            SharedPreference.setCitySelectHistory(tagCityBean);
        }
    }

    public class Holder {
        // 名字
        public TextView tv_name;
        // 展览个数
        public TextView tvcount;
    }
}
