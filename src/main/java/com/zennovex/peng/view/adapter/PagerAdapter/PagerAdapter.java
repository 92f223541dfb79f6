/*
 * Supplies the pages and tab titles of a fragment pager from a list of title strings. The
 * constructor adds the scenic title and creates three fragments that share one argument bundle.
 * setHasStrategy and setHasFm then add or remove the strategy and FM titles. getCount and
 * getPageTitle read the list, and getItem maps each title back to its fragment, so tab order
 * follows the order in which titles were added.
 */
package com.zennovex.peng.view.adapter.PagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bratetra.fmmodule.view.fragment.FmListFragment;
import com.zennovex.peng.R;
import com.zennovex.peng.view.fragment.ScenicListFragment;
import com.zennovex.peng.view.fragment.StategyFragment;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private FragmentActivity fragmentActivity;
    private List<String> titles = new ArrayList<>();
    private int pageNum = 0;
    private ScenicListFragment scenicFragment;
    private StategyFragment stategyFragment;
    private FmListFragment fmListFragment;

    public PagerAdapter(FragmentManager fm, FragmentActivity activity, int countryId, int cityId, String cityName, String keyword) {
        super(fm);
        fragmentActivity = activity;
        titles.add(fragmentActivity.getResources().getString(R.string.tab_indicator_scenic));
        // One bundle object is given to all three fragments, so each receives the same type,
        // country, city and keyword values.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 112);
        bundle.putInt("countryId", countryId);
        bundle.putInt("cityId", cityId);
        bundle.putString("cityName", cityName);
        bundle.putString("keyword", keyword);
        scenicFragment = new ScenicListFragment();
        stategyFragment = new StategyFragment();
        fmListFragment = new FmListFragment();
        scenicFragment.setArguments(bundle);
        stategyFragment.setArguments(bundle);
        fmListFragment.setArguments(bundle);
    }

    @Override
    public Fragment getItem(int position) {
        // Picks the fragment by comparing the title at this position with three literal titles; a
        // title that matches none of them yields null.
        return titles.get(position).equals("景区") ? scenicFragment : (titles.get(position)).equals("攻略") ? stategyFragment : (titles.get(position)).equals("FM") ? fmListFragment : null;
    }

    /**
     * Calling with true twice adds the title twice, so the count grows by two; remove drops only
     * the first matching entry.
     */
    public void setHasStrategy(boolean bo) {
        if (bo) {
            this.titles.add("攻略");
        } else {
            this.titles.remove("攻略");
        }
    }

    /**
     * Follows the same add and remove rules as setHasStrategy, so duplicates are possible.
     */
    public void setHasFm(boolean hasFm) {
        if (hasFm) {
            titles.add("FM");
        } else {
            titles.remove("FM");
        }
    }

    @Override
    public int getCount() {
        // The page count equals the number of titles, which is one right after construction.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
