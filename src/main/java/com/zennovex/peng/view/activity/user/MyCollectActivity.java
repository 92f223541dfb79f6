/*
 * Shows the user's collected items in two tabs, scenic spots and strategies, by sending two list
 * requests to the same collect-list URL from onCreate and joining their replies. Each success
 * callback checks the shared counter i. The first reply to arrive stores its result in a field and
 * raises i to 1. The second reply sees i equal to 1, reads the other result from its field, passes
 * both results to the two fragments as Serializable arguments and builds the pager, or shows the
 * empty view when both results are null.
 */
package com.zennovex.peng.view.activity.user;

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

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.MyCollectRequest;
import com.zennovex.peng.model.bean.response.FavActivityResponse;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.fragment.SearchScenicListFragment;
import com.zennovex.peng.view.fragment.SearchStategyFragment;

import java.io.Serializable;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Type codes sent as decimal strings in the request to select which collected list comes back:
     * 1 is sent by the scenic request and 5 by the strategy request.
     */
    public static final int TYPE_SECIC = 1;
    public static final int TYPE_COLLECT = 5;

    /**
     * Handed to MyPagerAdapter as they are; the join step sets their arguments before the adapter
     * is attached, so the bundles are in place before the pager asks for the pages.
     */
    private SearchScenicListFragment scenicListFragment;
    private SearchStategyFragment searchStategyFragment;

    /**
     * Only the first reply to arrive is stored here, and the other field stays null. The second
     * callback uses its own parameter instead of its field.
     */
    private SenicListBean senicListBean;
    private FavActivityResponse activityListResponse;


    private TextView mTitle;
    private ImageView mBackIv;

    private String access_token;
    /**
     * Sent only with the scenic request, as page 1 with a page size of 30; the strategy request is
     * built without them.
     */
    private String page_size = "30";

    private String page = "1";

    private ViewPager vp;
    private TabLayout tabLayout;
    private LinearLayout mNothingRl;
    private LinearLayout mResultLl;

    /**
     * Tab title resources in pager order; their count, 2, is also the page count of
     * MyPagerAdapter.
     */
    public static final int[] TITLES_RESOURCE = {R.string.tab_indicator_scenic, R.string.tab_indicator_stategy};

    /**
     * Join counter shared by both callbacks: 0 before any reply, 1 after the first success, 2
     * after a failure.
     */
    private int i=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // The fragments are created on every start, including after a restore, so the setArguments
        // calls in the callbacks always have an instance.
        scenicListFragment = new SearchScenicListFragment();
        searchStategyFragment = new SearchStategyFragment();
        // initView must run before the loads, because it reads the access token that both requests
        // send and finds the views that their callbacks change.
        initView();
        // The two requests are started back to back and can finish in either order, so neither
        // callback may assume the other has run; the counter i decides which one joins.
        loadSenicData();
        loadStategyData();
    }

    private void initView(){
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.my_collect);
        mResultLl= (LinearLayout) findViewById(R.id.ll_result);
        mNothingRl= (LinearLayout) findViewById(R.id.rl_nothing);
        access_token = EncryptionManager.getAccessToken();
        vp = (ViewPager) findViewById(R.id.vp);
        tabLayout= (TabLayout) findViewById(R.id.table_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Loads the collected scenic spots and shows the loading dialog. The dialog is dismissed on
     * success and on failure.
     */
    private void loadSenicData() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showLongToast(this, R.string.network_unusable);
            return;
        }else {
            LoadingDialog.DShow(this);
            MyCollectRequest bean = new MyCollectRequest(access_token, String.valueOf(TYPE_SECIC),page,page_size);
            // The empty body makes an anonymous subclass, which keeps SenicListBean in the class's
            // generic signature so the reply can be parsed into that type.
            JsonAbsRequest<SenicListBean> request = new JsonAbsRequest<SenicListBean>(APIURL.URL_COLLECT_LIST(), bean) {
            };
            request.setHttpListener(new HttpListener<SenicListBean>() {
                @Override
                public void onSuccess(SenicListBean senicListBean, Response<SenicListBean> response) {
                    super.onSuccess(senicListBean, response);
                    LoadingDialog.DDismiss();
                    XLog.i("ycc","scccjjjddd--"+senicListBean.toString());
                    // Join step: the strategy reply came first and is read from
                    // activityListResponse, while this reply is used straight from the parameter,
                    // which shadows the field.
                    if (i==1){
                        // The empty view is chosen only when both results are null. For example, a
                        // null scenic result with a non-null strategy result still builds both
                        // tabs.
                        if (senicListBean.getResult()==null&&activityListResponse.getResult()==null){
                            mNothingRl.setVisibility(View.VISIBLE);
                            mResultLl.setVisibility(View.GONE);
                        }else {
                            mNothingRl.setVisibility(View.INVISIBLE);
                            mResultLl.setVisibility(View.VISIBLE);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("coscenic",senicListBean);
                            scenicListFragment.setArguments(bundle);
                            Bundle bundle2=new Bundle();
                            bundle2.putSerializable("costategy",((Serializable)activityListResponse.getResult()));
                            searchStategyFragment.setArguments(bundle2);
                            // Each join makes a new adapter; setupWithViewPager then creates one
                            // tab per page, titled from getPageTitle.
                            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
                            vp.setAdapter(adapter);
                            tabLayout.setupWithViewPager(vp);
                        }
                    }else {
                        // First reply: keep it for the other callback and raise i from 0 to 1.
                        MyCollectActivity.this.senicListBean=senicListBean;
                        i++;
                    }

                }
                @Override
                public void onFailure(HttpException e, Response<SenicListBean> response) {
                    super.onFailure(e, response);
                    LoadingDialog.DDismiss();
                    showLoadFailed();
                }
            });
            LiteHttpUtils.getInstance().executeAsync(request);
        }

    }

    private void loadStategyData(){
        // Built with only the token and type 5, with no page or page size.
        MyCollectRequest bean = new MyCollectRequest(access_token, String.valueOf(TYPE_COLLECT));
        JsonAbsRequest<FavActivityResponse> request = new JsonAbsRequest<FavActivityResponse>(APIURL.URL_COLLECT_LIST(), bean) {
        };
        request.setHttpListener(new HttpListener<FavActivityResponse>() {

            @Override
            public void onSuccess(FavActivityResponse activityListResponse, Response<FavActivityResponse> response) {
                super.onSuccess(activityListResponse, response);
                // Join step, mirroring the scenic callback: here the scenic reply came first and
                // is read from its field.
                if (i==1){
                    if (senicListBean.getResult()==null&&activityListResponse.getResult()==null){
                        mNothingRl.setVisibility(View.VISIBLE);
                        mResultLl.setVisibility(View.GONE);
                    }else {
                        mNothingRl.setVisibility(View.INVISIBLE);
                        mResultLl.setVisibility(View.VISIBLE);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("coscenic",senicListBean);
                        scenicListFragment.setArguments(bundle);
                        Bundle bundle2=new Bundle();
                        bundle2.putSerializable("costategy",((Serializable)activityListResponse.getResult()));
                        searchStategyFragment.setArguments(bundle2);
                        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
                        vp.setAdapter(adapter);
                        tabLayout.setupWithViewPager(vp);
                    }
                }else {
                    // First reply path; this request never showed the loading dialog, so nothing
                    // is dismissed here.
                    MyCollectActivity.this.activityListResponse=activityListResponse;
                    i++;
                }

            }
            @Override
            public void onFailure(HttpException e, Response<FavActivityResponse> response) {
                super.onFailure(e, response);
                showLoadFailed();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Shows the empty view after a failed request. Setting i to 2 keeps the other callback from
     * running the join step, so it only stores its result.
     */
    private void showLoadFailed() {
        mNothingRl.setVisibility(View.VISIBLE);
        mResultLl.setVisibility(View.GONE);
        i = 2;
    }

    /**
     * Serves the two fragments made in onCreate rather than new ones: position 0 is the scenic
     * list and any other position is the strategy list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? scenicListFragment : searchStategyFragment;
        }
        @Override
        public int getCount() {
            return TITLES_RESOURCE.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes TITLES_RESOURCE directly, so it must stay below getCount().
            return getResources().getString(TITLES_RESOURCE[position]);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The back icon is the only view that initView registers with this listener.
            case R.id.iv_exit:
                finish();
                break;
        }
    }
}
