/*
 * Lists cities in two tabs, domestic and foreign, each grouped under the uppercase first letter of
 * the city's pinyin. On creation the activity fetches the full city list. Pressing send or enter
 * in the search box sends the trimmed keyword to the same endpoint. Both responses go through
 * initUI, which rebuilds four shared lists (sorted letter titles and matching city groups for each
 * tab) and passes them to the two WeatherCityList fragments. The progress dialog opened before
 * each request is closed by initUI on success, or by the callbacks on an error code or failure.
 */
package com.jalvino.thailandtong.view.activity.discover;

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

import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.request.SearchCityRequest;
import com.jalvino.thailandtong.model.bean.response.AllCityResponse;
import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.jalvino.thailandtong.view.adapter.TabFragmentAdapter;
import com.jalvino.thailandtong.view.fragment.WeatherCityList;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * @description 搜索城市列表
 */
public class SearchCityActivity extends BaseActivity {
    private Activity activity;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private FragmentPagerAdapter mAdapter;
    /**
     * Index-matched with mTitleList: index 0 is the domestic tab and index 1 the foreign tab.
     */
    private List<Fragment> mFragmentList;   //fragment集合
    private List<String> mTitleList;    //表头集合
    private WeatherCityList homeCityFragment;        //国内城市列表片段
    private WeatherCityList foreignCityFragment;    //国际城市列表片段

    private DialogUtil mDialog; //显示进度框

    //中国城市数据内容
    private List<String> chinaTitles = new ArrayList<>();
    /**
     * chinaContents.get(i) holds the cities whose pinyin starts with chinaTitles.get(i). The
     * foreign pair follows the same rule. All four lists are cleared and refilled on every
     * response, and the same list objects are passed to the fragments again.
     */
    private List<List<CityEntity>> chinaContents = new ArrayList<>();
    //国际城市数据内容
    private List<String> foreignTitles = new ArrayList<>();
    private List<List<CityEntity>> foreignContents = new ArrayList<>();

    private AutoCompleteTextView mAutoTv;   //自动填充控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        activity = this;
        mDialog = new DialogUtil(this);
        initView();     //初始化控件
        loadData();     //请求网络数据
    }

    private void initView() {
        mViewPager = ((ViewPager) findViewById(R.id.viewPager));
        mTabLayout = ((TabLayout) findViewById(R.id.tabLayout));

        mAutoTv = (AutoCompleteTextView) findViewById(R.id.autotext);
        //点击键盘发送键或回车键
        mAutoTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or an enter key. The event can be null for IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String inputKey = mAutoTv.getText().toString().trim();

                    // Blank input after trimming sends nothing, but the action is still consumed
                    // by returning true.
                    if (!inputKey.equals("")) {
                        //请求搜索数据
                        searchCityData(inputKey);
                    }
                    return true;
                }
                return false;
            }
        });
        //页面片段
        mFragmentList = new ArrayList<>();
        homeCityFragment = new WeatherCityList();
        foreignCityFragment = new WeatherCityList();
        mFragmentList.add(homeCityFragment);
        mFragmentList.add(foreignCityFragment);
        //表头内容
        mTitleList = new ArrayList<>();
        mTitleList.add("境内");
        mTitleList.add("境外");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (mTitleList != null && mTitleList.size() > 0) {
            //表头
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        }

        //设置数据
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter((TabFragmentAdapter) mAdapter);
        //关联tab_layout和view_pager
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * @description 获取全部城市操作
     */
    private void loadData() {
        // Shown before the request. It is closed by initUI, the error-code branch or onFailure.
        mDialog.show();
        AbstractRequest<AllCityResponse> request = new JsonAbsRequest<AllCityResponse>(APIURL.URL_GET_ALL_CITY()) {
        };
        request.setHttpListener(new HttpListener<AllCityResponse>() {
            @Override
            public void onSuccess(AllCityResponse data, Response<AllCityResponse> response) {
                super.onSuccess(data, response);
                XLog.i("获取全部城市数据", data.toString());
                // Only error code "1" is treated as success; any other code shows the server's
                // errorMsg.
                if (data.getErrorCode().equals("1")) {
                    initUI(data);
                } else {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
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
     * @param key 输入的关键字
     * @description 搜索城市数据操作
     */
    private void searchCityData(String key) {
        mDialog.show();
        // Uses the same URL as loadData but wraps the keyword in SearchCityRequest. The result
        // goes through initUI just the same, so the search results replace the contents of both
        // tabs.
        SearchCityRequest searchCityRequest = new SearchCityRequest(key);
        AbstractRequest<AllCityResponse> request = new JsonAbsRequest<AllCityResponse>(APIURL.URL_GET_ALL_CITY(), searchCityRequest) {
        };
        request.setHttpListener(new HttpListener<AllCityResponse>() {
            @Override
            public void onSuccess(AllCityResponse data, Response<AllCityResponse> response) {
                super.onSuccess(data, response);
                XLog.i("获取搜索城市数据", data.toString());
                if (data.getErrorCode().equals("1")) {
                    initUI(data);
                } else {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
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
     * @description 向各个表头传递数据显示界面
     */
    private void initUI(AllCityResponse data) {
        // Runs in two passes: first it collects the distinct letter titles, then it fills one city
        // group per title.
        if (data.getErrorCode().equals("1")) {
            chinaTitles.clear();
            foreignTitles.clear();
            chinaContents.clear();
            foreignContents.clear();
            // Counts the country entries in the result, not individual cities.
            int size = data.getResult().size();
            List<AllCityResponse.Result> datas = data.getResult();
            for (int i = 0; i < size; i++) {
                /****************************生成表头******************************/
                List<CityEntity> citys = datas.get(i).getCitys();
                int citySize = 0;
                if (citys != null) {
                    citySize = citys.size();
                }
                String country_name = datas.get(i).getCountry_name();
                // A null country name counts as China, so those cities go to the domestic tab. The
                // second pass uses the same test, so each city is grouped on the same side it was
                // titled on.
                if (country_name == null || country_name.equals("中国")) {
                    //里面表示中国
                    for (int j = 0; j < citySize; j++) {
                        // Cities with missing or blank pinyin are skipped here and removed in the
                        // second pass, so they appear in neither tab.
                        String pingyin = citys.get(j).getPingyin() == null ? null : citys.get(j).getPingyin().trim();
                        if (pingyin == null || pingyin.equals("")) {
                            continue;
                        }
                        // For example, " beijing " trims to "beijing", its first letter "b"
                        // becomes title "B", and a later "baoding" adds nothing because "B" is
                        // already listed.
                        String first = pingyin.substring(0, 1);
                        if (!chinaTitles.contains(first.toUpperCase())) {
                            chinaTitles.add(first.toUpperCase());
                        }
                    }
                } else {
                    //外面表示国外国家名称
                    for (int j = 0; j < citySize; j++) {
                        String pingyin = citys.get(j).getPingyin() == null ? null : citys.get(j).getPingyin().trim();
                        if (pingyin == null || pingyin.equals("")) {
                            continue;
                        }
                        String first = pingyin.substring(0, 1);
                        if (!foreignTitles.contains(first.toUpperCase())) {
                            foreignTitles.add(first.toUpperCase());
                        }
                    }
                }
            }

            //给表头排序
            Collections.sort(chinaTitles);
            // Natural String order, so "B" comes before "S". Contents are built in this title
            // order to keep the two lists paired by index.
            Collections.sort(foreignTitles);

            /****************************生成与表头对应的内容******************************/
            //生成中国表头
            for (int i = 0; i < chinaTitles.size(); i++) {
                List<CityEntity> content = new ArrayList<>();
                String title = chinaTitles.get(i);
                for (int j = 0; j < size; j++) {
                    String country_name = datas.get(j).getCountry_name();
                    //表示中国
                    if (country_name != null && !country_name.equals("中国")) {
                        continue;
                    }
                    List<CityEntity> cityEntities = datas.get(j).getCitys();
                    if (cityEntities == null || cityEntities.size() == 0) {
                        continue;
                    }
                    Iterator<CityEntity> iterator = cityEntities.iterator();
                    while (iterator.hasNext()) {
                        CityEntity cityEntity = iterator.next();
                        String pingyin = cityEntity.getPingyin() == null ? null : cityEntity.getPingyin().trim();
                        if (pingyin == null || pingyin.equals("")) {
                            // Entries are removed from the response's own lists, both blank ones
                            // and matched cities, so each city ends up in exactly one group and
                            // later titles scan fewer entries. For example, domestic pinyins
                            // beijing, shanghai and baoding with titles [B, S] give [[beijing,
                            // baoding], [shanghai]].
                            iterator.remove();
                            continue;
                        }
                        if (pingyin.substring(0, 1).toUpperCase().equals(title)) {
                            content.add(cityEntity);
                            iterator.remove();
                        }
                    }
                }

                chinaContents.add(content);
            }
            //生成国外国名表头
            for (int i = 0; i < foreignTitles.size(); i++) {
                List<CityEntity> content = new ArrayList<>();
                String title = foreignTitles.get(i);
                for (int j = 0; j < size; j++) {
                    String country_name = datas.get(j).getCountry_name();
                    //表示国外
                    if (country_name == null || country_name.equals("中国")) {
                        continue;
                    }
                    List<CityEntity> cityEntities = datas.get(j).getCitys();
                    if (cityEntities == null || cityEntities.size() == 0) {
                        continue;
                    }
                    Iterator<CityEntity> iterator = cityEntities.iterator();
                    while (iterator.hasNext()) {
                        CityEntity cityEntity = iterator.next();
                        String pingyin = cityEntity.getPingyin() == null ? null : cityEntity.getPingyin().trim();
                        if (pingyin == null || pingyin.equals("")) {
                            iterator.remove();
                            continue;
                        }
                        if (pingyin.substring(0, 1).toUpperCase().equals(title)) {
                            content.add(cityEntity);
                            iterator.remove();
                        }
                    }
                }

                foreignContents.add(content);
            }

            XLog.i("chinaContents的内容", chinaContents.toString());
            XLog.i("foreignContents的内容", foreignContents.toString());

            //向国外、国内片段传递数据
            foreignCityFragment.setArgument(foreignTitles, foreignContents);
            homeCityFragment.setArgument(chinaTitles, chinaContents);

            // The success path closes the dialog only here, after both fragments have their data.
            mDialog.dismiss();
        }
    }

}
