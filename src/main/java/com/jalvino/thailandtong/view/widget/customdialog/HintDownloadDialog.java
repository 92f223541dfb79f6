/*
 * Asks whether to download offline content. On confirm it hands the job to an SmdownloadManager
 * that onCreate creates: a known ScenicZip is downloaded directly, otherwise zip data is requested
 * by country and parent id. Both buttons report to DialogInterface. Cancel always closes the
 * dialog, but confirm closes it only when the network is connected.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.zennovex.peng.R;

public class HintDownloadDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private DialogInterface dialogInterface;
    private TextView cancelTv;
    private TextView downloadTv;
    ScenicZip scenicZip;
    SmdownloadManager.DialogInterface dialogListener;
    private SmdownloadManager smdownloadManager;
    private int countryId;
    private int parentId;
    TextView tv_content;
    String contentText;

    /**
     * Short form with no zip, listener or text. Confirm always takes the getZipData path, and the
     * layout's default body text stays.
     */
    public HintDownloadDialog(Activity activity, int countryId, int parentId) {
        super(activity, R.style.weixinPayDialog_dim);
        this.activity = activity;
        this.countryId = countryId;
        this.parentId = parentId;
    }

    /**
     * Full form. scenicZip decides which download path confirm takes, dialogListener is passed on
     * to the manager, and a non-empty contentText replaces the body text.
     */
    public HintDownloadDialog(Activity activity, int countryId, int parentId, ScenicZip scenicZip, SmdownloadManager.DialogInterface dialogListener, String contentText) {
        super(activity, R.style.weixinPayDialog_dim);
        this.activity = activity;
        this.countryId = countryId;
        this.parentId = parentId;
        this.scenicZip = scenicZip;
        this.dialogListener = dialogListener;
        this.contentText = contentText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_base_tip);
        tv_content = findViewById(R.id.tv_content);
        if (contentText != null && !contentText.equals("")) {
            tv_content.setText(contentText);
        }


        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        downloadTv = (TextView) findViewById(R.id.tv_confirm);
        cancelTv.setOnClickListener(this);
        downloadTv.setOnClickListener(this);
       // The manager is created only here, so the confirm branch relies on onCreate having run
       // first, which the button views also require.
       smdownloadManager =new SmdownloadManager(activity);
       smdownloadManager.setDialogInterface(dialogListener);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            dialogInterface.cancel();

        } else if (id == R.id.tv_confirm) {
            // The listener hears confirm before the network check, so it is notified even when no
            // download starts.
            dialogInterface.confirm();
            if (!NetUtils.isConnected()) {
                ToastUtil.showLongToast(activity, R.string.network_unusable);
                // Returning here skips dismiss, which leaves the dialog open for another attempt.
                return;
            }

            if (scenicZip != null) {
                smdownloadManager.downloadZip("download", scenicZip);
            } else {
                // Only this path shows the toast saying the item was added to the download queue;
                // the direct zip path shows no toast here.
                smdownloadManager.getZipData("download", countryId, parentId);
                ToastUtil.showLongToast(activity, R.string.add_in_download_queue);
            }
            dismiss();

        }

    }

    public interface DialogInterface {

        void cancel();

        void confirm();
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

}
