/*
 * Shows the user's liked items in one of two modes, picked from a popup under the title. Mode 0
 * pages between a voice list and a comment list using tabs; mode 1 shows only the comment list and
 * hides the tabs. Both pages are AudioListFragment instances that receive their object type (1 or
 * 5) and the current mode as arguments. current_index is the shared state: it picks the title from
 * the popup_digg string array, the popup's selected row, and which fragments go into the list the
 * pager adapter was built with. Opening with fromPush "1" starts in mode 1.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvino.thailandtong.view.adapter.BroccoliAdapter;
import com.jalvino.thailandtong.view.adapter.PagerAdapter.CommentPagerAdapter;
import com.jalvino.thailandtong.view.fragment.AudioListFragment;
import com.jalvino.thailandtong.view.widget.view.PopupWindows;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的点赞界面
 */
public class DiggActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private ImageView mBackIv;

    private ViewPager vp;
    private TabLayout tabLayout;
    RecyclerView recyclerView;
    PopupWindows popupWindows;
    View pop_trigger_view;
    /**
     * Titles from R.array.popup_digg, indexed by current_index, so the array needs at least two
     * entries.
     */
    String[] list;
    int current_index = 0;//0语音，1评论
    /**
     * Handed to the adapter once, then cleared and refilled in place by resetFragements; after a
     * mode change only notifyDataSetChanged is called.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    CommentPagerAdapter pagerAdapter;
    String fromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digg);
        // Read before initView because initPageFragment checks it to choose the starting mode.
        fromPush = getIntent().getStringExtra("fromPush");
        initView();
        loadData();
    }

    private void loadData() {
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        BroccoliAdapter adapter = new BroccoliAdapter(1);
        recyclerView.setAdapter(adapter);

        list = new String[2];
        list = getResources().getStringArray(R.array.popup_digg);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setPadding(0, 0, 0, 0);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.txt_mydigg);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_xiala_lv);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitle.setCompoundDrawables(null, null, drawable, null);

        vp = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Must come after list and mTitle are set above, because the push case writes list[1] into
        // the title.
        initPageFragment();
        pop_trigger_view = findViewById(R.id.pop_trigger_view);
        pop_trigger_view.setOnClickListener(this);
    }

    private void initPageFragment() {
        List<String> title = new ArrayList<String>();
        title.add(getResources().getString(R.string.tab_fm));
        title.add(getResources().getString(R.string.tab_comment));
        // Only the exact string "1" selects comment mode; null or any other value keeps mode 0.
        if (fromPush != null && fromPush.equals("1")) {
            current_index = 1;
            mTitle.setText(list[1]);
            tabLayout.setVisibility(View.GONE);
        }
        pagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(), this, resetFragements(), title);
        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Builds fresh fragments on every call and refills the shared list. Mode 0 gives [voice,
     * comment] and mode 1 gives [comment] alone. The title list built in initPageFragment keeps
     * two entries either way, while the tab bar is hidden in mode 1.
     */
    private List<Fragment> resetFragements() {
        Bundle b1 = new Bundle();
        b1.putInt("obj_type_id", 1);
        b1.putInt("current_index", current_index);

        Bundle b2 = new Bundle();
        b2.putInt("obj_type_id", 5);//评论
        b2.putInt("current_index", current_index);

        Fragment fragment1 = new AudioListFragment();
        fragment1.setArguments(b1);
        Fragment fragment2 = new AudioListFragment();
        fragment2.setArguments(b2);

        fragments.clear();
        if (current_index == 0) {
            fragments.add(fragment1);
        }
        fragments.add(fragment2);
        return fragments;
    }

    /**
     * Hides the RecyclerView on the refresh event; the next mode change in onPopUpClick makes it
     * visible again.
     */
    public void onEvent(MessageEvent event) {
        if (event.getEventId() == EventIds.App.GJPrefresh) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.pop_trigger_view:
                popup(v);
                break;
        }
    }


    private void popup(View view) {
        List<String> data = Arrays.asList(list);
        // Passes current_index so the popup can mark the active mode; its rows come from the same
        // title array.
        popupWindows = new PopupWindows(this, view, view, data, new OnGroupItemClick(), current_index);
        popupWindows.show();
    }

    /**
     * Choosing the mode already shown does nothing. Otherwise, going from 1 to 0 for example, it
     * shows the tabs and sets the title to list[0]. It then clears the pager's views, refills the
     * fragment list with two pages and asks the adapter to refresh.
     */
    private void onPopUpClick(int position) {
        if (current_index == position)
            return;

        current_index = position;
        if (current_index == 0) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        mTitle.setText(list[current_index]);
        vp.removeAllViews();
        recyclerView.setVisibility(View.VISIBLE);
        resetFragements();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Launch helper that stores fromPush as the extra onCreate reads; "1" opens in comment mode.
     */
    public static void open(Activity context, String fromPush) {
        XLog.e("fromPush000", fromPush);
        Intent intent = new Intent(context, DiggActivity.class);
        intent.putExtra("fromPush", fromPush);
        context.startActivity(intent);
    }

    public class OnGroupItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismisses the popup before switching; position is the clicked row's index and
            // becomes the new mode.
            PopupWindow popupWindow = popupWindows;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            onPopUpClick(position);
        }
    }
}
