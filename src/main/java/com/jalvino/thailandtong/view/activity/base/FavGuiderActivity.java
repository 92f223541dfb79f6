/*
 * Shows the user's followed guides: onCreate inflates the layout, initView wires the views and
 * reads the access token, and getFavGuiderList fetches one page of followed items asynchronously.
 * The success callback hides the loading dialog and the RecyclerView, then fills the ListView or
 * shows the empty layout. The beans field is shared between that callback and onItemClick, which
 * opens the tapped guide's home page.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.request.MyCollectRequest;
import com.jalvino.thailandtong.model.bean.response.FavGuiderListResponse;
import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.view.adapter.BroccoliAdapter;
import com.jalvino.thailandtong.view.adapter.GuiderListAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 <pre>
 *
 *       desc   : 导游列表展示
 </pre>
 */

public class FavGuiderActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    Activity activity;
    RecyclerView recyclerView;
    ImageView iv_exit;
    TextView tv_title;
    private LinearLayout ll_nothing;
    ListView listView;
    private String access_token;
    /**
     * Paging values are sent as strings, so a single request asks for page 1 with up to 100 items.
     */
    private String page_size = "100";
    private String page = "1";
    /**
     * Replaced by the list from each successful response, so ListView positions in onItemClick
     * index the same list the adapter was built from.
     */
    private List<GuiderInfoBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_fav_guider);
        initView();
        initListener();
        // Must run after initView, which sets the access_token this request sends.
        getFavGuiderList();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The RecyclerView with this adapter is visible only until a successful response arrives,
        // when it is set to GONE.
        BroccoliAdapter mAdapter = new BroccoliAdapter(4);
        recyclerView.setAdapter(mAdapter);

        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("关注");

        //空布局
        ll_nothing = (LinearLayout) findViewById(R.id.ll_nothing);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        listView.setBackgroundResource(R.color.white);
        listView.setOnItemClickListener(this);
        access_token = EncryptionManager.getAccessToken();
    }

    private void getFavGuiderList() {
        // Without a connection it only shows a toast and sends nothing, so the RecyclerView stays
        // on screen.
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(this, R.string.network_unusable);
            return;
        }
        // Sends the token, the fixed value "16", and the page and page size fields.
        MyCollectRequest request = new MyCollectRequest(access_token,"16",page,page_size);
        AbstractRequest<FavGuiderListResponse> httpRequest = new JsonAbsRequest<FavGuiderListResponse>(APIURL.URL_COLLECT_LIST(), request) {
        };
        httpRequest.setHttpListener(new HttpListener<FavGuiderListResponse>() {

            @Override
            public void onSuccess(FavGuiderListResponse data, Response<FavGuiderListResponse> response) {
                super.onSuccess(data, response);
                LoadingDialog.DDismiss();
                // A null result is handled like an empty list: the empty layout is shown instead
                // of the ListView.
                if (data.getResult() == null) {
                    ll_nothing.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    try {
                        beans = data.getResult().getItems();
                        // A null or zero-length item list also falls through to the empty layout.
                        if (beans != null && beans.size() > 0) {
                            GuiderListAdapter guiderListAdapter = new GuiderListAdapter(activity,beans);
                            listView.setAdapter(guiderListAdapter);
                        } else {
                            ll_nothing.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs on every successful response, whether the list was filled or left empty.
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException e, Response<FavGuiderListResponse> response) {
                super.onFailure(e, response);
            }
        });
        // Returns at once; the listener callbacks above handle the response later.
        LiteHttpUtils.getInstance().executeAsync(httpRequest);

    }

    private void initListener() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header is added to the ListView, so position maps directly to an index in beans.
        GuiderInfoBean guiderInfoBean = beans.get(position);
        // A guide without a uid is ignored, and nothing opens for that row.
        if(guiderInfoBean.getUid() != null){
            GuiderHomePageActivity.open(activity,guiderInfoBean.getUid());
        }
    }
}
