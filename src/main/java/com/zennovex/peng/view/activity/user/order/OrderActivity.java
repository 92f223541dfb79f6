/*
 * Shows the user's orders in four tabs: all, unpaid, paid and cancelled. Each tab is an
 * OrderFragment set to a status string. The paytype passed to open picks the tab selected in
 * onResume, and the tab listener writes the chosen tab back into paytype, so a resumed screen
 * returns to the last tab. An OrderEvent from EventBus switches to the paid or unpaid tab and
 * makes that fragment reload. MyPagerAdapter serves the four fixed fragment instances, with titles
 * from TITLES_RESOURCE.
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

import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.fragment.OrderFragment;

import de.greenrobot.event.EventBus;

/**
 * 功能描述：订单列表
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
   private OrderFragment allOrderFragment;
    private OrderFragment noPayFragment;
    private OrderFragment hadPayFragment;
    private OrderFragment hadCancelFragment;

    private ImageView mBackIv;
    private TextView mTitle;
    private TabLayout tabLayout;
    private ViewPager vp;
    /**
     * Set to true whenever this screen is created; nothing in this class sets it back.
     */
    public static boolean showTip=false;

    private String paytype;

    /**
     * Puts paytype in the extras. onCreate reads it through getExtras(), so the screen is meant to
     * be started this way, with one of "-1", "0", "1" or "2".
     */
    public static void open(Activity activity,String paytype){
        Intent i = new Intent(activity, OrderActivity.class);
        i.putExtra("paytype",paytype);
        activity.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTip=true;
        // Registers so onEventMainThread receives OrderEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_order);
        initView();
        paytype=getIntent().getExtras().getString("paytype");

        allOrderFragment=new OrderFragment();
        noPayFragment=new OrderFragment();
        hadPayFragment=new OrderFragment();
        hadCancelFragment=new OrderFragment();

        // Status strings per tab: "-1" all, "0" unpaid, "1" paid, "2" cancelled. These same
        // strings are matched against paytype in onResume and onTabSelected.
        allOrderFragment.setOrderType("-1");
        noPayFragment.setOrderType("0");
        hadPayFragment.setOrderType("1");
        hadCancelFragment.setOrderType("2");

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Re-set on every resume. Selecting a tab records its status in paytype. For example,
        // choosing tab 2 stores "1", so the next onResume selects tab 2 again.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    paytype="-1";
                    vp.setCurrentItem(0);
                } else if (tab.getPosition() == 1) {
                    paytype="0";
                    vp.setCurrentItem(1);
                } else if (tab.getPosition() == 2) {
                    paytype="1";
                    vp.setCurrentItem(2);
                } else if (tab.getPosition() == 3) {
                    paytype="2";
                    vp.setCurrentItem(3);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        XLog.i("ycc","order---selected--"+paytype);
        // Selects the tab that matches paytype; a value outside the four strings leaves the
        // current tab unchanged.
        if (paytype.equals("0")){
            tabLayout.getTabAt(1).select();
        }else if (paytype.equals("1")){
            tabLayout.getTabAt(2).select();
        }else if (paytype.equals("2")){
            tabLayout.getTabAt(3).select();
        }else if (paytype.equals("-1")){
            tabLayout.getTabAt(0).select();
        }
    }
    private void initView() {
        mTitle = ((TextView) findViewById(R.id.tv_title));
        mBackIv = ((ImageView) findViewById(R.id.iv_exit));
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.order_totalorder);
        vp = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
    /**
     * greenrobot EventBus runs this on the main thread, so it can touch the tabs directly. A true
     * getPay selects paid and reloads it; false selects unpaid, as posted after a login.
     */
    public void onEventMainThread(OrderEvent payBean) {
        XLog.i("ycc","orderaaacit===111");
        if (payBean.getPay()){
           XLog.i("ycc","orderaaacit===222");
            tabLayout.getTabAt(2).select();
            hadPayFragment.loadData();
        }else {
            tabLayout.getTabAt(1).select();
            noPayFragment.loadData();
        }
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
     * Tab titles. The length of 4 sets the page count, and the order must match the fragments
     * returned by getItem.
     */
    public static final int[] TITLES_RESOURCE = new int[]{
            R.string.order_all,
            R.string.order_nopay,
            R.string.order_hadpay,
            R.string.order_hadcancel
    };

    private  class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to all, unpaid and paid; any other position falls to the
            // cancelled fragment.
            return position == 0 ? allOrderFragment :(position == 1 ? noPayFragment :(position == 2 ? hadPayFragment:hadCancelFragment));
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
