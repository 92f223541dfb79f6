/*
 * Hosts two tabbed pages in a ViewPager: the scenic search list and the strategy search list, with
 * tab labels taken from TITLES_RESOURCE. onCreate creates the two child fragments, and the inner
 * FragmentPagerAdapter hands them out. That adapter uses the child fragment manager, so the pages
 * live inside this fragment.
 */
package com.jalvino.thailandtong.view.fragment;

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

public class ScenicStategyFragment extends BaseFragment implements View.OnClickListener {


    private ViewPager vp;
    private TabLayout tabLayout;

    /**
     * The order matches getItem: index 0 is the scenic page and index 1 the strategy page. Its
     * length sets the page count.
     */
    public static final int[] TITLES_RESOURCE = {
            R.string.tab_indicator_scenic, R.string.tab_indicator_stategy
    };
    private SearchScenicListFragment scenicListFragment;
    private SearchStategyFragment searchStategyFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = new Bundle();
        // Pages are created only on a fresh start. After a restore, FragmentPagerAdapter finds its
        // earlier fragments in the child fragment manager by tag and calls getItem only for pages
        // it does not already hold.
        if (savedInstanceState == null) {
            scenicListFragment = new SearchScenicListFragment();
            searchStategyFragment = new SearchStategyFragment();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_senic_stategy, null);
        vp = (ViewPager) view.findViewById(R.id.vp);
        tabLayout = (TabLayout) view.findViewById(R.id.table_layout);
        // Fixed mode spreads both tabs across the width. setupWithViewPager takes the tab titles
        // from getPageTitle.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(vp);
        LinearLayout ll_result = (LinearLayout) view.findViewById(R.id.ll_result);
        LinearLayout rl_nothing = (LinearLayout) view.findViewById(R.id.rl_nothing);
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
            // Any position other than 0 returns the strategy page. getCount limits positions to 0
            // and 1.
            if (position == 0) {
                return scenicListFragment;
            } else {
                return searchStategyFragment;
            }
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
