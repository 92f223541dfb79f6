/*
 * Shows a feedback detail text in a dialog with a transparent background and a single confirm
 * button, which notifies the host through DialogInterface.onConfirm and then closes the dialog.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * 反馈详情
 */
public class FeedbackDialog extends Dialog implements View.OnClickListener {
    private Activity activity;

    private DialogInterface dialogInterface;

    private TextView tv_confirm;
    private TextView tv_content;

    public FeedbackDialog(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;
    }

    /**
     * This must be set before the confirm button is pressed, since onClick calls it without a
     * check.
     */
    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public interface DialogInterface {
        void onConfirm();
        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_feedback);
        this.getWindow().setBackgroundDrawableResource(                   //设置dialog背景透明
                android.R.color.transparent);

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_content = (TextView) findViewById(R.id.tv_content);

        tv_confirm.setOnClickListener(this);
    }

    public TextView getTv_content() {
        return tv_content;
    }

    /**
     * tv_content is bound only in onCreate, so call this after the dialog has been shown; before
     * that the field is null.
     */
    public void setTv_content(String tv_content) {
        this.tv_content.setText(tv_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The callback runs before dismiss, so the dialog is still showing while the host
                // handles the confirm.
                dialogInterface.onConfirm();
                dismiss();
                break;
        }
    }
}
