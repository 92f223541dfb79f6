/*
 * Supplies a two-page fragment pager with a museum page and an exhibition page, each titled by a
 * fixed string. The constructor builds both fragments once. getItem hands back those same
 * instances by matching the title at the requested position, so the order of titles decides the
 * order of pages.
 */
package com.jalvino.thailandtong.view.adapter.PagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvino.thailandtong.view.fragment.ExhibitionFragmentNew;
import com.jalvino.thailandtong.view.fragment.MuseumFragmentNew;

import java.util.ArrayList;
import java.util.List;

public class MuseumExhibitionAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private MuseumFragmentNew mMuseumFragmentNew;
    private ExhibitionFragmentNew mExhibitionFragmentNew;

    public MuseumExhibitionAdapter(FragmentManager fm,FragmentActivity fragmentActivity) {
        super(fm);
        titles.add("博物馆");
        titles.add("展览");

        // One Bundle, left empty, is set as the arguments of both fragments.
        Bundle b = new Bundle();
        mMuseumFragmentNew = new MuseumFragmentNew();
        mMuseumFragmentNew.setArguments(b);

        mExhibitionFragmentNew = new ExhibitionFragmentNew();
        mExhibitionFragmentNew.setArguments(b);
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside the two titles throws IndexOutOfBoundsException from ArrayList.get.
        if (titles.get(position).equals("博物馆")) {
            return mMuseumFragmentNew;
        } else if (titles.get(position).equals("展览")) {
            return mExhibitionFragmentNew;
        }
        return null;
    }



    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
