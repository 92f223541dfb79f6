/*
 * Serves the given fragments and titles to a ViewPager through FragmentStatePagerAdapter. Both
 * lists are held by reference, so changes the caller makes show after notifyDataSetChanged.
 */
package com.jalvino.thailandtong.view.adapter.PagerAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * Pages of the comment and like lists. The screens refill the fragment list in place and call
 * notifyDataSetChanged, so every page is rebuilt from the list then.
 */
public class CommentPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public CommentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every current page as gone, so after
        // notifyDataSetChanged it destroys them all and asks getItem again.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer titles than fragments; a page without a title gets "".
        return position < titles.size() ? titles.get(position) : "";
    }
}
