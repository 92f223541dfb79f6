/*
 * Binds one row per entry of cityKey, each showing the key as a header and, depending on the key,
 * a grid of cities, the current-location entry, or the recently picked cities. A key whose list in
 * sorted_city is non-empty always gets that grid; otherwise the literal keys "当前定位城市" and "历史"
 * select the location and history rows, and any other key shows only its header. The fromMuseum
 * flag, set through setFromMuseum, is passed to each grid's adapter and decides what a tap on the
 * location row does, so it should be set before rows are bound.
 */
package com.jalvino.thailandtong.view.widget.slidebar;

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
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.config.event.LocationClickEvent;
import com.jalvino.thailandtong.view.adapter.CitySelectItemAdapter;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlidebarAdapter extends BaseAdapter {
	private Activity activity;
	private List<String> cityKey;
	private HashMap<String,List<CityInfoBean.CityBean>> sorted_city;
	private String form;
	boolean fromMuseum=false;

	public SlidebarAdapter(Activity activity, List<String> cityKey, HashMap<String,List<CityInfoBean.CityBean>> sorted_city, String form) {
		this.activity = activity;
		this.cityKey = cityKey;
		this.sorted_city = sorted_city;
		this.form= form;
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

	class Holder{
		public TextView tv_name;
		public ImageView iv_location;
		public NoScrollGridView gridView;
		public LinearLayout ll_location_city;
		public TextView tv_city_name;
		public ImageView iv_refresh;
	}

	/**
	 * These hold the location row's views and are captured each time that row is bound; they stay
	 * null until then, so setLocationStatus must not run before the location row has been shown.
	 */
	private TextView tv_city_name;
	private ImageView iv_refresh;

	public void setLocationStatus(){
		tv_city_name.setText("定位中...");
		tv_city_name.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
		iv_refresh.setVisibility(View.GONE);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_slidebar_cityselect1, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_location = (ImageView) convertView.findViewById(R.id.iv_location);
			holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gv_list);
			holder.ll_location_city = (LinearLayout) convertView.findViewById(R.id.ll_location_city);
			holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
			holder.iv_refresh = (ImageView) convertView.findViewById(R.id.iv_refresh);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}

		holder.tv_name.setText(cityKey.get(position));
		// Every optional part is hidden first, because a recycled row may still show the parts of
		// the row it last displayed.
		holder.iv_location.setVisibility(View.GONE);
		holder.ll_location_city.setVisibility(View.GONE);
		holder.gridView.setVisibility(View.GONE);
		if(sorted_city.get(cityKey.get(position))!=null&&sorted_city.get(cityKey.get(position)).size()>0) {
			holder.gridView.setVisibility(View.VISIBLE);
			// A new child adapter is built on every bind of the row, so the grid reflects the
			// current list.
			CitySelectItemAdapter cityselectItemAdapter=new CitySelectItemAdapter(activity,sorted_city.get(cityKey.get(position)),form);
			cityselectItemAdapter.setFromMuseum(fromMuseum);
			holder.gridView.setAdapter(cityselectItemAdapter);
			cityselectItemAdapter.notifyDataSetChanged();
		}else if(cityKey.get(position).equals("当前定位城市")){
			holder.ll_location_city.setVisibility(View.VISIBLE);
			holder.iv_location.setVisibility(View.VISIBLE);
			tv_city_name=holder.tv_city_name;
			iv_refresh=holder.iv_refresh;
			// The saved city is shown only when location is enabled and a non-empty name is saved;
			// otherwise the row becomes a prompt to turn location on.
			if(AMapUtil.isOPenLocation(activity)&&SharedPreference.getLocationCityName()!=null&&!SharedPreference.getLocationCityName().equals("")){
				holder.tv_city_name.setText(SharedPreference.getLocationCityName());
				holder.tv_city_name.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
				holder.iv_refresh.setVisibility(View.GONE);

				holder.ll_location_city.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CityInfoBean.CityBean cityBean = new CityInfoBean.CityBean();
						cityBean.setName(SharedPreference.getLocationCityName());
						// From the museum flow, a tap only posts a LocationClickEvent and closes
						// the screen, without returning a result or saving the selection.
						if(fromMuseum){
							LocationClickEvent locationClickEvent=new LocationClickEvent();
							EventBus.getDefault().post(locationClickEvent);
							activity.finish();
						}else {
							//点击定位城市
							Intent intent = new Intent();
							// The result carries, under "cityBean" with result code 1, a JSON city
							// whose only set field is the name; the choice is also saved as the
							// selected city and added to the history.
							intent.putExtra("cityBean", new Gson().toJson(cityBean));
							activity.setResult(1, intent);
							activity.finish();

							MyApplication.showSelectCityFirst = true;
							SharedPreference.setCitySelect(cityBean.getName());

							//改变历史选中城市列表
							SharedPreference.setCitySelectHistory(cityBean);
						}
					}
				});
			}else {
				XLog.i("ycc", "aYYRRR====111");
				holder.ll_location_city.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//未开启定位时提示并跳转到定位设置
						AMapUtil.openGPSSetting(activity, new AMapUtil.GPSSetCallback() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								// The system location settings open with request code 4112, which
								// the hosting activity receives in its activity result.
								activity.startActivityForResult(intent, 4112);
							}
						});
					}
				});
			}
		}else if(cityKey.get(position).equals("历史")){
			holder.gridView.setVisibility(View.VISIBLE);
			// History comes from the object saved under "recent_click_tag"; when nothing is saved,
			// an empty list is used so the grid still gets an adapter.
			List<CityInfoBean.CityBean> cities = (List<CityInfoBean.CityBean>)SharedPreference.getObject(activity, "recent_click_tag");
			if (cities == null)
				cities = new ArrayList<>();
			CitySelectItemAdapter cityselectItemAdapter=new CitySelectItemAdapter(activity,cities,form);
			cityselectItemAdapter.setFromMuseum(fromMuseum);
			holder.gridView.setAdapter(cityselectItemAdapter);
			cityselectItemAdapter.notifyDataSetChanged();
		}
		return convertView;
	}

	public void setFromMuseum(boolean fromMuseum) {
		this.fromMuseum = fromMuseum;
	}
}
