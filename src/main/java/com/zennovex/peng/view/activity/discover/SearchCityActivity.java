/*
 * Shows a city picker split into domestic and foreign tabs, each tab a WeatherCityList fragment
 * fed with index letters and the cities under each letter. On start it fetches the full city list.
 * Submitting text in the search box fetches from the same URL with a SearchCityRequest, and both
 * replies go through initUI. initUI rebuilds the four title/content lists, groups cities by the
 * upper-cased first letter of their trimmed pinyin, and pushes the result to both fragments. A
 * progress dialog is shown before each request and dismissed on failure, on an error code, or at
 * the end of initUI.
 */
package com.zennovex.peng.view.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.request.SearchCityRequest;
import com.zennovex.peng.model.bean.response.AllCityResponse;
import com.zennovex.peng.model.bean.response.CityEntity;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.TabFragmentAdapter;
import com.zennovex.peng.view.fragment.WeatherCityList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchCityActivity extends BaseActivity {
    private Activity activity;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private AutoCompleteTextView mAutoTv;
    private WeatherCityList homeCityFragment;
    private WeatherCityList foreignCityFragment;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private FragmentPagerAdapter mAdapter;

    /**
     * chinaTitles.get(i) labels the group chinaContents.get(i), and the same index pairing holds
     * for the foreign lists.
     */
    private List<String> chinaTitles = new ArrayList<>();//国内城市的拼音标题
    private List<List<CityEntity>> chinaContents = new ArrayList<>();//国内城市按拼音标题归类
    private List<String> foreignTitles = new ArrayList<>();//海外城市的拼音标题
    private List<List<CityEntity>> foreignContents = new ArrayList<>();//海外城市按拼音标题归类

    private DialogUtil mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        activity = this;
        mDialog = new DialogUtil(activity);
        initView();
        loadData();
    }

    private void initView() {
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tabLayout);

        mAutoTv = findViewById(R.id.autotext);
        // The send action or any Enter key event starts a search; the event is reported as handled
        // even when the trimmed text is empty and no search runs.
        mAutoTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEND || (null != keyEvent && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String cityName = mAutoTv.getText().toString().trim();
                    if (!cityName.equals("")) {
                        searchCityData(cityName);
                    }
                    ret = true;
                }
                return ret;
            }
        });

        // Fragment order fixes the page order: index 0 is domestic and index 1 foreign, matching
        // mTitleList.
        mFragmentList = new ArrayList<>();
        homeCityFragment = new WeatherCityList();
        foreignCityFragment = new WeatherCityList();
        mFragmentList.add(homeCityFragment);
        mFragmentList.add(foreignCityFragment);


        mTitleList = new ArrayList<>();
        mTitleList.add("境内");
        mTitleList.add("境外");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The list has just been filled with two titles, so both tabs are added;
        // setupWithViewPager below then binds the tab strip to the pager pages.
        if (mTitleList != null && mTitleList.size() > 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        }

        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Loads every city; on error code "1" initUI builds the lists and closes the dialog, otherwise
     * the server message is toasted and the dialog closed.
     */
    private void loadData() {
        mDialog.show();
        JsonAbsRequest<AllCityResponse> request = new JsonAbsRequest<AllCityResponse>(APIURL.URL_GET_ALL_CITY()) {
        };
        request.setHttpListener(new HttpListener<AllCityResponse>() {
            @Override
            public void onSuccess(AllCityResponse allCityResponse, Response<AllCityResponse> response) {
                super.onSuccess(allCityResponse, response);
                XLog.i("获取全部城市数据", allCityResponse.toString());
                if (allCityResponse.getErrorCode().equals("1")) {
                    initUI(allCityResponse);
                } else {
                    ToastUtil.showLongToast(activity, allCityResponse.getErrorMsg());
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<AllCityResponse> response) {
                super.onFailure(e, response);
                mDialog.dismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Same flow as loadData but passes the city name in a SearchCityRequest to the same URL, so
     * the matches replace the current lists through initUI.
     */
    private void searchCityData(String cityName) {
        mDialog.show();
        SearchCityRequest bean = new SearchCityRequest(cityName);
        JsonAbsRequest<AllCityResponse> request = new JsonAbsRequest<AllCityResponse>(APIURL.URL_GET_ALL_CITY(), bean) {
        };
        request.setHttpListener(new HttpListener<AllCityResponse>() {
            @Override
            public void onSuccess(AllCityResponse allCityResponse, Response<AllCityResponse> response) {
                super.onSuccess(allCityResponse, response);
                XLog.i("获取搜索城市数据", allCityResponse.toString());
                if (allCityResponse.getErrorCode().equals("1")) {
                    initUI(allCityResponse);
                } else {
                    ToastUtil.showLongToast(activity, allCityResponse.getErrorMsg());
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<AllCityResponse> response) {
                super.onFailure(e, response);
                mDialog.dismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    private void initUI(AllCityResponse allCityResponse) {
        // Repeats the success check made by the callers; the lists are cleared so a search fully
        // replaces the previous grouping.
        if (allCityResponse.getErrorCode().equals("1")) {
            chinaTitles.clear();
            foreignTitles.clear();
            chinaContents.clear();
            foreignContents.clear();

            int size = allCityResponse.getResult().size();
            //选出所有的标题(判断是否属于中国)
            int childsize;
            List<AllCityResponse.Result> results = allCityResponse.getResult();
            // The first pass collects distinct index letters, and a null country name counts as
            // domestic; for example, pinyin "beijing", " Baoding" and "shanghai" under China give
            // the titles B and S.
            for (int i = 0; i < size; i++) {
                List<CityEntity> citys = results.get(i).getCitys();
                if (citys != null) {
                    childsize = citys.size();
                } else {
                    childsize = 0;
                }

                String tmp = results.get(i).getCountry_name();
                if (tmp == null || tmp.equals("中国")) {
                    //属于中国
                    for (int j = 0; j < childsize; j++) {

                        String cityName = citys.get(j).getPingyin() == null ? null : citys.get(j).getPingyin().trim();
                        // Entries whose pinyin is null or empty after trimming add no title.
                        if (cityName == null || cityName.equals("")) {
                            continue;
                        }
                        // Only the first character is used, and it is upper-cased before the
                        // duplicate check, so "b" and "B" share one title.
                        String ch = cityName.substring(0, 1);
                        if (!chinaTitles.contains(ch.toUpperCase())) {
                            chinaTitles.add(ch.toUpperCase());
                        }
                    }
                } else {
                    //不属于中国
                    for (int j = 0; j < childsize; j++) {
                        String cityName = citys.get(j).getPingyin() == null ? null : citys.get(j).getPingyin().trim();
                        if (cityName == null || cityName.equals("")) {
                            continue;
                        }
                        String ch = cityName.substring(0, 1);
                        if (!foreignTitles.contains(ch.toUpperCase())) {
                            foreignTitles.add(ch.toUpperCase());
                        }
                    }
                }
            }
            // Sorting fixes the title order; the content lists below are built in that same order,
            // so the indexes stay paired.
            Collections.sort(chinaTitles);
            Collections.sort(foreignTitles);

            //按标题归类内容数组
            for (int i = 0; i < chinaTitles.size(); i++) {
                List<CityEntity> mlist = new ArrayList<>();
                String tmpTitle = chinaTitles.get(i);
                for (int j = 0; j < size; j++) {
                    String tmp = results.get(j).getCountry_name();
                    if (tmp == null || tmp.equals("中国")) {
                        List<CityEntity> citys = results.get(j).getCitys();
                        if (citys == null || citys.size() == 0) {
                            continue;
                        }
                        Iterator<CityEntity> chk_it = citys.iterator();
                        while (chk_it.hasNext()) {
                            CityEntity cityEntity = chk_it.next();
                            String cityName = cityEntity.getPingyin() == null ? null : cityEntity.getPingyin().trim();
                            if (cityName == null || cityName.equals("")) {
                                // Removal goes through the iterator, so it modifies the response's
                                // own city lists: blank entries and already grouped cities are
                                // taken out, leaving fewer entries for later titles to scan.
                                chk_it.remove();
                                continue;
                            }
                            String ch = cityName.substring(0, 1);
                            if (ch.toUpperCase().equals(tmpTitle)) {
                                mlist.add(cityEntity);
                                chk_it.remove();
                            }
                        }
                    }
                }
                chinaContents.add(mlist);
            }
            for (int i = 0; i < foreignTitles.size(); i++) {
                List<CityEntity> mlist = new ArrayList<>();
                String tmpTitle = foreignTitles.get(i);
                for (int j = 0; j < size; j++) {
                    String tmp = results.get(j).getCountry_name();
                    // The foreign pass excludes null country names, matching the first pass, which
                    // counted them as domestic.
                    if (tmp != null && !tmp.equals("中国")) {
                        List<CityEntity> citys = results.get(j).getCitys();
                        if (citys == null || citys.size() == 0) {
                            continue;
                        }
                        Iterator<CityEntity> chk_it = citys.iterator();
                        while (chk_it.hasNext()) {
                            CityEntity cityEntity = chk_it.next();
                            String cityName = cityEntity.getPingyin() == null ? null : cityEntity.getPingyin().trim();
                            if (cityName == null || cityName.equals("")) {
                                chk_it.remove();
                                continue;
                            }
                            String ch = cityName.substring(0, 1);
                            if (ch.toUpperCase().equals(tmpTitle)) {
                                mlist.add(cityEntity);
                                chk_it.remove();
                            }
                        }
                    }
                }
                foreignContents.add(mlist);
            }


            XLog.i("chinaContents的内容", chinaContents.toString());
            XLog.i("foreignContents的内容", foreignContents.toString());

            foreignCityFragment.setArgument(foreignTitles, foreignContents);
            homeCityFragment.setArgument(chinaTitles, chinaContents);
            // The dialog is dismissed only after both fragments have been given their titles and
            // contents.
            mDialog.dismiss();
        }
    }

}
