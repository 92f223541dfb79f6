/*
 * Screen that lists downloadable scenic zip packages and lets the user switch between a browse
 * mode and two selection modes, one for batch download and one for batch delete. onCreate asks
 * DownloadZipManager for the list. Its callback stores the result and posts message 66 to
 * handler2, which builds a DownloadAdapter and wires item checks back to refreshButton. The
 * current selection lives in the static MineDownloadManager.selected_scenic map, which
 * MyDownloadItem and MineDownloadManager also use; toggle resets it on entering a selection mode.
 * EventBus DownloadEvents either update the downloaded-count label or, with status 11, re-enter
 * delete mode.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.eventbean.DownloadEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.DownloadListBean;
import com.zennovex.peng.model.bean.response.ScenicZip;
import com.zennovex.peng.model.dao.ScenicZipDao;
import com.zennovex.peng.presenter.download.MineDownloadManager;
import com.zennovex.peng.presenter.user.DownloadZipManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.DownloadAdapter;
import com.zennovex.peng.view.widget.item.MyDownloadItem;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

/**
 * Description：我的下载
 */
public class DownloadActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;

    private TextView mTitle;
    private ImageView mBackIv;
    private DownloadAdapter downloadAdapter;
    private LinearLayout checkAllWrapper;
    private CheckBox checkAll;
    private ListView listView;

    private TextView tv_patch_download, tv_patch_delete;
    private TextView tv_download, tv_delete;
    private LinearLayout ll_download, ll_delete;


    private TextView loadedCount;

    private MineDownloadManager mineDownloadManager;

    /**
     * True while a selection mode is active. It is passed to each new adapter so rows show
     * checkboxes, and it makes the back button leave the mode instead of finishing.
     */
    private boolean showCheck = false;
    private DownloadZipManager downloadZipManager;
    private DownloadListBean downloadListBean;
    /**
     * Last mode chosen by a button; the select-all reload reuses it. It starts as the same empty
     * string that onCreate passes for the first load.
     */
    private String action = "";
    private ScenicZipDao scenicZipDao;

    /**
     * The DAO is created before initView because initView reads the downloaded count from it. The
     * loading dialog shown here is dismissed only later, when handler2 receives the first list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        LoadingDialog.DShow(activity);
        EventBus.getDefault().register(this);
        scenicZipDao = new ScenicZipDao(activity);
        setContentView(R.layout.activity_my_download);
        initView();
        mineDownloadManager = new MineDownloadManager(activity);
        downloadZipManager = new DownloadZipManager(activity);
        downloadZipManager.setiGetZips(new DownloadZipManager.IGetZips() {
            @Override
            public void onSuccess(DownloadListBean downloadListBean) {
                // The result is kept in a field and handed to handler2 with code 66, so adapter
                // work runs on the handler's looper, the main thread that created the activity;
                // the zero delay only queues it.
                DownloadActivity.this.downloadListBean = downloadListBean;

                Message msg = Message.obtain();
                msg.what = 66;
                handler2.sendMessageDelayed(msg, 0);
            }
        });

        // An empty string is the mode argument for the first load; toggle later passes "download",
        // "delete" or "all".
        downloadZipManager.getDownloadList("");
    }

    /**
     * Enables both confirm buttons only when at least one scenic is selected, swapping the gray
     * background for red or green. It runs after each item check change and after select-all.
     */
    private void refreshButton() {
        if(MineDownloadManager.selected_scenic.size()==0){
            tv_delete.setClickable(false);
            tv_delete.setBackgroundResource(R.mipmap.confirm_gray);

            tv_download.setClickable(false);
            tv_download.setBackgroundResource(R.mipmap.confirm_gray);
        }else{
            tv_delete.setClickable(true);
            tv_delete.setBackgroundResource(R.mipmap.confirm_red);

            tv_download.setClickable(true);
            tv_download.setBackgroundResource(R.mipmap.confirm_green);
        }
    }

    /**
     * Every list reload ends here. Each 66 message builds a new DownloadAdapter from the latest
     * downloadListBean and the current showCheck, replacing the old adapter. The null check skips
     * messages that arrive after onDestroy has cleared mineDownloadManager.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 66:
                    if (mineDownloadManager != null) {
                        LoadingDialog.DDismiss();
                        mineDownloadManager.setDownloadListBean(downloadListBean);
                        downloadAdapter = new DownloadAdapter(activity);
                        downloadAdapter.setiItemCheck(new MyDownloadItem.IItemCheck() {
                            @Override
                            public void onChange() {
                                refreshButton();
                                // Keeps the select-all box in step with the rows: with 3 results,
                                // 3 selected checks it and 2 selected clears it.
                                if(MineDownloadManager.selected_scenic.size()==downloadListBean.getResult().size()){
                                    checkAll.setChecked(true);
                                }else{
                                    checkAll.setChecked(false);
                                }
                            }
                        });
                        downloadAdapter.setListBean(downloadListBean);
                        downloadAdapter.setCheck(showCheck);
                        listView.setAdapter(downloadAdapter);
                    }
                    break;
            }
        }
    };

    /**
     * Starts the screen with countryId and countryName extras; nothing in this activity reads them
     * back.
     */
    public static void open(Activity activity, int countryId, String countryName) {
        Intent downloadDialogIntent = new Intent(activity, DownloadActivity.class);
        downloadDialogIntent.putExtra("countryId", countryId);
        downloadDialogIntent.putExtra("countryName", countryName);
        activity.startActivity(downloadDialogIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending 66 messages are dropped and the bus unregistered before the manager is released,
        // so no late message or event touches a destroyed screen.
        handler2.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        mineDownloadManager.onDestroy();
        mineDownloadManager = null;
    }

    /**
     * EventBus calls this on the main thread. Status 5 refreshes the downloaded-count label from
     * the DAO. Status 11 re-enters delete mode, which clears the selection and reloads the list,
     * then dismisses the dialog and shows a deletion-success toast.
     */
    public void onEventMainThread(DownloadEvent downloadEvent) {
        if (downloadEvent.getStatus() == 5) {
            loadedCount.setText("已下载" + scenicZipDao.queryDownloadedNum() + "个景区(点击查看)");
        } else if (downloadEvent.getStatus() == 11) {
            ((DownloadActivity) activity).toggle("delete");
            LoadingDialog.DDismiss();
            ToastUtil.showLongToast(activity, "删除成功");
        }
    }

    /**
     * Looks up every view and makes this activity their click listener. The label starts with the
     * count from scenicZipDao.
     */
    private void initView() {
        mTitle = ((TextView) findViewById(R.id.tv_title));
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        checkAllWrapper = (LinearLayout) findViewById(R.id.ll_check_all_wrapper);
        checkAll = (CheckBox) findViewById(R.id.cb_check_all);
        mTitle.setText(R.string.my_download);
        listView = (ListView) findViewById(R.id.lv_download_list);
        loadedCount = (TextView) findViewById(R.id.tv_count_loaded);
        loadedCount.setOnClickListener(this);

        tv_patch_download = (TextView) findViewById(R.id.tv_patch_download);
        tv_patch_delete = (TextView) findViewById(R.id.tv_patch_delete);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_delete = (TextView) findViewById(R.id.tv_delete);

        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);

        tv_patch_download.setOnClickListener(this);
        tv_patch_delete.setOnClickListener(this);
        checkAllWrapper.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        loadedCount.setText("已下载" + scenicZipDao.queryDownloadedNum() + "个景区(点击查看)");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                // Back leaves a selection mode rather than the screen.
                if (showCheck) {
                    toggle("cancel");
                } else {
                    finish();
                }
                break;
            case R.id.tv_cancel:
                action = "cancel";
                toggle("cancel");
                break;
            // Select-all flips the box, then adds or removes every scenic in the current list
            // through MyDownloadItem.setSelectScenic. It then reloads the list with the current
            // action so rows show the new checks; the dialog shown here is dismissed when handler2
            // gets that reload.
            case R.id.ll_check_all_wrapper:
                LoadingDialog.DShow(activity);
                showCheck = true;
                if (checkAll.isChecked()) {
                    checkAll.setChecked(false);
                    for (ScenicZip scenicZip : downloadListBean.getResult()) {
                        MyDownloadItem.setSelectScenic("remove", scenicZip);
                    }
                } else {
                    checkAll.setChecked(true);
                    for (ScenicZip scenicZip : downloadListBean.getResult()) {
                        MyDownloadItem.setSelectScenic("add", scenicZip);
                    }
                }

                downloadZipManager.getDownloadList(action);
                refreshButton();
                break;
            case R.id.tv_count_loaded:
                listView.setSelection(listView.getBottom());
                break;
            case R.id.tv_patch_download:
                action = "download";
                toggle("download");
                break;
            case R.id.tv_patch_delete:
                action = "delete";
                toggle("delete");
                break;
            // Downloads the current selection, then returns to browse mode. toggle("cancel")
            // leaves selected_scenic as it is; only entering a selection mode replaces it.
            case R.id.tv_download:
                action = "download";
                LoadingDialog.DShow(activity);
                mineDownloadManager.downloadSelected();

                toggle("cancel");
                break;
            case R.id.tv_delete:
                action = "delete";
                // Unlike download, this stays in delete mode; the status 11 branch of
                // onEventMainThread is what re-enters it and dismisses the dialog.
                mineDownloadManager.deleteOfflineData();

                break;
        }

    }

    /**
     * Switches the screen by action. "download" needs a network connection; without one it only
     * shows a toast. "delete" has no network check, and any other value returns to browse mode.
     * Each selection mode puts a new empty LinkedHashMap in the static selection, shows the
     * loading dialog, reloads the list for that mode, and grays its confirm button until
     * refreshButton sees a selection.
     */
    public void toggle(String action) {
        if (action.equals("download")) {
            if (!NetUtils.isConnected(activity)) {
                ToastUtil.showLongToast(activity, R.string.network_unusable);
            } else {
                LoadingDialog.DShow(activity);
                MineDownloadManager.selected_scenic=new LinkedHashMap<String, ScenicZip>();
                tv_patch_download.setVisibility(View.GONE);
                tv_patch_delete.setVisibility(View.GONE);
                checkAllWrapper.setVisibility(View.VISIBLE);
                loadedCount.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                ll_download.setVisibility(View.VISIBLE);
                showCheck = true;

                downloadZipManager.getDownloadList("download");

                tv_download.setClickable(false);
                tv_download.setBackgroundResource(R.mipmap.confirm_gray);

            }
        } else if (action.equals("delete")) {
            LoadingDialog.DShow(activity);
            MineDownloadManager.selected_scenic=new LinkedHashMap<String, ScenicZip>();
            tv_patch_download.setVisibility(View.GONE);
            tv_patch_delete.setVisibility(View.GONE);
            checkAllWrapper.setVisibility(View.VISIBLE);
            loadedCount.setVisibility(View.GONE);
            ll_delete.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            showCheck = true;
            downloadZipManager.getDownloadList("delete");

            tv_delete.setClickable(false);
            tv_delete.setBackgroundResource(R.mipmap.confirm_gray);


        } else {
            // Browse mode restores the batch buttons and count label, unchecks select-all and
            // reloads the full list with "all". The current selection map is left untouched.
            tv_patch_download.setVisibility(View.VISIBLE);
            tv_patch_delete.setVisibility(View.VISIBLE);
            checkAllWrapper.setVisibility(View.GONE);
            loadedCount.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
            ll_download.setVisibility(View.GONE);
            checkAll.setChecked(false);

            loadedCount.setText("已下载" + scenicZipDao.queryDownloadedNum() + "个景区(点击查看)");
            showCheck = false;

            downloadZipManager.getDownloadList("all");
        }

    }
}
