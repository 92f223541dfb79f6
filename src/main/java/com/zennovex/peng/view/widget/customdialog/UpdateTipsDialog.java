/*
 * Holds an app update prompt with a transparent background, a content text and an update button.
 * The views exist only after onCreate, so setContent must be called after the dialog has been
 * shown. If it is called earlier, tv_update_content is still null and the call throws.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * @description app升级提示dialog
 */
public class UpdateTipsDialog extends Dialog {

    /**
     * Static, so one value is shared by every instance and can be read or changed by any code in
     * the app.
     */
    public static String bindPhone = "";
    public Button btn_update;
    private Context mContext;
    private DialogInterface dialogInterface;
    private ProgressDialog dialog;
    private TextView tv_update_content;
    private TextView tv_cancel,tv_confirm;

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public UpdateTipsDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        // The indeterminate progress dialog is built in the constructor with the same context,
        // before this dialog's own onCreate runs.
        dialog = new ProgressDialog(mContext);
        dialog.setIndeterminate(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_update_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_update_content = (TextView) findViewById(R.id.tv_update_content);
        btn_update = (Button) findViewById(R.id.btn_update);
    }


    public void setContent(String tx) {
        tv_update_content.setText(tx);

    }

    /**
     * 升级提示按钮的回调
     */
    public interface DialogInterface {
        /**
         * 点下去按钮的回调
         */
        public void onConfirm();

        /**
         * 取消按钮的回调
         */
        public void onCancel();
    }

}
