/*
 * Renders one search result row (name and a VR badge) and routes taps on it. A tap is handed to
 * the OnUserOperateListener when one was supplied. Otherwise the int type fixed in the constructor
 * picks the screen to open for the bean stored by setData. When SearchCountryActivity.from is
 * "museum", region and city taps instead go through onCityCountryClick_museum. That method
 * broadcasts the choice on EventBus, records it in SharedPreference and closes the host activity.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.CitySelectEvent;
import com.jalvino.thailandtong.model.bean.response.TagBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.jalvino.thailandtong.view.adapter.SearchResultAdapter;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.bratetra.fmmodule.view.activity.VideoDetailActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class SearchResultItem extends LinearLayout {
    private TextView name;
    private TextView tv_VR;

    /**
     * Set only by setData; a tap before setData sees null here, and only type 0 checks for that.
     */
    TagBean                               bean;
    /**
     * Category of result this row shows: 0 region, 1 city, 2 scenic spot, 3 audio, 4 video, 5
     * museum, 6 tour route, as the click branches read it.
     */
    int                                   type;
    SearchResultAdapter.OnUserOperateListener listener;

    private Activity activity;


    LinearLayout layout_main_search_result;

    public SearchResultItem(Activity context, int type, SearchResultAdapter.OnUserOperateListener listener) {
        super(context);
        this.activity = context;
        this.type = type;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_search_result, this, true);
        name = (TextView) findViewById(R.id.name);
        tv_VR = (TextView) findViewById(R.id.tv_VR);
        layout_main_search_result = (LinearLayout) findViewById(R.id.layout_main_search_result);
        layout_main_search_result.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A supplied listener takes over the whole click, so none of the type branches
                // below run.
                if (listener != null) {
                    listener.onCustomClick(bean);
                } else {
                    Log.e("lu", "type====" + type);
                    if (type == 0) {
                        //区域
                        if (bean != null) {
                            //博物馆
                            if (SearchCountryActivity.from != null && SearchCountryActivity.from.equals("museum")) {
                                onCityCountryClick_museum(false, bean.getName(), bean.getId());
                            } else {
                                // Region taps open the strategy screen for the region id with no
                                // city (0) and empty strings.
                                ScenicStategyActiviy.open(activity, Integer.parseInt(bean.getId()), 0, "", "");
                            }
                        }
                    } else if (type == 1) {
                        //城市
                        if (SearchCountryActivity.from != null && SearchCountryActivity.from.equals("museum")) {
                            // City taps pass the province id as the varargs element, while region
                            // taps pass none, leaving the province unset on the CityBean.
                            onCityCountryClick_museum(true, bean.getName(), bean.getId(), bean.getProvince_id());
                        } else {
                            // Country and city ids are both parsed with Integer.parseInt, so both
                            // must be numeric strings.
                            ScenicStategyActiviy.open(activity, Integer.parseInt(bean.getCountry_id()), Integer.parseInt(bean.getId()),
                                    bean.getName(), "", bean.getProvince_id());
                        }

                    } else if (type == 2) {
                        //景点
                        if (bean.getIs_museum_online() != null && bean.getIs_museum_online().equals("1")) {
                            MuseumActivity.open(activity, bean.getId());
                        } else if (bean.getIs_simple_scenic() == 1) {
                            //新简版
                            ScenicIntroActivity.open(activity, bean.getId() + "");
                        } else {
                            //老全版
                            ScenicIntroActivity.open(activity, bean.getId() + "");
                        }
                    } else if (type == 3) {
                        //音频
                        AudioDetailActivity.open(activity, Integer.parseInt(bean.getId()), 0,
                                AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
                    } else if (type == 4) {
                        //视频
                        VideoDetailActivity.open(activity, Integer.parseInt(bean.getId()));
                    } else if (type == 5) {
                        //博物馆
                        if (bean.getIs_museum_online() != null && bean.getIs_museum_online().equals("1")) {
                            //展览直接跳转到博物馆
                            MuseumActivity.open(activity, bean.getId());
                        } else if (bean.getIs_simple_scenic() == 1) {
                            //展览馆跳转到新的简版景点
                            ScenicIntroActivity.open(activity, bean.getId() + "");
                        } else {
                            //老的全版
                            ScenicIntroActivity.open(activity, bean.getId() + "");
                        }
                    } else if (type == 6) {
                        //旅游线路
                        TuanDetailActivity.open(activity, bean.getId(), "");
                    }
                }
            }
        });
    }

    /**
     * Builds a CityBean from the tapped row and posts it as a CitySelectEvent on the default
     * EventBus. It stores the name as the selected city and adds the bean to tag history, then
     * finishes the activity. The event is posted before finish, so subscribers get it while this
     * screen still exists. Only the first province_id element is used.
     */
    public void onCityCountryClick_museum(boolean isCity, String name, String id, String... province_id) {

        CityInfoBean.CityBean cityBean = new CityInfoBean.CityBean();
        cityBean.setCity(isCity);
        cityBean.setName(name);
        cityBean.setId(id);
        if(null!=province_id&&province_id .length>0)
            cityBean.setProvince_id(province_id[0]);
        CitySelectEvent citySelectEvent = new CitySelectEvent();
        citySelectEvent.setCityBean(cityBean);
        citySelectEvent.setFromCity(cityBean.isCity());
        EventBus.getDefault().post(citySelectEvent);
        SharedPreference.setCitySelect(cityBean.getName());
        SharedPreference.recordTagHistory(activity, cityBean);
        activity.finish();
    }

    public void setData(final TagBean bean) {
        // Keeps the bean for the click handler, which reads it later.
        this.bean = bean;
        // Falls back to the title when the name is null, so results that carry only a title still
        // show text.
        if (bean.getName() != null) {
            name.setText(bean.getName());
        } else {
            name.setText(bean.getTitle());
        }
        // Sets the badge to GONE as well as VISIBLE, so a view bound again never keeps a stale
        // badge.
        if (bean.getIs_vr() == 1) {
            tv_VR.setVisibility(View.VISIBLE);
        } else {
            tv_VR.setVisibility(View.GONE);
        }
    }
}
