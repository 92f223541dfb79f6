/*
 * Feeds a fragment pager whose pages are chosen by title text. getItem compares the title at a
 * position with three fixed strings and returns the scenic, strategy or FM fragment, each built
 * once in the constructor. All three fragments get the same Bundle of location and search values.
 * After construction, titles holds a single entry read from string resources, and getTitles
 * returns that same list object.
 */
package com.jalvino.thailandtong.view.adapter.PagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvino.thailandtong.view.fragment.ScenicListFragment;
import com.jalvino.thailandtong.view.fragment.StategyFragment;
import com.bratetra.fmmodule.view.fragment.FmListFragment;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

	private List<String> titles = new ArrayList<>();
	private ScenicListFragment scenicFragment;
	private StategyFragment stategyFragment;
	private FragmentActivity fragmentActivity;
	private FmListFragment fmListFragment;
	public PagerAdapter(FragmentManager fm, FragmentActivity fragmentActivity, int countryId, int cityId, String cityName, String keyword, String provinceId) {
		super(fm);
		this.fragmentActivity = fragmentActivity;
		titles.add(fragmentActivity.getResources().getString(R.string.tab_indicator_scenic));
		// Shared arguments: type is fixed at 112, and the country, city, province and keyword
		// values are passed through unchanged.
		Bundle b = new Bundle();
		b.putInt("type", 112);
		b.putInt("countryId", countryId);
		b.putInt("cityId", cityId);
		b.putString("cityName", cityName);//城市名
		b.putString("keyword", keyword);
		b.putString("province_id", provinceId);
		scenicFragment = new ScenicListFragment();
		stategyFragment = new StategyFragment();
		fmListFragment = new FmListFragment();
		scenicFragment.setArguments(b);
		stategyFragment.setArguments(b);
		fmListFragment.setArguments(b);
	}

	public List<String> getTitles() {
		return titles;
	}
	
	@Override
	public Fragment getItem(int position) {
		if(titles.get(position).equals("景区"))
		{
			return scenicFragment;
		}
		else if(titles.get(position).equals("攻略"))
		{
			return stategyFragment;
		}
		else if(titles.get(position).equals("FM"))
		{
			return fmListFragment;
		}
		// A title that matches none of the three strings yields null.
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

	public ScenicListFragment getScenicFragment(){
		return scenicFragment;
	}
}
