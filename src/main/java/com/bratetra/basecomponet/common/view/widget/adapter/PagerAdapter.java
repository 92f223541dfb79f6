/*
 * Pages a list of fragments with matching titles in a ViewPager, on top of
 * FragmentStatePagerAdapter. getItem hands out the stored fragments. getItemPosition marks every
 * page as gone, so notifyDataSetChanged rebuilds them all. setFragments first removes the old
 * fragments from the FragmentManager and then installs the new list. Titles are read by position
 * and must cover every page index.
 */
package com.bratetra.basecomponet.common.view.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragmentList;

    private FragmentActivity fragmentActivity;

    private List<String> titles = new ArrayList<String>();

    private int pageNum = 0;

    FragmentManager fm;

    /**
     * The manager passed here is both given to the superclass and kept for setFragments, so both
     * must be the same manager.
     */
    public PagerAdapter(FragmentManager fm, FragmentActivity fragmentActivity, List<Fragment> fragmentList, List<String> titles) {
        super(fm);

        this.fragmentList = fragmentList;
        this.fm = fm;
        this.fragmentActivity = fragmentActivity;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentList.get(position);
        // A null entry yields a new blank Fragment on each request instead of failing.
        return fragment == null ? new Fragment() : fragment;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * 返回POSITION_NONE，notifyDataSetChanged()时重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if titles has fewer entries than fragmentList.
        return titles.get(position);
    }

    /**
     * 刷新Fragment
     */

    public void setFragments(ArrayList fragments) {
        if (fragmentList != null) {
            // Removes every old non-null fragment in a single transaction.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fragmentList) {
                if (f != null) {
                    ft.remove(f);
                }
            }
            ft.commit();
            // Runs the removal at once, so the old fragments are gone before notifyDataSetChanged
            // asks for new pages; if they were still attached, the same instances could be reused.
            fm.executePendingTransactions();
        }

        // Takes a raw ArrayList, so its elements must be Fragments, or getItem fails when it reads
        // them.
        fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * Does not refresh the pager, so new titles show only after the next notifyDataSetChanged.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
