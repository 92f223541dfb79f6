/*
 * Shows the user's own comments as seven tabbed pages, each a comment fragment set up by an
 * argument Bundle, under a title that doubles as a dropdown of comment categories. The category
 * picked in the PopupWindows menu becomes current_index, which is written into every page's
 * arguments. Changing it, or getting RESULT_OK back from any started activity, refills the shared
 * fragments list and tells the pager adapter to rebuild. Launch extras set the starting state:
 * fromPush "1" preselects category 1, and type chooses the first visible tab; open sets both.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.adapter.BroccoliAdapter;
import com.jalvino.thailandtong.view.adapter.PagerAdapter.CommentPagerAdapter;
import com.jalvino.thailandtong.view.fragment.CommentListFragment;
import com.jalvino.thailandtong.view.fragment.CourseCommentFragment2;
import com.jalvino.thailandtong.view.fragment.MuseumCommentFragment;
import com.jalvino.thailandtong.view.widget.view.PopupWindows;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentActivity extends BaseActivity implements OnClickListener {
	

    private TabLayout tabLayout;
    private ViewPager vp;
    
    /**
     * 返回，标题
     */
    private ImageView mBackIv;

    private TextView mTitle;
    /**
     * Kept so the item listener can dismiss the open menu; a new one is created on each title tap.
     */
    PopupWindows popupWindows;

    /**
     * Index of the selected category in the popup menu. It is passed to every page and compared in
     * onPopUpClick so that picking the same entry again is skipped.
     */
    int current_index =0;
    CommentPagerAdapter pagerAdapter;

    /**
     * Popup menu labels from R.array.popup_comment, which also supply the title text; this is not
     * the local tab-title list built in initPageFragment.
     */
    String[] list;
    
    /**
     * One list object kept for the activity's lifetime: resetFragements clears and refills it, and
     * this same instance is what initPageFragment hands to the adapter.
     */
    List<Fragment> fragments=new ArrayList<>();
    RecyclerView recyclerView;
    String fromPush,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        fromPush=getIntent().getStringExtra("fromPush");
        type=getIntent().getStringExtra("type");
        
        initView();
        loadData();
        // type counts tabs from 1, so "3" opens the third page (index 2). "1" or a missing extra
        // leaves the first page, and a non-numeric value is printed and ignored. This runs after
        // initView because the pager needs its adapter first.
        if (type != null && !type.equals("1")) {
        	try {
				vp.setCurrentItem(Integer.parseInt(type) - 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    private void loadData() {
    	
	}

	private void initView() {
        

        // Vertical list backed by BroccoliAdapter(2); it is made visible whenever the category
        // changes and hidden again by a GJPrefresh event.
        recyclerView=(RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(new BroccoliAdapter(2));

        list =new String[2];
        // Must be loaded before initPageFragment runs, since that method reads this.list[1] for
        // launches from a push.
        list= getResources().getStringArray(R.array.popup_comment);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.txt_my_comment);

        // 设置标题右侧下拉图片
        Drawable rightImg = getResources().getDrawable(R.mipmap.icon_xiala_lv);
        rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
        mTitle.setCompoundDrawables(null, null, rightImg, null);

        vp = (ViewPager) findViewById(R.id.vp);
        // Keeps up to five pages on each side of the visible one alive. From the first tab, pages
        // two to six stay built and only the seventh is dropped.
        vp.setOffscreenPageLimit(5);
        
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        initPageFragment();

        mTitle.setOnClickListener(this);
    }

    private void initPageFragment() {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.tab_indicator_destination));
        list.add(getResources().getString(R.string.tab_indicator_scenic));
        list.add(getResources().getString(R.string.tab_indicator_exhibiton));
        list.add(getResources().getString(R.string.tab_fm));
        list.add(getResources().getString(R.string.tab_indicator_painting));
        list.add(getResources().getString(R.string.tab_course_title));
        list.add(getResources().getString(R.string.tab_indicator_stategy));
        // A launch with fromPush "1" starts on category 1. This has to happen before
        // resetFragements so that the bundles carry the new index and the title shows its label.
        if(fromPush!=null && fromPush.equals("1")){
            current_index =1;
            mTitle.setText(this.list[1]);
        }
        
        // The titles here are seven tab labels that match, by position, the seven fragments
        // returned by resetFragements.
        pagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(),this, resetFragements(), list);
        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Builds seven new fragments whose arguments carry obj_type_id, the current category index and
     * a from value, then puts them into the fragments field. The order of the list, not the bundle
     * or fragment numbering, fixes the page: bundle9 becomes page 0 and bundle2 becomes page 6.
     * Callers rebuild the pager with notifyDataSetChanged afterwards.
     */
    private List<Fragment> resetFragements(){

        Bundle bundle1 = new Bundle();
        bundle1.putInt("obj_type_id", 8);
        bundle1.putInt("current_index", current_index);
        bundle1.putInt("from", 10);
        
        Bundle bundle2 = new Bundle();
        bundle2.putInt("obj_type_id", 3);
        bundle2.putInt("current_index", current_index);
        bundle2.putInt("from", 8);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("obj_type_id", 7);
        bundle3.putInt("current_index", current_index);
        bundle3.putInt("from", 9);
        
        Bundle bundle4 = new Bundle();
        bundle4.putInt("obj_type_id", 1);
        bundle4.putInt("current_index", current_index);
        bundle4.putInt("from", 7);

        Bundle bundle6 = new Bundle();
        bundle6.putInt("obj_type_id", 9);
        bundle6.putInt("current_index", current_index);
        bundle6.putInt("from", 11);
        
        Bundle bundle7 = new Bundle();
        bundle7.putInt("obj_type_id", 10);
        bundle7.putInt("current_index", current_index);
        bundle7.putInt("from", 13);
        
        Bundle bundle9 = new Bundle();
        bundle9.putInt("obj_type_id", 11);
        bundle9.putInt("current_index", current_index);
        bundle9.putInt("from", 14);

        
        Fragment fragment1 = new MuseumCommentFragment();
        fragment1.setArguments(bundle1);
        
        Fragment fragment2 = new MuseumCommentFragment();
        fragment2.setArguments(bundle6);
        
        Fragment fragment3 = new CommentListFragment();
        fragment3.setArguments(bundle4);

        Fragment fragment4 = new CommentListFragment();
        fragment4.setArguments(bundle2);

        Fragment fragment5 = new CourseCommentFragment2();
        fragment5.setArguments(bundle3);
     
        Fragment fragment7= new CommentListFragment();
        fragment7.setArguments(bundle7);
        
        Fragment fragment8 = new MuseumCommentFragment();
        fragment8.setArguments(bundle9);
        
        // Refills the existing list in place; after the first call no new list is handed to the
        // adapter.
        fragments.clear();
        fragments.add(fragment8);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment7);
        fragments.add(fragment5);
        fragments.add(fragment4);
        
        return fragments;
    }


    /**
     * Receives MessageEvent posts and handles only GJPrefresh, which hides the list that
     * onPopUpClick makes visible.
     */
    public void onEvent(MessageEvent event){
        switch(event.getEventId()) {
        case EventIds.App.GJPrefresh:
           recyclerView.setVisibility(View.GONE);
            break;
    }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_title:
                popup(v);
                break;
        }
    }

    //弹出
    private void popup(View v) {
        // Wraps the label array as a fixed-size list for the menu; current_index goes to the menu
        // as well.
        List<String> list = Arrays.asList(this.list);
        popupWindows = new PopupWindows(this, v, v, list, new OnGroupItemClick(),current_index);
        popupWindows.show();
    }

    /**
     * Closes the menu before applying the choice, so it is dismissed even when the same entry is
     * picked and onPopUpClick returns early.
     */
    public class OnGroupItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (popupWindows != null) {
                popupWindows.dismiss();
            }
                onPopUpClick(position);

        }
    }

    //切换到弹出菜单中选中的分类,重建各页
    private void onPopUpClick(int position) {
        // Picking the category that is already active does nothing, so the pages are not rebuilt.
        if(current_index ==position){
            return;
        }
        current_index = position;
        mTitle.setText(this.list[position]);
        // Removes the pager's child views, then rebuilds the fragments and notifies the adapter.
        // The list below stays visible until a GJPrefresh event hides it.
        vp.removeAllViews();
        recyclerView.setVisibility(View.VISIBLE);

        resetFragements();
        pagerAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so RESULT_OK for any request code rebuilds the pages with
        // the current category.
        switch (resultCode){
            case Activity.RESULT_OK:
                reset();
                break;
        }
    }

    /**
     * Same rebuild as a category change, but current_index, the title and the list's visibility
     * are left as they are.
     */
    public void reset() {
        vp.removeAllViews();
        resetFragements();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Launcher that sets both extras read in onCreate; either one may be null.
     */
    public static void open(Activity activity, String fromPush,String type) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("fromPush",fromPush);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

}
