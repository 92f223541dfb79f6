/*
 * Hosts two tabs in a ViewPager with a TabLayout: scenic search results and strategy results. The
 * parent pushes results in through the pass methods, which forward them to the two child fragments
 * that the pager also shows. onCreate either finds children restored by the child fragment manager
 * or creates new ones, so both paths hold the same instances.
 */
package com.zennovex.peng.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.ActivityEntity;
import com.zennovex.peng.model.bean.response.SenicListBean;

import java.util.List;

public class ScenicStategyFragment extends BaseFragment  implements View.OnClickListener{

    private ViewPager vp;
    private TabLayout tabLayout;
    private SearchScenicListFragment scenicListFragment;
    private SearchStategyFragment searchStategyFragment;
    /**
     * Tab titles; its length fixes the page count at 2.
     */
    public static final int[] TITLES_RESOURCE = {R.string.tab_indicator_scenic, R.string.tab_indicator_stategy};
    private LinearLayout mResultLl;
    private LinearLayout mNothingRl;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=new Bundle();
        // After recreation the child fragments restored by the child manager are reused, so the
        // pager and the pass* methods share the same instances; otherwise new ones are created.
        if (savedInstanceState != null) {
            // Looks children up under FragmentPagerAdapter's default tag, built from the pager id
            // and position.
            scenicListFragment = (SearchScenicListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
            searchStategyFragment = (SearchStategyFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        }
        if (scenicListFragment == null) {
            scenicListFragment = new SearchScenicListFragment ();
        }
        if (searchStategyFragment == null) {
            searchStategyFragment = new SearchStategyFragment();
        }
    }

    /**
     * Null-checked, so results can be passed before the child exists.
     */
    public void passSearchSenicArgument(SenicListBean.Result result){
        if (scenicListFragment!=null) {
            scenicListFragment.passSearchArgument(result);
        }
    }

    /**
     * Requires onCreateView to have run, since it switches the pager to the strategy tab after
     * passing the results.
     */
    public void passSearchStategyArgument(List<ActivityEntity> result){
        searchStategyFragment.passSearchStategyArgument(result);
        vp.setCurrentItem(1);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_senic_stategy, null);
        vp=(ViewPager) view.findViewById(R.id.vp);
        tabLayout=(TabLayout) view.findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Child fragment manager, so the tabs are owned by this fragment and restored with it.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
        mResultLl = (LinearLayout) view.findViewById(R.id.ll_result);
        mNothingRl = (LinearLayout) view.findViewById(R.id.rl_nothing);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fields set in onCreate, so the pager shows the same instances that
            // receive results.
            return position == 0 ? scenicListFragment:searchStategyFragment;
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
