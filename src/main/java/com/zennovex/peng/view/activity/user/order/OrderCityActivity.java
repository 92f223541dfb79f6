/*
 * Shows the scenic areas bought under one order, in three tabs: scenic, city and country. Each tab
 * is an OrderCityFragment given its type and the order id. After the pager and tab listener are
 * set up, onCreate asks OrderManager for the order's packages. The response is used here only to
 * decide which tab to select first: the first one with data, falling back to country. Tab
 * selections are forwarded to the pager by position.
 */
package com.zennovex.peng.view.activity.user.order;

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

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.OrderCityBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.presenter.user.order.OrderManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.fragment.OrderCityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：已购买景区
 */
public class OrderCityActivity extends BaseActivity implements View.OnClickListener {
   private OrderCityFragment fragment1;
    private OrderCityFragment fragment2;
    private OrderCityFragment fragment3;

    private ImageView mBackIv;
    private TextView mTitle;
    private TabLayout tabLayout;
    private ViewPager vp;
    /**
     * Set to true on each creation; nothing in this class resets it.
     */
    public static boolean showTip=false;
    private String orderId;

    public static void open(Activity activity,String orderId){
        Intent i = new Intent(activity, OrderCityActivity.class);
        i.putExtra("orderId",orderId);
        activity.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTip=true;
        setContentView(R.layout.activity_order_city);
        initView();
        XLog.i("ycc","gaooyuuyoe==aaa");

        // Comes from open(). If the screen is started without that extra, getStringExtra returns
        // null, and that null is passed on to the fragments and the request.
        orderId=getIntent().getStringExtra("orderId");
        fragment1=new OrderCityFragment();
        fragment2=new OrderCityFragment();
        fragment3=new OrderCityFragment();
        // All three fragments share the same orderId and differ only in the type constant.
        fragment1.setConfig(OrderCityFragment.TYPE_SCENIC,orderId);
        fragment2.setConfig(OrderCityFragment.TYPE_CITY,orderId);
        fragment3.setConfig(OrderCityFragment.TYPE_COUNTRY,orderId);


        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);

        // Maps tab positions 0 to 2 directly to the same pager pages.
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

        orderManager=new OrderManager(this);
        // The listener is set before getOrderCity is called, so the response has a handler when it
        // arrives.
        orderManager.setOrderCityListener(new OrderManager.OrderCityListener() {
            @Override
            public void onSuccess(OrderCityBean bean) {

                // A null bean or result leaves the tab selection unchanged.
                if (bean!=null&&bean.getResult()!=null){
                    // Both lists start empty, so a missing package counts the same as a package
                    // with no scenics.
                    List<ScenicBean> scenicBeen1=new ArrayList<ScenicBean>();
                    List<ScenicBean> scenicBeen2=new ArrayList<ScenicBean>();
                    if (bean.getResult().getSingle_package()!=null){
                        scenicBeen1=bean.getResult().getSingle_package().getScenics();
                    }
                    if (bean.getResult().getCity_package()!=null){
                        scenicBeen2=bean.getResult().getCity_package().getScenics();
                    }
                    if (bean.getResult().getCountry_package()!=null){
                        bean.getResult().getCountry_package().getCountrys();
                    }
                    // 选中第一个有数据的标签页
                    int itme=0;
                    if (scenicBeen1==null||scenicBeen1.size()==0){
                        itme=1;
                    }
                    if ((scenicBeen1==null||scenicBeen1.size()==0)&&(scenicBeen2==null||scenicBeen2.size()==0)){
                        itme=2;
                    }
                    // itme is always 0, 1 or 2, so it stays within the three tabs.
                    tabLayout.getTabAt(itme).select();
                }
            }
        });
        // The arguments 1, orderId, "" and "" go to getOrderCity unchanged; the reply arrives in
        // the listener above.
        orderManager.getOrderCity(1,orderId,"","");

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
        mTitle = ((TextView) findViewById(R.id.tv_title));
        mBackIv = ((ImageView) findViewById(R.id.iv_exit));
        mBackIv.setOnClickListener(this);
        mTitle.setText("已购买景区");
        vp = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_exit://返回
                finish();
                break;
        }

    }

    /**
     * Tab titles. The length of 3 sets the page count, and the order must match getItem and the
     * fragment types.
     */
    public static final int[] TITLES_RESOURCE = new int[]{
            R.string.order_city_scenic,
            R.string.order_city_city,
            R.string.order_city_country
    };
    private OrderManager orderManager;
    private  class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is scenic and 1 is city; any other position gets the country fragment.
            return position == 0 ? fragment1 :(position == 1 ? fragment2 :fragment3);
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
