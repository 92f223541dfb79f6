/*
 * Shows what was bought in one order in three tabs, scenic, city and country, each an
 * OrderCityFragment given its type and the order id from the intent. onCreate builds the pager,
 * then asks OrderManager for the order's packages. The success callback selects the first tab
 * whose scenic list has entries. When the isOvertime extra is "0", that callback also passes the
 * city package scenics to deleteJson, which removes their stored files under the app's external
 * "scenics" directory and their cached detail entries.
 */
package com.jalvino.thailandtong.view.activity.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.OrderCityBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.jalvino.thailandtong.view.fragment.OrderCityFragment;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/*
* 我的订单
* 景区城市列表
* */
public class OrderCityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title order must match getItem and the fragment types set in onCreate; its length, three, is
     * the page count.
     */
    public static final int[] TITLES_RESOURCE = new int[]{R.string.order_city_scenic, R.string.order_city_city, R.string.order_city_country};
    private ViewPager vp;
    private TabLayout tabLayout;
    private OrderCityFragment fragment1, fragment2, fragment3;
    private TextView mTitle;
    private ImageView mBackIv;
    private String orderId;
    private OrderManager orderManager;
    private String isOvertime;

    /**
     * Both extras are plain strings; isOvertime is only ever compared with "0".
     */
    public static void open(Activity activity, String orderId, String isOvertime) {
        Intent intent = new Intent(activity, OrderCityActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isOvertime", isOvertime);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_city);
        initView();
        XLog.i("ycc", "gaooyuuyoe==aaa");
        orderId = getIntent().getStringExtra("orderId");
        isOvertime = getIntent().getStringExtra("isOvertime");
        fragment1 = new OrderCityFragment();
        fragment2 = new OrderCityFragment();
        fragment3 = new OrderCityFragment();
        // All three fragments share the order id and differ only in type.
        fragment1.setConfig(OrderCityFragment.TYPE_SCENIC, orderId);
        fragment2.setConfig(OrderCityFragment.TYPE_CITY, orderId);
        fragment3.setConfig(OrderCityFragment.TYPE_COUNTRY, orderId);

        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        vp.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(vp);

        // Maps each tab position to the pager page of the same index.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    vp.setCurrentItem(0);
                } else if (tab.getPosition() == 1) {
                    vp.setCurrentItem(1);
                } else if (tab.getPosition() == 2) {
                    vp.setCurrentItem(2);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        orderManager = new OrderManager(this);
        orderManager.setOrderCityListener(new OrderManager.OrderCityListener() {
            @Override
            public void onSuccess(OrderCityBean cityBean) {
                // A null response or result selects no tab and deletes nothing.
                if (cityBean != null && cityBean.getResult() != null) {
                    // 选中第一个有数据的tab
                    List<ScenicBean> listSingle = new ArrayList<>();
                    List<ScenicBean> listCity = new ArrayList<>();
                    if (cityBean.getResult().getSingle_package() != null)
                        listSingle = cityBean.getResult().getSingle_package().getScenics();
                    if (cityBean.getResult().getCity_package() != null) {
                        try {
                            listCity = cityBean.getResult().getCity_package().getScenics();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (cityBean.getResult().getCountry_package() != null)
                        cityBean.getResult().getCountry_package().getCountrys();
                    // Worked cases: singles present gives tab 0; no singles but city scenics gives
                    // tab 1; neither gives tab 2, whether or not the country package holds
                    // anything.
                    int selectIndex = 0;
                    if (listSingle == null || listSingle.size() == 0){
                        selectIndex = 1;
                    }
                    // 最后跳转。显示有数据的信息
                    if ((listSingle == null || listSingle.size() == 0) && (listCity == null || listCity.size() == 0)) {
                        selectIndex = 2;
                    }
                    tabLayout.getTabAt(selectIndex).select();
                    // Only the city package scenics are cleaned up, and only when isOvertime is
                    // exactly "0"; a null city list skips it.
                    if (isOvertime != null && isOvertime.equals("0") && listCity != null) {
                        deleteJson(listCity);
                    }
                }
            }
        });
        // Issued after the listener is set so the callback above handles the response.
        orderManager.getOrderCity(1, orderId, "", "");
    }

    /**
     * For each scenic that FileUtil.checkFile reports for its id, deletes its folder and JSON file
     * under the external "scenics" directory and drops its cached detail response. With no
     * external files directory it shows a toast and deletes nothing; an empty list does nothing.
     */
    public void deleteJson(List<ScenicBean> list) {
        //sd卡存储文件
        String dirPath = null;
        // getExternalFilesDir returns null when shared storage is unavailable, so the path is
        // taken only after this check.
        if (this.getExternalFilesDir("scenics") != null) {
            dirPath = this.getExternalFilesDir("scenics").getAbsolutePath();
        } else {
            ToastUtil.showLongToast(this, R.string.can_not_get_starage_state);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            //判断文件是否存在
            if (FileUtil.checkFile(list.get(i).getId())) {
                // Example: for id "12" this removes <dir>/scenic/12 and then
                // <dir>/scenic/12/12.json.
                FileUtil.deleteFile(dirPath + "/scenic/" + list.get(i).getId());
                FileUtil.deleteFile(this.getExternalFilesDir("scenics").getAbsolutePath() + "/scenic/" + list.get(i).getId() + "/" + list.get(i).getId() + ".json");
                // The cache key is the scenic detail URL followed by the id and "?marker=1", so it
                // must match the key the detail response was stored under.
                ACache.get().remove(APIURL.URL_SCENIC_DETAILL() + list.get(i).getId() + "?marker=1");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText("已购买景区");;
        vp = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return fragment1;
            } else if (position == 1) {
                return fragment2;
            }
            // Position 2, and any position past it, gets the country fragment.
            return fragment3;
        }

        @Override
        public int getCount() {
            return TITLES_RESOURCE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(TITLES_RESOURCE[position]);
        }
    }
}
