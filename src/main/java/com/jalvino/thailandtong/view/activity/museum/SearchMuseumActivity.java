/*
 * Lets the user pick a region for museum search. A city list is loaded through MuseumManager for
 * the chosen tab (cur_index 0, 1 or 2). init() turns the result into section keys and a
 * key-to-cities map for SlidebarAdapter, and the SlideBar scrolls the list to a section. The zone
 * buttons (global, domestic, abroad, located city) post a ZoneSelectEvent and close the screen. A
 * LocationService binding is made in onCreate and released in onDestroy, and its location
 * callbacks refresh the located-city label.
 */
package com.jalvino.thailandtong.view.activity.museum;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.jalvino.thailandtong.component.service.LocationService;
import com.jalvino.thailandtong.config.event.CitySelectEvent;
import com.jalvino.thailandtong.config.event.LocationClickEvent;
import com.jalvino.thailandtong.model.bean.response.CityInfoBean2;
import com.jalvino.thailandtong.model.bean.response.CityListInfoBean;
import com.jalvino.thailandtong.model.bean.response.ZoneSelectEvent;
import com.jalvino.thailandtong.presenter.Interface.IGetData;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.jalvino.thailandtong.view.widget.slidebar.SlideBar;
import com.jalvino.thailandtong.view.widget.slidebar.SlidebarAdapter;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Description:搜索搜索博物馆地区选择类
 */
public class SearchMuseumActivity extends BaseActivity implements View.OnClickListener, LocationService.Callback{
    /**
     * Same object as this; used as the context for the manager and the dialog, and finished by
     * selectZone.
     */
    private Activity activity;

    /**
     * Section keys taken from sorted_city, sorted after loading; the slide bar listener searches
     * this list to find a letter's index.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Adapter section headers in row order: "当前定位城市", then "历史" only if a city selection is saved,
     * then "热门城市" only when cur_index is not 2, then the letters.
     */
    private List<String> listKey = new ArrayList<>();
    /**
     * Slide bar labels: "历史" is always first, "热门" is added only when cur_index is not 2, then the
     * letters.
     */
    private List<String> slidebarKey = new ArrayList<>();
    private ImageView iv_to_top;
    private ListView mListView;
    private SlideBar mSlideBar;
    private SlidebarAdapter slidebarAdapter;
    TextView tv_mainland, tv_abroad, tv_country, tv_local;
    View underline_mainland, underline_abroad, underline_country;
    LinearLayout layout_mainland, layout_abroad, layout_country, layout_local,layoutHot;
    AutoCompleteTextView autotext;
    TextView tv_cancel, current_letter;


    //0全球  1国内  2 国外
    TextView tv_global,tv_domestic,tv_abroads;
    ImageView iv_local;
    /**
     * cur_index is the list tab (0, 1, 2) passed to getCityList; cur_hot is the highlighted zone
     * button (0 global, 1 domestic, 2 abroad, 3 located city).
     */
    int cur_index, cur_hot;
    MuseumManager manager;
    /**
     * form comes from the "form" extra and goes to both getCityList and the adapter; areaname
     * comes from the "areaname" extra and preselects a zone button.
     */
    String form,areaname;
    /**
     * Loading dialog; each request shows it and onSuccess dismisses it.
     */
    DialogUtil mDialogUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.activity_search_museum);
        // initView starts the first city-list request, so the list loads while the location
        // service is still binding.
        initView();
        binderService();
    }

    private void initView() {
        cur_index = 0;
        // Starts on tab 0, matching cur_index = 0 above.
        manager = new MuseumManager(activity,0);
        mDialogUtil = new DialogUtil(activity);
        layoutHot =  findViewById(R.id.layoutHot);
        current_letter = (TextView) findViewById(R.id.current_letter);
        autotext = (AutoCompleteTextView) findViewById(R.id.autotext);
        autotext.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        iv_to_top = (ImageView) findViewById(R.id.iv_to_top);
        iv_to_top.setOnClickListener(this);
        tv_mainland = (TextView) findViewById(R.id.tv_mainland);
        tv_abroad = (TextView) findViewById(R.id.tv_abroad);
        tv_country = (TextView) findViewById(R.id.tv_country);
        underline_mainland = findViewById(R.id.underline_mainland);
        underline_abroad = findViewById(R.id.underline_abroad);
        underline_country = findViewById(R.id.underline_country);
        layout_mainland = (LinearLayout) findViewById(R.id.layout_mainland);
        layout_abroad = (LinearLayout) findViewById(R.id.layout_abroad);
        layout_country = (LinearLayout) findViewById(R.id.layout_country);
        layout_mainland.setOnClickListener(this);
        layout_abroad.setOnClickListener(this);
        layout_country.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.list);
        mSlideBar = (SlideBar) findViewById(R.id.slideBar);

        tv_global = findViewById(R.id.tv_global);
        tv_domestic = findViewById(R.id.tv_domestic);
        tv_abroads = findViewById(R.id.tv_abroads);
        tv_local = findViewById(R.id.tv_local);
        layout_local = findViewById(R.id.layout_local);
        iv_local = findViewById(R.id.iv_local);
        tv_global.setOnClickListener(this);
        tv_domestic.setOnClickListener(this);
        tv_abroads.setOnClickListener(this);
        layout_local.setOnClickListener(this);

        // Without a saved location city name, the located-city button is hidden, so it cannot
        // select a null zone.
        if(SharedPreference.getLocationCityName()!=null){
            tv_local.setText(SharedPreference.getLocationCityName());
        }else{
            layout_local.setVisibility(View.GONE);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            form = extras.getString("form");
        }
        // When opened from the scenic flow, the zone buttons are hidden and only the city list is
        // used.
        if(form!=null&&form.equals("scenic")){
            //如果来源是景点
            layoutHot.setVisibility(View.GONE);
        }
        if (extras != null) {
            areaname = extras.getString("areaname");
        }
        // areaname is compared with the three fixed zone labels and then with the saved location
        // city. If nothing matches, refreshHotTab is not called and no zone button is highlighted.
        if(areaname.equals("全球")){
            cur_hot = 0;
            refreshHotTab();
        }else if(areaname.equals("国内")){
            cur_hot = 1;
            refreshHotTab();
        }else if(areaname.equals("国外")){
            cur_hot = 2;
            refreshHotTab();
        }else if(areaname.equals(SharedPreference.getLocationCityName())){
            cur_hot = 3;
            refreshHotTab();
        }



        // Turns a touched slide bar label into a list row and shows it in the large overlay; the
        // overlay hides when the touch ends.
        mSlideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String letter) {
                if (isTouched) {
                    current_letter.setVisibility(View.VISIBLE);
                    current_letter.setText(letter);

                    // "历史" and "热门" jump to fixed rows 1 and 2 and use a 30dp overlay, while
                    // single letters use 50dp.
                    if(letter!=null&&letter.equals("历史")){
                        mListView.setSelection(1);
                        current_letter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
                        return;
                    }
                    if(letter!=null&&letter.equals("热门")){
                        mListView.setSelection(2);
                        current_letter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
                        return;
                    }else{
                        current_letter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50);
                    }

                    // Finds the letter's index in letters. A letter that is not present returns at
                    // the last iteration without scrolling. An empty letters list skips the loop
                    // and scrolls using position 0.
                    int position = 0;
                    for (int j = 0; j < letters.size(); j++) {
                        if (letters.get(j).equals(letter)) {
                            position = j;
                            break;
                        } else {
                            if(letters.size() - 1 == j){
                                return;
                            }
                        }
                    }

                    // Adds the number of header rows that init puts before the letters in listKey.
                    // Example on tab 0 with a saved selection: listKey is [当前定位城市, 历史, 热门城市, A,
                    // B], so "B" at index 1 becomes 1+2+1 = 4. On tab 2 there is no hot row, so
                    // the offset is 1, or 2 with a saved selection.
                    if(cur_index!=2){
                        position += 2;
                        if(!SharedPreference.getCitySelect().equals("")){
                            position += 1;
                        }
                    }else{
                        if(SharedPreference.getCitySelect().equals("")){
                            position += 1;
                        }else{
                            position += 2;
                        }
                    }
                    // Any exception from setSelection is swallowed, so a bad position does not end
                    // the touch handling.
                    try{
                        mListView.setSelection(position);
                    }catch (Exception e){

                    }
                } else {
                    current_letter.setVisibility(View.GONE);
                }
            }
        });
        // The callback is registered before the first loadData, so the first response already
        // reaches onSuccess.
        manager.setiGetData(new IGetData() {
            @Override
            public void onSuccess(Object result) {
                // The loading dialog is closed first, so a null result or a missing sorted_city,
                // which return before init(), do not leave it on screen.
                try{
                    mDialogUtil.dismiss();
                }catch (Exception e){

                }
                if(result ==null ){
                    return;
                }
                // Only the result and its sorted_city are checked above; hot cities are read
                // inside init.
                CityInfoBean2 bean = (CityInfoBean2) result;
                if(bean.getResult()==null||bean.getResult().getSorted_city()==null){
                    return;
                }
                init(bean);
            }
        });
        // The dialog is shown before the request and dismissed only in onSuccess, before init()
        // rebuilds the list.
        mDialogUtil.show();
        loadData();
    }
    /**
     * Asynchronous; the data arrives in the IGetData callback set in initView, which calls init.
     */
    private void loadData(){
        manager.getCityList(cur_index,form);
    }

    /**
     * Rebuilds letters, listKey, slidebarKey and the section map from a response. The three lists
     * are cleared first. On an empty sorted_city it returns after clearing them, without setting a
     * new adapter or new slide bar labels.
     */
    private void init(CityInfoBean2 bean) {
        letters.clear();
        listKey.clear();
        slidebarKey.clear();

        HashMap<String, List<CityInfoBean.CityBean>> map = new HashMap<String, List<CityInfoBean.CityBean>>();
        List<CityListInfoBean> sorted_city = bean.getResult().getSorted_city();
        if(sorted_city==null||sorted_city.size() == 0){
            return;
        }


        for (int j = 0; j < sorted_city.size(); j++) {

            String key = sorted_city.get(j).getKey();

            // Entries with a null key are skipped, so they appear in neither letters nor the map.
            if(key==null){
                continue;
            }

            letters.add(key);
            initCityBean_city(sorted_city.get(j).getValue());
            // A duplicate key is added to letters twice, but map.put keeps only the last value for
            // it.
            map.put(key, sorted_city.get(j).getValue());

        }
        // Sections follow natural String order whatever order the server sent.
        Collections.sort(letters);

        // These header rows must stay in step with the offsets in the slide bar listener; adding
        // or removing one shifts every letter jump.
        listKey.add("当前定位城市");

        if(!SharedPreference.getCitySelect().equals("")){
            listKey.add("历史");
        }
        slidebarKey.add("历史");
        if(cur_index!=2){
            listKey.add("热门城市");
            slidebarKey.add("热门");
        }
        listKey.addAll(letters);
        slidebarKey.addAll(letters);

        // Hot cities are used only on tabs 0 and 1. An exception here is printed, and the list is
        // still built, just without hot-city data in the map.
        if(cur_index!=2){
            try{
                initCityBean_city(bean.getResult().getHot_citys());
                map.put("热门城市", bean.getResult().getHot_citys());
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // A new adapter is created on every load with the freshly built keys, map and form, then
        // the slide bar is redrawn with the new labels.
        slidebarAdapter = new SlidebarAdapter(this, listKey, map, form);
        slidebarAdapter.setFromMuseum(true);
        mListView.setAdapter(slidebarAdapter);
        mSlideBar.setLetters(slidebarKey);
        mSlideBar.invalidate();

    }

    /**
     * Marks each bean in place: setCity(true) on tabs 0 and 1, setCity(false) on tab 2. A null
     * list is ignored.
     */
    private void initCityBean_city(List<CityInfoBean.CityBean> value) {
        if(value!=null){
            for (int i = 0; i < value.size(); i++) {
                if(cur_index!=2){
                    value.get(i).setCity(true);
                }else{
                    value.get(i).setCity(false);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks set cur_index, show the dialog, restyle the tabs and reload; onSuccess closes
        // the dialog. Zone clicks set cur_hot, restyle the buttons, then post the zone and finish.
        switch (v.getId()) {
            case R.id.iv_to_top:
                mListView.setSelection(0);
                break;
            case R.id.autotext:
                // The search box does not filter here; it opens SearchCountryActivity with "from"
                // set to "museum".
                Intent intent = new Intent(this, SearchCountryActivity.class);
                intent.putExtra("from", "museum");
                startActivity(intent);
                break;
            case R.id.layout_mainland:
                cur_index = 0;
                mDialogUtil.show();
                refreshTab();
                loadData();
                break;
            case R.id.layout_abroad:
                cur_index = 1;
                mDialogUtil.show();
                refreshTab();
                loadData();
                break;
            case R.id.layout_country:
                cur_index = 2;
                mDialogUtil.show();
                refreshTab();
                loadData();
                break;
            case R.id.tv_cancel:
            // Both ids close the picker without posting a zone.
            case R.id.iv_exit:
                this.finish();
                break;
            case R.id.tv_global:
                cur_hot = 0;
                refreshHotTab();
                selectZone("全球");
                break;
            case R.id.tv_domestic:
                cur_hot = 1;
                refreshHotTab();
                selectZone("国内");
                break;
            case R.id.tv_abroads:
                cur_hot = 2;
                refreshHotTab();
                selectZone("国外");
                break;
            case R.id.layout_local:
                onLocationClick();
                break;
        }
    }

    /**
     * Shared by the located-city button and LocationClickEvent; posts the saved location city name
     * as the zone.
     */
    private void onLocationClick() {
        cur_hot = 3;
        refreshHotTab();
        selectZone(SharedPreference.getLocationCityName());
    }

    /**
     * Colors and underlines exactly one of the three tabs from cur_index; any other value leaves
     * the tabs unchanged.
     */
    private void refreshTab() {
        if (cur_index == 0) {      //国内
            tv_mainland.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_abroad.setTextColor(getResources().getColor(R.color.text_search_color));
            tv_country.setTextColor(getResources().getColor(R.color.text_search_color));
            underline_mainland.setVisibility(View.VISIBLE);
            underline_abroad.setVisibility(View.INVISIBLE);
            underline_country.setVisibility(View.INVISIBLE);
        } else if (cur_index == 1) {                  //国外
            tv_mainland.setTextColor(getResources().getColor(R.color.text_search_color));
            tv_abroad.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_country.setTextColor(getResources().getColor(R.color.text_search_color));
            underline_mainland.setVisibility(View.INVISIBLE);
            underline_abroad.setVisibility(View.VISIBLE);
            underline_country.setVisibility(View.INVISIBLE);
        } else if (cur_index == 2) {                  //国家
            tv_mainland.setTextColor(getResources().getColor(R.color.text_search_color));
            tv_abroad.setTextColor(getResources().getColor(R.color.text_search_color));
            tv_country.setTextColor(getResources().getColor(R.color.colorPrimary));
            underline_mainland.setVisibility(View.INVISIBLE);
            underline_abroad.setVisibility(View.INVISIBLE);
            underline_country.setVisibility(View.VISIBLE);
        }
    }

    //0全球  1国内  2 国外  3定位
    private void refreshHotTab() {
        if(cur_hot==0){
            tv_global.setBackground(getResources().getDrawable(R.drawable.button_museum_area_green));
            tv_global.setTextColor(getResources().getColor(R.color.text_wheel_checked));

            tv_domestic.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_domestic.setTextColor(getResources().getColor(R.color.text_tip_color));

            tv_abroads.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_abroads.setTextColor(getResources().getColor(R.color.text_tip_color));

            layout_local.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_local.setTextColor(getResources().getColor(R.color.text_tip_color));
            iv_local.setBackground(getResources().getDrawable(R.mipmap.icon_dangqiandingwei));
        }else if(cur_hot==1){
            tv_global.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_global.setTextColor(getResources().getColor(R.color.text_tip_color));

            tv_domestic.setBackground(getResources().getDrawable(R.drawable.button_museum_area_green));
            tv_domestic.setTextColor(getResources().getColor(R.color.text_wheel_checked));

            tv_abroads.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_abroads.setTextColor(getResources().getColor(R.color.text_tip_color));

            layout_local.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_local.setTextColor(getResources().getColor(R.color.text_tip_color));
            iv_local.setBackground(getResources().getDrawable(R.mipmap.icon_dangqiandingwei));
        }else if(cur_hot==2){
            tv_global.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_global.setTextColor(getResources().getColor(R.color.text_tip_color));

            tv_domestic.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_domestic.setTextColor(getResources().getColor(R.color.text_tip_color));

            tv_abroads.setBackground(getResources().getDrawable(R.drawable.button_museum_area_green));
            tv_abroads.setTextColor(getResources().getColor(R.color.text_wheel_checked));

            layout_local.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_local.setTextColor(getResources().getColor(R.color.text_tip_color));
            iv_local.setBackground(getResources().getDrawable(R.mipmap.icon_dangqiandingwei));
        }else if(cur_hot==3){
            //定位
            tv_global.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_global.setTextColor(getResources().getColor(R.color.text_tip_color));

            tv_domestic.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_domestic.setTextColor(getResources().getColor(R.color.text_tip_color));

            tv_abroads.setBackground(getResources().getDrawable(R.drawable.button_museum_area_gray));
            tv_abroads.setTextColor(getResources().getColor(R.color.text_tip_color));

            layout_local.setBackground(getResources().getDrawable(R.drawable.button_museum_area_green));
            tv_local.setTextColor(getResources().getColor(R.color.text_wheel_checked));
            iv_local.setBackground(getResources().getDrawable(R.mipmap.icon_dangqiandingwei_lv));
        }
    }

    //选择地区
    public void selectZone(String selectZone) {
        //发送地区选择事件
        ZoneSelectEvent event = new ZoneSelectEvent();
        // The zone label (a fixed label or the location city name) goes out through the default
        // EventBus, and the picker closes right after posting.
        event.setSelectZone(selectZone);
        EventBus.getDefault().post(event);
        activity.finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 0x1010 the adapter's location status is updated, then a new fix is
        // requested. startLocation does nothing while the service is unbound.
        if (requestCode == 0x1010) {
            // 通知adapter定位
            slidebarAdapter.setLocationStatus();
            startLocation();
        }
    }


    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so every use
     * checks it first.
     */
    protected LocationService locationService;

    public void startLocation() {
        if (locationService != null) {
            locationService.startLocation();
        }
    }

    /**
     * On connect, this activity is registered as a LocationService callback, so location fixes
     * arrive in onLocationChange.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = ((LocationService.LocationBinder) service).getLocationClient();
            locationService.addCallback(SearchMuseumActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }
    };

    public void binderService() {
        Intent bindIntent = new Intent(this, LocationService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running; the connection is
        // released in onDestroy.
        bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the callback and the binding made in onCreate, so the service no longer holds
        // or calls this closed picker.
        if (locationService != null) {
            locationService.removeCallback(this);
        }
        unbindService(connection);
    }

    @Override
    public void onLocationChange(BDLocation bdLocation) {
        // Only a request to the runtime to collect garbage; it has no effect on the location data
        // handled below.
        System.gc();
        // 百度定位返回消息
        if (bdLocation.getCity() != null) {
            // The adapter exists only once the first city list has loaded.
            if (slidebarAdapter != null) {
                slidebarAdapter.notifyDataSetChanged();
            }
            // A fix with a city replaces the label; a fix without a city hides the located-city
            // button.
            tv_local.setText(bdLocation.getCity());
        } else {
            layout_local.setVisibility(View.GONE);
        }
    }



    /**
     * EventBus 2 delivers events to onEventMainThread methods of registered subscribers on the
     * main thread. A city chosen elsewhere closes this picker.
     */
    public void onEventMainThread(CitySelectEvent event){
        finish();
    }

    /**
     * Handled exactly like a tap on the located-city button.
     */
    public void onEventMainThread(LocationClickEvent event){
        onLocationClick();
    }
}
