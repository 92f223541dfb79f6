/*
 * Asks the user to confirm downloading the package for a given country and parent id, and on
 * confirm queues it through DownloadZipManager with the "download" tag. Touches outside the dialog
 * do not close it. The confirm and cancel buttons both report to the DialogInterface given to
 * setDialogInterface, which must be set before either is clicked.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.presenter.user.DownloadZipManager;

/**
 * 下载提示
 */
public class HintDownloadDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private int countryId;
    private int parentId;
    private TextView cancelTv;
    private TextView downloadTv;

    private DialogInterface dialogInterface;

    public interface DialogInterface {
        void confirm();
        void cancel();
    }

    private DownloadZipManager downloadZipManager;

    public HintDownloadDialog(Activity activity, int countryId, int parentId) {
        super(activity, R.style.weixinPayDialog);
        this.activity = activity;
        this.countryId = countryId;
        this.parentId = parentId;
        // The manager is built per dialog with the owning Activity, and getZipData uses the ids
        // stored above.
        this.downloadZipManager = new DownloadZipManager(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_base_tip);

        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        downloadTv = (TextView) findViewById(R.id.tv_confirm);

        cancelTv.setOnClickListener(this);
        downloadTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The confirm callback fires before the network check, so the host is told even
                // when nothing gets queued. Without a connection a toast is shown and the dialog
                // stays open.
                dialogInterface.confirm();
                if (!NetUtils.isConnected(activity)) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                    return;
                }
                downloadZipManager.getZipData("download", countryId, parentId);
                ToastUtil.showLongToast(activity, R.string.add_in_download_queue);
                dismiss();
                break;
            case R.id.tv_cancel:
                // Cancel closes the dialog first and then notifies the host, the reverse of the
                // confirm order.
                dismiss();
                dialogInterface.cancel();
                break;
        }
    }
    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }
}
