/*
 * Builds a bottom sheet from download_dialog_layout when the dialog is created, and routes its two
 * taps. Cancel closes the sheet and tells the listener. Download checks the network and passes the
 * zip to a SmdownloadManager. The manager and its listener are set up in onCreate, so onClick
 * relies on the dialog having been shown first.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.SizeUtil;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.zennovex.peng.R;

/**
 * Offers the offline package of a museum whose zip is already known: the button shows its size,
 * and tapping it hands the zip to SmdownloadManager (which asks first on mobile data). The
 * listener hears confirm when the download is queued, cancel when the user declines.
 */
public class DownloadMuseumDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ScenicZip scenicZip;
    private SmdownloadManager.DialogInterface dialogInterface;
    private SmdownloadManager smdownloadManager;

    public DownloadMuseumDialog(Activity activity, ScenicZip scenicZip, SmdownloadManager.DialogInterface dialogInterface) {
        super(activity);
        this.activity = activity;
        this.scenicZip = scenicZip;
        // The listener may be null; cancel checks it before calling, and the same value is handed
        // to the manager in onCreate.
        this.dialogInterface = dialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog_layout);
        Window dialogWindow = getWindow();
        // Removing the decor padding and setting the width to the screen's pixel width lets the
        // sheet reach both edges at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = ScreenUtil.getDisplayMetrics(activity).widthPixels;
        dialogWindow.setAttributes(wl);
        // A transparent window background leaves only the layout's own shape drawn.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        Button download = (Button) findViewById(R.id.btn_download);
        // The label holds SizeUtil.BtoM of the zip size followed by M, so scenicZip must be
        // non-null by now.
        download.setText("下载离线数据包(" + SizeUtil.BtoM(scenicZip.getZipSize()) + "M)");
        cancel.setOnClickListener(this);
        download.setOnClickListener(this);
        // Created here rather than in the constructor, and given the listener before any download
        // can start.
        smdownloadManager = new SmdownloadManager(activity);
        smdownloadManager.setDialogInterface(dialogInterface);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Dismiss runs first, so the listener is called with the dialog already closed.
                dismiss();
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                break;
            case R.id.btn_download:
                // Without a connection the dialog stays open after the toast, so the user can try
                // again.
                if (!NetUtils.isConnected(activity)) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                    return;
                }
                // The dialog is dismissed right after the hand-off, whatever the manager then
                // does.
                smdownloadManager.downloadZip("download", scenicZip);
                dismiss();
                break;
        }
    }
}
