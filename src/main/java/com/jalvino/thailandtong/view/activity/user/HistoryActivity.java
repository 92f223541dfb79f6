/*
 * Browsing-history screen with three tabs in a ViewPager: scenic spots, audio and courses, titled
 * from TITLES_RESOURCE. loadHistory reads the saved scenic and course lists from SharedPreference.
 * It drops scenic entries without a name and writes the cleaned list back. It hands the lists to
 * the fragments as arguments before attaching the adapter. Opening the screen with the extra
 * from="fm" selects the audio tab.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.view.fragment.AudioListFragment;
import com.jalvino.thailandtong.view.fragment.CoursePriceListFragment;
import com.jalvino.thailandtong.view.fragment.SearchScenicListFragment;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.util.List;

/**
 * @描述： 浏览记录
 **/
public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private TextView mTitle;
    private Activity activity;
    private SearchScenicListFragment scenicListFragment;
    private AudioListFragment audioListFragment;
    private CoursePriceListFragment courseFragment;
    private TabLayout tabLayout;
    private ViewPager vp;
    /**
     * Array order fixes the page order (0 scenic, 1 audio, 2 course), matching getItem, and its
     * length is the page count.
     */
    public final int[] TITLES_RESOURCE = new int[]{R.string.tab_indicator_scenic, R.string.tab_indicator_fm, R.string.tab_indicator_course};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_history);
        initView();
    }

    String from;

    private void initView() {
        LinearLayout rl_nothing = (LinearLayout) findViewById(R.id.rl_nothing);

        // Created here because loadHistory sets its arguments.
        scenicListFragment = new SearchScenicListFragment();


        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setPadding(0,0,0,0);

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText("浏览记录");
        vp = (ViewPager) findViewById(R.id.vp);
        // A limit of 3 keeps every page's neighbours alive, so with three pages all fragments stay
        // created.
        vp.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Must run before the tab selection below, because setCurrentItem needs the adapter that
        // loadHistory attaches.
        loadHistory();

        if (getIntent()!= null){
            from = getIntent().getStringExtra("from");
            // Only the exact value "fm" moves to page 1; null or any other value leaves the first
            // tab selected.
            if (from != null && from.equals("fm")){
                vp.setCurrentItem(1);
            }
        }

    }

    private void loadHistory() {
        // When nothing was saved this is null, and the null goes into the bundle unchanged.
        List<ActivateScenicBean> recent_click_scenic = (List<ActivateScenicBean>) SharedPreference.getObject(activity, "recent_click_scenic");
        if (recent_click_scenic != null){
            for (int i=0;i<recent_click_scenic.size();i++){
                if (recent_click_scenic.get(i).getName() == null){
                    // The i-- undoes the loop increment, so the element that shifted into slot i
                    // is checked too; with names [null, null, "A"], both nulls are removed.
                    recent_click_scenic.remove(i);
                    i--;
                }
            }
            // Writes the cleaned list back, so nameless entries also leave storage, not only this
            // view.
            SharedPreference.saveObject(activity, recent_click_scenic, "recent_click_scenic");
        }


        Bundle bundle = new Bundle();
        bundle.putSerializable("beans", (Serializable) recent_click_scenic);
        scenicListFragment.setArguments(bundle);

        List recent_click_audio = (List) SharedPreference.getObject(activity, "recent_click_audio");
        audioListFragment = new AudioListFragment();
        Bundle bundle1 = new Bundle();
        // The audio fragment receives only the transfer_audio_list flag in its arguments.
        bundle1.putBoolean("transfer_audio_list",true);
        audioListFragment.setArguments(bundle1);

        List recent_click_course = (List) SharedPreference.getObject(activity, "recent_click_course");
        courseFragment = new CoursePriceListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("transfer_course_list",true);
        // This list may be null when nothing is stored; it is passed as it is.
        bundle2.putSerializable("beans",(Serializable)recent_click_course);
        courseFragment.setArguments(bundle2);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // Creates one tab per adapter page, with titles taken from getPageTitle.
        tabLayout.setupWithViewPager(vp);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
        }
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in loadHistory; any position other than 0 or 1 maps to
            // the course fragment.
            if (position == 0) {
                return scenicListFragment;
            } else if (position == 1) {
                return audioListFragment;
            } else {
                return courseFragment;
            }
        }


        @Override
        public int getCount() {
            return TITLES_RESOURCE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from TITLES_RESOURCE by position, so they follow the same order as the
            // pages.
            String string = getResources().getString(TITLES_RESOURCE[position]);
            return string;
        }
    }
}
