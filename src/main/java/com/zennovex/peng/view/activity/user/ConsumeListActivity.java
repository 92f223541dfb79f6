/*
 * Shows the user's wallet transaction log as a one-shot list. onCreate builds the views first,
 * then asks WalletManager for the purse logs. The success callback wraps the result in a new
 * ConsumeAdapter and attaches it to the XListView. Pull-to-refresh, auto-load and load-more are
 * all switched off, so the list shows whatever that single fetch returned.
 */
package com.zennovex.peng.view.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.response.PurseLogsBean;
import com.zennovex.peng.presenter.user.WalletManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.ConsumeAdapter;

public class ConsumeListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {


    private TextView mTitle;
    private ImageView mBackIv;
    private TextView mSaveTv;
    private DialogUtil mDialogUtil;
    private AccountInfoBean mInfo;
    private Context mContext;
    private String accessToken;
    /**
     * Stays null until the first purse-log callback arrives; notifyAdapter refreshes whichever
     * adapter was set last.
     */
    private ConsumeAdapter adapter;
    public static final int CHANGE_NICK = 1004;

    /**
     * Item列表
     */
    private XListView pListView;

    private WalletManager walletManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_consume_list);
        mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");
        // initView must run before the fetch starts, so that pListView already exists when the
        // callback sets the adapter.
        initView();
        walletManager = new WalletManager(this);
        walletManager.setPurseLogsInterface(new WalletManager.PurseLogsInterface() {
            @Override
            public void onGetSuccess(PurseLogsBean purseLogsBean) {
                // Each successful fetch replaces the adapter rather than updating the old one.
                adapter = new ConsumeAdapter(mContext,purseLogsBean);
                pListView.setAdapter(adapter);
            }
        });
        walletManager.getPurseLogs();
    }

    private void initView() {
        mContext = this;
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.consume_list);
        mSaveTv = (TextView) findViewById(R.id.tv_right);
        // The right-hand title text is hidden because this screen has no save action.
        mSaveTv.setVisibility(View.GONE);
        mDialogUtil = new DialogUtil(mContext, getResources().getString(R.string.modify_nick));
        accessToken = EncryptionManager.getAccessToken();
        pListView = (XListView) findViewById(R.id.list_view);
        // With refresh and loading disabled, the list does not trigger the paging callbacks below.
        pListView.setPullRefreshEnable(false);
        pListView.setAutoLoadEnable(false);
        pListView.setPullLoadEnable(false);
        pListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setDividerHeight(0);
        pListView.setHeaderDividersEnabled(false);
        pListView.setHeaderDividersEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;

        }
    }





    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNoMore() {

    }

    @Override
    public void notifyAdapter() {

        XLog.i("ycc", "scollstop22");
        // Called by the list through IXListViewListener; it redraws the rows from the current
        // adapter's data.
        adapter.notifyDataSetChanged();
    }
}
