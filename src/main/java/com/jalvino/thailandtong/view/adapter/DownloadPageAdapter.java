/*
 * Supplies a two-page pager whose page fragments are built once in the constructor and then
 * returned by title. getItem looks up the title at the given position and returns the matching
 * fragment instance, or null for any other title. The titles list and the fragments must therefore
 * be kept in step if pages are added.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvino.thailandtong.view.fragment.DownloadFmFragment;
import com.jalvino.thailandtong.view.fragment.DownloadScenicFragment;

import java.util.ArrayList;
import java.util.List;

public class DownloadPageAdapter extends FragmentPagerAdapter {
    /**
     * The order of this list sets both the page order and the tab titles.
     */
    private List<String> titles;
    private DownloadScenicFragment downloadScenicFragment;
    private DownloadFmFragment downloadFmFragment;
    public DownloadPageAdapter(FragmentManager fm, FragmentActivity activity) {
        super(fm);
        titles = new ArrayList<>();
        titles.add("景区");
        titles.add("FM");
        downloadScenicFragment = new DownloadScenicFragment();
        downloadFmFragment = new DownloadFmFragment();
    }

    /**
     * Gives the caller the same instance that the pager shows.
     */
    public DownloadScenicFragment getDownloadScenicFragment(){
        return downloadScenicFragment;
    }


    @Override
    public Fragment getItem(int position) {
        // Pages are matched by title string, not by index, so reordering the titles reorders the
        // pages.
        if (titles.get(position).equals("景区")){
            return downloadScenicFragment;
        }else if (titles.get(position).equals("FM")){
            return downloadFmFragment;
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
