/*
 * Lists the user's wallet transaction logs in an XListView. onCreate inflates the layout and runs
 * initView, which configures the list with pull refresh, auto load and pull load all off. It then
 * registers a WalletManager callback and calls getPurseLogs. When the logs arrive, the callback
 * creates the adapter and attaches it to the list. The adapter is kept in a field so that
 * notifyAdapter can refresh it later.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.response.PurseLogsBean;
import com.jalvino.thailandtong.presenter.user.WalletManager;
import com.jalvino.thailandtong.view.adapter.ConsumeAdapter;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

public class ConsumeListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private Context mContext;
    private ImageView mBackIv;
    private TextView mTitle,mSaveTv;
    private XListView pListView;
    private ConsumeAdapter adapter;//自定义的适配器
    private WalletManager walletManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_consume_list);
        // Reads the serialized account info passed in under the key "info".
        AccountInfoBean infoBean= (AccountInfoBean) this.getIntent().getSerializableExtra("info");
        initView();

        walletManager=new WalletManager(this);
        // The callback must be set before getPurseLogs runs, so that the logs it delivers reach
        // the list.
        walletManager.setPurseLogsInterface(new WalletManager.PurseLogsInterface() {
            @Override
            public void onGetSuccess(PurseLogsBean purseLogsBean) {
                // Builds the adapter into the field, which notifyAdapter uses.
                adapter=new ConsumeAdapter(mContext,purseLogsBean);
                pListView.setAdapter(adapter);
            }
        });
        walletManager.getPurseLogs();
    }

    private void initView() {
        mContext= this;
        mTitle= (TextView) findViewById(R.id.tv_title);
        mBackIv= (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.consume_list);

        mSaveTv= (TextView) findViewById(R.id.tv_right);
        mSaveTv.setVisibility(View.GONE);
        DialogUtil dialogUtil=new DialogUtil(mContext,getResources().getString(R.string.modify_nick));
        String token=EncryptionManager.getAccessToken();
        pListView= (XListView) findViewById(R.id.list_view);
        // Refresh, auto load and pull load are all turned off, so the list shows only the single
        // batch that onGetSuccess delivers.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            default:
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
    public void notifyAdapter() {
        XLog.i("ycc","scollstop22");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore() {

    }

}
