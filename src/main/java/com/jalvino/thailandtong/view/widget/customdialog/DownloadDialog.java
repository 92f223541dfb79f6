/*
 * A bottom-anchored, full-width offline-package dialog. On creation it asks SmdownloadManager for
 * zip data using countryId and parentId, and the callback picks the first package and shows its
 * size on the download button. The download click queues that package only once it has arrived and
 * the network is up, then closes the dialog. Cancel or an outside touch just closes it.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.component.utils.base.SizeUtil;
import com.bratetra.basecomponet.download.bean.AreaZip;
import com.bratetra.basecomponet.download.bean.DownloadScenicBean;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.core.SmdownloadManager;

import java.util.List;

/**
 * 离线资源下载按钮
 */

public class DownloadDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView cancel;
    private Button download;
    private SmdownloadManager downloadZipManager;
    /**
     * Null until the zip-data callback succeeds; the download click refuses to proceed while it is
     * null.
     */
    private ScenicZip scenicZip;

    private int countryId;
    private int parentId;
    private int buildingId;



    public DownloadDialog(Activity activity,int countryId,int parentId,int buildingId) {
        super(activity);
        this.activity = activity;
        this.countryId = countryId;
        this.parentId = parentId;
        this.buildingId = buildingId;
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog_layout);
        init(ScreenUtil.getDisplayMetrics(activity));
        cancel =(TextView)findViewById(R.id.tv_cancel);
        download=(Button) findViewById(R.id.btn_download);
        cancel.setOnClickListener(this);
        download.setOnClickListener(this);
        // A new manager is made on each onCreate, and its callback is registered before getZipData
        // is called so it is in place for the reply.
        downloadZipManager = new SmdownloadManager(activity);
        downloadZipManager.setiGetZip(new SmdownloadManager.IGetZip() {
            @Override
            public void onSuccess(DownloadScenicBean downloadScenicBean) {
                List<AreaZip> areaZips = downloadScenicBean.getResult().getArea_zips();
                // A null or empty area list shows a failure toast and leaves scenicZip null.
                // Otherwise the first area's first zip is taken, and its byte size, converted by
                // SizeUtil.BtoM, goes into the button label.
                if ((areaZips == null) || (areaZips.size() <1)) {
                    ToastUtil.showLongToast(activity, "获取离线包数据失败");
                } else {
                    scenicZip = areaZips.get(0).getZips().get(0);
                    download.setText("下载离线数据包("+ SizeUtil.BtoM(scenicZip.getZipSize())+"M)");
                }
            }
        });
        downloadZipManager.getZipData("download",countryId,parentId);


    }

    private void init(DisplayMetrics metrics) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl=dialogWindow.getAttributes();
        // Full screen width with the window gravity at the bottom, so it spans edge to edge.
        wl.width=metrics.widthPixels;
        XLog.i("henry","屏幕宽度："+metrics.widthPixels);
        dialogWindow.setAttributes(wl);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.btn_download:
                // Connectivity is checked before readiness, so offline users see the network
                // message even if the package info is missing. Each failed check returns without
                // dismissing.
                if (!NetUtils.isConnected(activity)) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                    return;
                }
                if (scenicZip == null) {
                    ToastUtil.showLongToast(activity, "请稍后再试");
                    return;
                }
                // The queue toast is shown before downloadZip is called, using the same "download"
                // tag as the data request.
                ToastUtil.showLongToast(activity, R.string.add_in_download_queue);
                //获取离线包详情后才加入下载队列
                downloadZipManager.downloadZip("download",scenicZip);

                dismiss();
                break;
        }
    }




}
