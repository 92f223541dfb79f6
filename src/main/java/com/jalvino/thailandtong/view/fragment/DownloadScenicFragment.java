/*
 * Shows the scenic offline packages in one of three modes, "all", "download" or "delete", and
 * sends the picked packages to DownloadService to be downloaded or deleted. toggle records the
 * mode in currentAction and asks SmdownloadManager for the list. The list callback ignores replies
 * for any other mode, merges each entry's stored status and progress from ScenicZipDao, and posts
 * message 66 to handler2. The handler builds the adapter and counts finished downloads, then asks
 * MyDataManager for account data, whose callback rebinds the list and hides the loading dialog.
 * The selection lives in the static DownloadService.selected_scenic, and progress and completion
 * come back as EventBus DownloadEvents.
 */
package com.jalvino.thailandtong.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.response.MyDataResponse;
import com.jalvino.thailandtong.model.bean.response.SimpleScenicOrderBean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.view.adapter.DownloadAdapter;
import com.jalvino.thailandtong.view.widget.item.MyDownloadItem;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.DownloadListBean;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadScenicFragment extends BaseFragment implements View.OnTouchListener,
        AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener,View.OnClickListener{

    private ListView listView;
    private DownloadAdapter downloadAdapter;
    private DownloadListBean downloadListBean;
    private SmdownloadManager smdownloadManager;
    private Activity activity;
    /**
     * Whether the adapter draws a checkbox on each row; true in the "download" and "delete" modes
     * and false in "all".
     */
    private boolean showCheck = false;

    /**
     * Rebuilt by handler2 on each list load from rows with status 5, then raised by one for each
     * finished-download event between loads.
     */
    private int downloadedNum = 0;
    private TextView loadedCount;

    private LinearLayout checkAllWrapper;
    private LinearLayout ll_delete;
    private LinearLayout ll_download;
    private CheckBox checkAll;
    private TextView tv_patch_download;
    private TextView tv_patch_delete;
    private TextView tv_download;
    private TextView tv_delete;

    private MyDataManager myDataManager;

    /**
     * Held in a field so the dialog's cancel button can dismiss the dialog that contains it.
     */
    private AlertDialog mDialog;

    public boolean isShowCheck() {
        return showCheck;
    }

    List<String> pkgNames = new ArrayList<String>();
    /**
     * Mode tag of the latest list request; list replies whose status differs from it are dropped,
     * so a slow reply for an earlier mode cannot overwrite the current one.
     */
    private String currentAction = "";

    /**
     * The delete and download confirm buttons are greyed out and unclickable while the shared
     * selection is empty, and turn red and green as soon as one package is picked.
     */
    private void refreshButton() {
        if (DownloadService.selected_scenic.size() == 0) {
            tv_delete.setClickable(false);
            tv_delete.setBackgroundResource(R.mipmap.confirm_gray);
            tv_download.setClickable(false);
            tv_download.setBackgroundResource(R.mipmap.confirm_gray);
        } else {
            tv_delete.setClickable(true);
            tv_delete.setBackgroundResource(R.mipmap.confirm_red);
            tv_download.setClickable(true);
            tv_download.setBackgroundResource(R.mipmap.confirm_green);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Shown here and dismissed by the account-data callback once the first list has been
        // bound.
        LoadingDialog.DShow(activity);
        // Paired with the unregister in onDestroy, so DownloadEvents reach onEventMainThread only
        // while the fragment exists.
        EventBus.getDefault().register(this);
        smdownloadManager = new SmdownloadManager(activity);
        smdownloadManager.setiGetZips(new SmdownloadManager.IGetZips() {
            @Override
            public void onSuccess(String status,DownloadListBean listBean) {
                XLog.i("ycc","gasodgkaksksk=="+currentAction+"#"+status+listBean.getResult().size());
                if(!status.equals(currentAction))return;

                downloadListBean = listBean;
                for (int i = 0; i < downloadListBean.getResult().size(); i++) {
                    int scenicId = downloadListBean.getResult().get(i).getScenicId();
                    // The "scenic" type plus the scenic id picks the stored download record; a
                    // missing record gives the row status 4 and progress -1.
                    ScenicZipInfo info = ScenicZipDao.getInstance().queryByFileIdPrivate("scenic",scenicId);
                    if(info == null){
                        downloadListBean.getResult().get(i).setStatus(4);
                        downloadListBean.getResult().get(i).setProgress(-1);
                    }else{
                        downloadListBean.getResult().get(i).setStatus(info.getDownloadStatus());
                        int process = 0;
                        if(info.getOriginalFileLength() !=0 ){
                            // Multiplying before dividing keeps integer precision: 2500 of 10000
                            // loaded gives 2500*100/10000 = 25. A zero original length leaves
                            // progress at 0, which avoids a divide by zero.
                            process = (int) (info.getLoadedFileLength() * 100 / info.getOriginalFileLength());
                        }
                        downloadListBean.getResult().get(i).setProgress(process);
                    }

                }


                // Adapter and view work is handed to handler2 as message 66 rather than done
                // inside the callback.
                Message message = Message.obtain();
                message.what=66;
                handler2.sendMessageDelayed(message,0);

            }

        });

        myDataManager = new MyDataManager(activity);
        myDataManager.setIMydata(new MyDataManager.IMyData() {
            @Override
            public void onSuccess(MyDataResponse data) {
                /* 对比已激活景区*/
                if (data.getResult() == null)return;
                // Account data lists the activated scenic orders; each local entry is compared
                // with their scenic_id strings below.
                List<SimpleScenicOrderBean> scenic = data.getResult().getScenic_order().getResult().getItems();

                if(downloadListBean.getResult().size()>0){
                    for(int s = 0;s<downloadListBean.getResult().size();s++){
                        // Converts the numeric id to a string so it can be compared with the
                        // order's scenic_id by equals.
                        String lovalScenic_id = downloadListBean.getResult().get(s).getScenicId()+"";
                        for(int j =0;j<scenic.size();j++){
                            if(lovalScenic_id.equals(scenic.get(j).getScenic_id())){
                                Log.e("已激活",j+"");
                                break;
                            }
                            Log.e("没激活",s+"+"+j);
                            if(j == scenic.size()){
                                downloadListBean.getResult().remove(s);
                            }
                        }
                    }
                    // Rebinds the adapter with the same list and the current checkbox mode, but
                    // only when the list has at least one row.
                    loadedCount.setText("已下载" + downloadedNum + "个景区(点击查看)");
                    downloadAdapter.setListBean(downloadListBean);
                    downloadAdapter.setCheck(showCheck);
                    listView.setAdapter(downloadAdapter);
                }
                // Ends the loading state begun by onCreate, toggle or the check-all click; a null
                // result returns before this point.
                LoadingDialog.DDismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout parameters are not applied from the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_download_scenic, null);

        checkAllWrapper = (LinearLayout) rootView.findViewById(R.id.ll_check_all_wrapper);
        checkAll = (CheckBox) rootView.findViewById(R.id.cb_check_all);
        listView = (ListView) rootView.findViewById(R.id.lv_download_list);

        loadedCount = (TextView) rootView.findViewById(R.id.tv_count_loaded);
        loadedCount.setOnClickListener(this);
        tv_patch_download = (TextView) rootView.findViewById(R.id.tv_patch_download);
        tv_patch_delete = (TextView) rootView.findViewById(R.id.tv_patch_delete);
        tv_download = (TextView) rootView.findViewById(R.id.tv_download);
        tv_delete = (TextView) rootView.findViewById(R.id.tv_delete);

        ll_download = (LinearLayout) rootView.findViewById(R.id.ll_download);
        ll_delete = (LinearLayout) rootView.findViewById(R.id.ll_delete);
        tv_patch_download.setOnClickListener(this);
        tv_patch_delete.setOnClickListener(this);
        checkAllWrapper.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // Runs last because toggle reads and changes the views bound above; it starts the first
        // list load in "all" mode.
        toggle("all");

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending message 66, so handler2 does not rebuild the adapter on views of a
        // destroyed fragment.
        handler2.removeCallbacksAndMessages(null);

    }

    /**
     * EventBus delivers these on the main thread, so views can be updated here directly.
     */
    public void onEventMainThread(DownloadEvent event) {

        XLog.i("ycc","grraskosl=="+111+"=="+new Gson().toJson(event));

        if(event.getFileType().equals("scenic")){
            // 5: download finished
            if(event.getStatus()==5 ){
                downloadedNum++;
                loadedCount.setText("已下载" + downloadedNum + "个景区(点击查看)");
            }
            // 11: deletion finished
            if(event.getStatus() == 11){
                LoadingDialog.DDismiss();
                ToastUtil.showLongToast(activity,"删除成功");
                // Returns to "all" mode, which reloads the list so deleted packages show their new
                // state; the return skips the per-row progress update.
                toggle("all");
                return;
            }
            // Events for packages with no row in the current adapter, or that arrive before any
            // adapter exists, are ignored.
            if(downloadAdapter == null || downloadAdapter.getPositionMap().get(event.getId()) == null)return;
            int position = downloadAdapter.getPositionMap().get(event.getId());
            XLog.i("ycc","grraskosl=="+222+"=="+position);
            // Looks for the row whose view id equals the adapter position; a row that is not
            // currently a child of the list gives null and is skipped.
            MyDownloadItem myDownloadItem = (MyDownloadItem) listView.findViewById(position);
            if(myDownloadItem != null){
                myDownloadItem.setProcess(event);
            }

        }



    }

        @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Only logs on release or cancel; returning false leaves the touch to be handled further.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                XLog.i("发送了消息","发送");

                break;

            default:
                break;
        }

        return false;

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_patch_download:
                toggle("download");
                break;
            case R.id.tv_patch_delete:
                toggle("delete");
                break;
            case R.id.tv_download:
                // The loading dialog shown here is dismissed after the list reload started by
                // toggle("all") finishes.
                LoadingDialog.DShow(activity);
                downloadSelected();
                toggle("all");
                break;
            case R.id.tv_delete:
                deleteOfflineData();
                break;
            case R.id.ll_check_all_wrapper:
                LoadingDialog.DShow(activity);
                // Check-all flips its checkbox itself and then adds or removes every listed
                // package from the shared selection through MyDownloadItem.
                showCheck = true;

                if(checkAll.isChecked()){
                    checkAll.setChecked(false);

                    for (ScenicZip zip:downloadListBean.getResult()) {
                        MyDownloadItem.setSelectScenic("remove",zip);
                    }
                }else{
                    checkAll.setChecked(true);
                    try {
                        for (ScenicZip zip:downloadListBean.getResult()) {
                            MyDownloadItem.setSelectScenic("add",zip);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Reloads the list under the current mode so every row is redrawn with its new
                // check state; the reply passes the currentAction filter.
                smdownloadManager.getScenicDownloadList(currentAction);
                // Applied at once from the selection updated just above, without waiting for the
                // reload.
                refreshButton();
                break;
            case R.id.tv_count_loaded:
                listView.setSelection(listView.getBottom());
                break;
        }
    }

    public void deleteOfflineData() {
        // Needs at least one selected package, otherwise only a toast is shown.
        if (DownloadService.selected_scenic.size() < 1) {
            ToastUtil.showLongToast(activity, "请先选择");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.sure_delete_offline_data);
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Kept showing until the deletion-finished event, status 11, arrives in
                        // onEventMainThread.
                        LoadingDialog.DShow(activity);
                        ArrayList<Integer> scenic = new ArrayList<>();
                        // Only the scenic ids are passed to DownloadService, in the selection
                        // map's iteration order.
                        for(ScenicZip scenicZip : DownloadService.selected_scenic.values()){
                            scenic.add(scenicZip.getScenicId());
                        }

                                DownloadService.deleteScenic(activity,scenic);

                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });
        // Stored in mDialog before show so the cancel listener above can reach it.
        mDialog = builder.create();
        mDialog.show();
    }



    /**
     * Needs at least one selected package. Each selected zip is queued with the "download" tag,
     * and progress for it comes back as DownloadEvents.
     */
    public void downloadSelected() {
        if (DownloadService.selected_scenic.size() < 1) {
            ToastUtil.showLongToast(activity, "请先选择");
            return;
        }
        for(ScenicZip zip:DownloadService.selected_scenic.values()){
            DownloadService.downloadScenicZip("download",zip);
        }
    }

    public void toggle(String status){
        // Set before the mode branches, so the list reply for this request passes the filter in
        // the callback.
        currentAction = status;
        if(status.equals("download")){
            // Download mode needs a network connection; when offline it shows a toast and returns
            // before changing any view.
            if (!NetUtils.isConnected()) {
                ToastUtil.showLongToast(activity, R.string.network_unusable);
                return;
            }
            LoadingDialog.DShow(activity);
            // The download and delete modes each start from a new empty selection, with
            // LinkedHashMap keeping the order packages were picked in.
            DownloadService.selected_scenic = new LinkedHashMap<>();
            tv_patch_download.setVisibility(View.GONE);
            tv_patch_delete.setVisibility(View.GONE);
            checkAllWrapper.setVisibility(View.VISIBLE);
            loadedCount.setVisibility(View.GONE);
            ll_delete.setVisibility(View.GONE);
            ll_download.setVisibility(View.VISIBLE);
            showCheck = true;
            smdownloadManager.getScenicDownloadList("download");
            // Greyed out until a package is picked; refreshButton enables it again.
            tv_download.setClickable(false);
            tv_download.setBackgroundResource(R.mipmap.confirm_gray);
        }else if(status.equals("delete")){
            LoadingDialog.DShow(activity);
            DownloadService.selected_scenic = new LinkedHashMap<>();
            tv_patch_download.setVisibility(View.GONE);
            tv_patch_delete.setVisibility(View.GONE);
            checkAllWrapper.setVisibility(View.VISIBLE);
            loadedCount.setVisibility(View.GONE);
            ll_delete.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            showCheck = true;
            smdownloadManager.getScenicDownloadList("delete");
            tv_delete.setClickable(false);
            tv_delete.setBackgroundResource(R.mipmap.confirm_gray);
        }else if(status.equals("all")){
            tv_patch_download.setVisibility(View.VISIBLE);
            tv_patch_delete.setVisibility(View.VISIBLE);
            checkAllWrapper.setVisibility(View.GONE);
            loadedCount.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
            ll_download.setVisibility(View.GONE);
            checkAll.setChecked(false);
            showCheck = false;
            smdownloadManager.getScenicDownloadList("all");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 66:
                    downloadAdapter = new DownloadAdapter(activity);
                    // Called each time a row's check changes; it refreshes the confirm buttons and
                    // keeps check-all in step with the selection.
                    downloadAdapter.setiItemCheck(new MyDownloadItem.IItemCheck() {
                        @Override
                        public void onChange() {

                            XLog.i("ycc","gwogowlaaaasss=="+"onCha");
                            refreshButton();
                            // Check-all is ticked only when every listed package is selected, as
                            // with 3 of 3; with 2 of 3 it is cleared.
                            if(DownloadService.selected_scenic.size()==downloadListBean.getResult().size()){
                                checkAll.setChecked(true);
                            }else{
                                checkAll.setChecked(false);
                            }
                        }
                    });

                    // Reset before the count so repeated loads don't add to an earlier total.
                    downloadedNum = 0;
                    for(int i =0;i<downloadListBean.getResult().size();i++){
                        ScenicZip scenicZip = downloadListBean.getResult().get(i);
                        if(scenicZip.getStatus()==5){
                            downloadedNum++;
                        }
                    }
                    loadedCount.setText("已下载" + downloadedNum + "个景区(点击查看)");
                    downloadAdapter.setListBean(downloadListBean);
                    downloadAdapter.setCheck(showCheck);
                    listView.setAdapter(downloadAdapter);
                    // Account data is requested only after the list is bound, and its callback
                    // reads the downloadListBean that was set here.
                    myDataManager.getMydata();
                    break;
                default:
                    break;
            }
        }

    };
}
