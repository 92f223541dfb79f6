/*
 * Shows orders in four swipeable tabs, each an OrderFragment filtered by a type code: positions 0
 * to 3 map to "-1", "0", "1" and "2". The caller passes one of those codes as the paytype extra.
 * onCreate builds the fragments and pager, and onResume registers the tab listener and then
 * selects the tab matching paytype. Selecting a tab moves the pager and stores its code back in
 * paytype, so a later resume returns to the last chosen tab. Order events from the event bus jump
 * to the paid or unpaid tab and reload that fragment.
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

import com.jalvino.thailandtong.view.fragment.OrderFragment;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

public class OrderActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Used as the offscreen page limit; with four pages it keeps every page's fragment attached
     * while the user swipes between tabs.
     */
    private static final int TAB_COUNT = 4;
    /**
     * Title order must match getItem and the type codes set in onCreate; its length, four, is the
     * page count.
     */
    public static final int[] TITLES_RESOURCE = new int[]{R.string.order_all, R.string.order_nopay, R.string.order_hadpay, R.string.order_hadcancel};


    private ViewPager vp;
    private TabLayout tabLayout;
    private OrderFragment allOrderFragment, noPayFragment, hadPayFragment, hadCancelFragment;

    private TextView mTitle;
    private ImageView mBackIv;
    private String paytype;

    /**
     * The paytype extra is read in onCreate and picks the first tab in onResume; values other than
     * the four codes select no tab there.
     */
    public static void open(Activity activity, String paytype) {
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("paytype", paytype);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        initView();
        paytype = getIntent().getExtras().getString("paytype");
        allOrderFragment = new OrderFragment();
        noPayFragment = new OrderFragment();
        hadPayFragment = new OrderFragment();
        hadCancelFragment = new OrderFragment();

        // These codes match the tab positions used in onTabSelected and onResume; changing one
        // needs the same change in both places.
        allOrderFragment.setOrderType("-1");
        noPayFragment.setOrderType("0");
        hadPayFragment.setOrderType("1");
        hadCancelFragment.setOrderType("2");

        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mPagerAdapter);
        vp.setOffscreenPageLimit(TAB_COUNT);
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the selection below so that selecting the tab for paytype also runs this
        // listener and moves the pager.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Example: tapping the third tab (position 2) sets paytype to "1" and shows page
                // 2.
                if (tab.getPosition() == 0) {
                    paytype = "-1";
                    vp.setCurrentItem(0);
                } else if (tab.getPosition() == 1) {
                    paytype = "0";
                    vp.setCurrentItem(1);
                } else if (tab.getPosition() == 2) {
                    paytype = "1";
                    vp.setCurrentItem(2);
                } else if (tab.getPosition() == 3) {
                    paytype = "2";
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

        XLog.i("ycc", "order---selected--" + paytype);
        // Example: open(activity, "1") selects tab 2, which fires the listener above and shows the
        // paid orders page.
        if (paytype.equals("0")) {
            tabLayout.getTabAt(1).select();
        } else if (paytype.equals("1")) {
            tabLayout.getTabAt(2).select();
        } else if (paytype.equals("2")) {
            tabLayout.getTabAt(3).select();
        } else if (paytype.equals("-1")) {
            tabLayout.getTabAt(0).select();
        }


    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.order_totalorder);
        vp = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Event bus callback on the main thread: a paid result jumps to the paid tab and reloads it,
     * otherwise, for a signed-in user, to the unpaid tab and refreshes it.
     */
    public void onEventMainThread(OrderEvent orderEvent) {
        XLog.i("ycc", "orderaaacit===111");
        if (orderEvent.getPay()) {       //已支付
            XLog.i("ycc", "orderaaacit===222");
            // Selecting the tab moves the pager through the listener; loadData then reloads the
            // paid list.
            tabLayout.getTabAt(2).select();
            hadPayFragment.loadData();
        } else if (SmuserManager.isLogin()) {
            // Logging out posts OrderEvent(false) too; a logged-out refresh fails, logs out again
            // and would post it once more.
            tabLayout.getTabAt(1).select();
            noPayFragment.onRefresh();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
        }
    }

    /**
     * Returns the four fragments built in onCreate rather than new ones; any position above 2
     * yields the cancelled fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return allOrderFragment;
            } else if (position == 1) {
                return noPayFragment;
            } else if (position == 2) {
                return hadPayFragment;
            }
            return hadCancelFragment;
        }

        @Override
        public int getCount() {
            return TITLES_RESOURCE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes TITLES_RESOURCE, so it must stay below getCount.
            return getResources().getString(TITLES_RESOURCE[position]);
        }
    }
}
