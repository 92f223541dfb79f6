/*
 * Shows the user's favorites in eight tabbed lists inside a NoScrollViewPager, with a row of type
 * chips above that also switch pages. onCreate either builds the eight fragments (one class serves
 * two tabs through a "type" argument, and so does another) or, after a restore, takes them back
 * from the FragmentManager by the pager's tags. initView then wires the chips, list, title bar and
 * pager, and reads the access token that the four load methods send to the collect-list URL. Each
 * load passes its list to one fragment through passData. MyCollectManager then fetches the chip
 * types, and its callback fills the chip adapter.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.request.MyCollectRequest;
import com.jalvino.thailandtong.model.bean.response.CourseListBean;
import com.jalvino.thailandtong.model.bean.response.FavTypeResponse;
import com.jalvino.thailandtong.model.bean.response.PaintingListResponse;
import com.jalvino.thailandtong.model.bean.response.TypeListBean;
import com.jalvino.thailandtong.presenter.user.MyCollectManager;
import com.jalvino.thailandtong.view.adapter.BroccoliAdapter;
import com.jalvino.thailandtong.view.adapter.TypeAdapter;
import com.jalvino.thailandtong.view.fragment.AudioListFragment;
import com.jalvino.thailandtong.view.fragment.CollectScenicListFragment;
import com.jalvino.thailandtong.view.fragment.CourseCollectListFragment;
import com.jalvino.thailandtong.view.fragment.PaintingCollectListFragment;
import com.jalvino.thailandtong.view.fragment.ShowListFragment;
import com.jalvino.thailandtong.view.fragment.VideoListFragment;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.bratetra.basecomponet.audioPlayer.FmAudioListResponse;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.view.FlowLayoutManager;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.NoScrollViewPager;
import com.zennovex.peng.R;

import java.util.List;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the chip click handler moves this pager, with setCurrentItem(position, false), so chip
     * index N always opens page N.
     */
    private NoScrollViewPager vp;
    TypeAdapter mTypeAdapter;
    /**
     * Holds the chip types from the server and is set only in the MyCollectManager success
     * callback. Chip N maps to pager page N, so this list's order must follow TITLES_RESOURCE's
     * order for chips to open the matching tab.
     */
    private List<TypeListBean> type_list;
    RecyclerView recyclerView;
    RecyclerView rclType;
    MyCollectManager myCollectManager;
    private AudioListFragment audioListFragment;
    /**
     * Sent as strings with the course, painting and bao requests, so each asks for the first page
     * of up to 30 items; the FM request sends neither.
     */
    private String page_size ="30";
    private String page="1";
    /**
     * fragment
     */
    ShowListFragment showListFragment;//展览

    /**
     * Both scenic and museum tabs use CollectScenicListFragment; the "type" argument set in
     * onCreate (0 scenic, 1 museum) is what tells them apart.
     */
    private CollectScenicListFragment scenicListFragment;
    private CollectScenicListFragment museumListFragment;

    PaintingCollectListFragment paintingCollectListFragment;

    private String access_token;

    /**
     * Same class as paintingCollectListFragment, told apart only by its "type" argument of 1
     * against 0.
     */
    PaintingCollectListFragment baoCollectListFragment;


    CourseCollectListFragment courseCollectListFragment;

    VideoListFragment videoListFragment;
    private ImageView mBackIv;
    private TextView mTitle;
    private TabLayout tabLayout;

    /**
     * 标题
     */
    public static final int[] TITLES_RESOURCE = {R.string.tab_indicator_scenic, R.string.tab_indicator_museum, R.string.tab_indicator_exhibiton, R.string.tab_indicator_course, R.string.tab_indicator_fm, R.string.tab_indicator_bao, R.string.tab_indicator_painting, R.string.tab_indicator_video};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);

        // Fragments are only built on a fresh start. After a restore the pager gets its fragments
        // back from the FragmentManager, so these fields are taken from there by the pager's tags.
        if (savedInstanceState == null) {
            Bundle scenicBundle = new Bundle();
            // Key "type" is the only argument each list fragment gets; the same key and values
            // repeat for the painting pair below.
            scenicBundle.putInt("type", 0);
            Bundle museumBundle = new Bundle();
            museumBundle.putInt("type", 1);

            scenicListFragment = new CollectScenicListFragment();
            scenicListFragment.setArguments(scenicBundle);
            audioListFragment = new AudioListFragment();

            museumListFragment = new CollectScenicListFragment();
            museumListFragment.setArguments(museumBundle);

            courseCollectListFragment = new CourseCollectListFragment();

            Bundle painting = new Bundle();
            painting.putInt("type", 0);
            paintingCollectListFragment = new PaintingCollectListFragment();
            paintingCollectListFragment.setArguments(painting);
            Bundle bao = new Bundle();
            bao.putInt("type", 1);
            baoCollectListFragment = new PaintingCollectListFragment();
            baoCollectListFragment.setArguments(bao);

            showListFragment = new ShowListFragment();

            videoListFragment = new VideoListFragment();

        } else {
            // These indices must stay equal to the positions in MyPagerAdapter.getItem; a mismatch
            // casts the wrong fragment and throws ClassCastException. A page that was never added
            // gives null here.
            scenicListFragment = (CollectScenicListFragment) findPage(0);
            museumListFragment = (CollectScenicListFragment) findPage(1);
            showListFragment = (ShowListFragment) findPage(2);
            courseCollectListFragment = (CourseCollectListFragment) findPage(3);
            audioListFragment = (AudioListFragment) findPage(4);
            baoCollectListFragment = (PaintingCollectListFragment) findPage(5);
            paintingCollectListFragment = (PaintingCollectListFragment) findPage(6);
            videoListFragment = (VideoListFragment) findPage(7);
        }
        // initView must run before the loads because it sets access_token, which every load
        // request reads.
        initView();
        // The four requests run in parallel and their callbacks finish in any order; each writes
        // only to its own fragment, so order does not matter.
        loadFmData();
        loadCourseData();
        loadPaintingData();
        loadBaoData();
        // Created after initView because its callback writes to mTypeAdapter, which initView
        // builds.
        myCollectManager = new MyCollectManager(this);
        myCollectManager.setiCollectType(new MyCollectManager.ICollectType() {
            @Override
            public void onSuccess(FavTypeResponse myCollectType) {
                try {
                    type_list = myCollectType.getResult().getItems();
                    // Only a non-empty list is shown; the first chip is marked checked to match
                    // the pager, which starts on page 0. Any exception, such as from a missing
                    // result, is printed and the chips stay empty.
                    if(type_list.size()>0){
                        type_list.get(0).setIscheck(true);
                        mTypeAdapter.setNewData(type_list);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        myCollectManager.getFavoriteType();
    }

    /**
     * Builds the tag FragmentPagerAdapter gives each page it adds, "android:switcher:" + pager id
     * + ":" + position. For example, position 3 yields "android:switcher:<R.id.vp>:3", and the
     * course fragment is found under that tag.
     */
    private Fragment findPage(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
    }

    /**
     * 初始化视图
     */
    private void initView() {

        rclType=(RecyclerView) findViewById(R.id.rclType);
        rclType.setVisibility(View.VISIBLE);
        // FlowLayoutManager wraps chips onto new lines instead of one scrolling row.
        rclType.setLayoutManager(new FlowLayoutManager());
        mTypeAdapter=new TypeAdapter(this);
        rclType.setAdapter(mTypeAdapter);

        // Marks only the tapped chip as checked, then jumps to the page with the same index
        // without animation and redraws every chip. For example, tapping chip 4 clears chips 0 to
        // 3 and 5 onward, checks chip 4, and shows the FM page.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i=0;i<type_list.size();i++){
                if(i==position){
                    type_list.get(i).setIscheck(true);
                    type_list.get(i).getType();
                }else {
                    type_list.get(i).setIscheck(false);
                }
            }
            try {
                vp.setCurrentItem(position,false);

            }catch (Exception e){
                e.printStackTrace();
            }
            mTypeAdapter.notifyDataSetChanged();

        });
        // A vertical list filled by BroccoliAdapter(3); it stays visible until a GJPrefresh event
        // reaches onEvent and hides it.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置Adapter
        BroccoliAdapter adapter = new BroccoliAdapter(3);
        recyclerView.setAdapter(adapter);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.my_collect);
        LinearLayout mNothingll= (LinearLayout) findViewById(R.id.ll_result);
        // Read once here; the load methods send this value and never refresh it during the
        // activity's life.
        access_token = EncryptionManager.getAccessToken();
        vp = (NoScrollViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        // Scrollable mode lets eight tabs sit at their natural width and scroll sideways instead
        // of being squeezed to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        initPageFragment();
    }
    /**
     * Only EventIds.App.GJPrefresh has an effect, hiding the list; every other event id falls
     * through and is ignored.
     */
    public void onEvent(MessageEvent event) {
        switch (event.getEventId()) {
            case EventIds.App.GJPrefresh:
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 初始化页卡
     */
    private void initPageFragment() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // The tabs take their labels from MyPagerAdapter.getPageTitle and follow the pager's
        // current page.
        tabLayout.setupWithViewPager(vp);
        // The limit counts pages on each side of the current one, so 8 keeps all eight pages
        // created; none is torn down when another tab is chosen.
        vp.setOffscreenPageLimit(TITLES_RESOURCE.length);
    }



    /**
     * Hands out the fragments held in the activity's fields instead of creating new ones.
     * FragmentPagerAdapter calls getItem only for a position that has no fragment under its tag
     * yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return scenicListFragment;
            } else if (position == 1) {
                return museumListFragment;
            } else if (position == 2) {
                return showListFragment;
            } else if (position == 3) {
                return courseCollectListFragment;
            } else if (position == 4) {
                return audioListFragment;
            } else if (position == 5) {
                return baoCollectListFragment;
            } else if (position == 6) {
                return paintingCollectListFragment;
            } else if (position == 7) {
                return videoListFragment;
            }
            // Reached only for a position outside 0 to 7, which getCount never allows.
            return null;
        }

        @Override
        public int getCount() {
            return TITLES_RESOURCE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Maps each position to its string resource; position 0 gives
            // R.string.tab_indicator_scenic.
            return  getResources().getString(TITLES_RESOURCE[position]);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Asks for collection type "13" without paging arguments and gives the result's items to the
     * FM tab. A null result sends null, any exception in the callback is printed and dropped, and
     * a failure only reaches the superclass, so the tab gets nothing.
     */
    private void loadFmData() {
        MyCollectRequest request = new MyCollectRequest(access_token, "13");
        // The empty braces create an anonymous subclass, so FmAudioListResponse is kept as a type
        // argument of its generic superclass at runtime and is not erased.
        AbstractRequest<FmAudioListResponse> subRequest = new JsonAbsRequest<FmAudioListResponse>(APIURL.URL_COLLECT_LIST(), request) {
        };
        subRequest.setHttpListener(new HttpListener<FmAudioListResponse>() {
            @Override
            public void onSuccess(FmAudioListResponse fmAudioListResponse, com.litesuits.http.response.Response<FmAudioListResponse> fmAudioListResponseResponse) {
                super.onSuccess(fmAudioListResponse, fmAudioListResponseResponse);
                try {
                    if (fmAudioListResponse.getResult() != null) {
                        audioListFragment.passData(fmAudioListResponse.getResult().getItems());
                    }else {
                        audioListFragment.passData(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<FmAudioListResponse> fmAudioListResponseResponse) {
                super.onFailure(e, fmAudioListResponseResponse);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(subRequest);
    }
    private void loadCourseData() {
        // Type "17", page 1 of 30; the result's course_list goes to the course tab, or null when
        // the result is missing.
        MyCollectRequest request = new MyCollectRequest(access_token, "17",page,page_size);
        AbstractRequest<CourseListBean> subRequest = new JsonAbsRequest<CourseListBean>(APIURL.URL_COLLECT_LIST(), request) {
        };
        subRequest.setHttpListener(new HttpListener<CourseListBean>() {
            @Override
            public void onSuccess(CourseListBean courseListBean, com.litesuits.http.response.Response<CourseListBean> courseListBeanResponse) {
                super.onSuccess(courseListBean, courseListBeanResponse);
                try {
                    if (courseListBean.getResult() != null) {
                        courseCollectListFragment.passData(courseListBean.getResult().getCourse_list());
                    }else {
                        courseCollectListFragment.passData(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<CourseListBean> courseListBeanResponse) {
                super.onFailure(e, courseListBeanResponse);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(subRequest);
    }
    private void loadPaintingData() {
        // Type "18", page 1 of 30; the items go to the painting tab at page 6.
        MyCollectRequest request = new MyCollectRequest(access_token, "18",page,page_size);
        AbstractRequest<PaintingListResponse> subRequest = new JsonAbsRequest<PaintingListResponse>(APIURL.URL_COLLECT_LIST(), request) {
        };
        subRequest.setHttpListener(new HttpListener<PaintingListResponse>() {
            @Override
            public void onSuccess(PaintingListResponse paintingListResponse, com.litesuits.http.response.Response<PaintingListResponse> paintingListResponseResponse) {
                super.onSuccess(paintingListResponse, paintingListResponseResponse);
                try {
                    if (paintingListResponse.getResult() != null) {
                        paintingCollectListFragment.passData(paintingListResponse.getResult().getItems());
                    }else {
                        paintingCollectListFragment.passData(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<PaintingListResponse> paintingListResponseResponse) {
                super.onFailure(e, paintingListResponseResponse);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(subRequest);
    }
    private void loadBaoData() {
        // Same request and response shape as loadPaintingData but type "19", and the items go to
        // the bao tab at page 5.
        MyCollectRequest request = new MyCollectRequest(access_token, "19",page,page_size);
        AbstractRequest<PaintingListResponse> subRequest = new JsonAbsRequest<PaintingListResponse>(APIURL.URL_COLLECT_LIST(), request) {
        };
        subRequest.setHttpListener(new HttpListener<PaintingListResponse>() {
            @Override
            public void onSuccess(PaintingListResponse paintingListResponse, com.litesuits.http.response.Response<PaintingListResponse> paintingListResponseResponse) {
                super.onSuccess(paintingListResponse, paintingListResponseResponse);
                try {
                    if (paintingListResponse.getResult() != null) {
                        baoCollectListFragment.passData(paintingListResponse.getResult().getItems());
                    }else {
                        baoCollectListFragment.passData(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<PaintingListResponse> paintingListResponseResponse) {
                super.onFailure(e, paintingListResponseResponse);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(subRequest);
    }
    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener; it closes the screen.
        switch (v.getId()) {
            case R.id.iv_exit :
                finish();
                break;
        }
    }
}
