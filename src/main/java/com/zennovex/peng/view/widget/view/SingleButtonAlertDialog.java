/*
 * Centered dialog with one confirm button, a title and two content lines. The text setters only
 * store strings. onCreate reads them when the dialog's view is first built, so texts must be set
 * before the first show. A null or empty text leaves that view's text from the layout. Tapping
 * confirm calls the listener, if one is set, and then dismisses.
 */
package com.zennovex.peng.view.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennovex.peng.R;

public class SingleButtonAlertDialog extends Dialog implements View.OnClickListener {

    private TextView title, confirm, alertContent,alertContent2;
    private AlertDialogClickListener clickListener;

    /**
     * Held until onCreate copies them into the views; the int setters resolve string resources at
     * the time they are called.
     */
    private String titleText, confirmText, contentText,contentText2;

    public SingleButtonAlertDialog(Context context, DisplayMetrics metrics) {
        super(context, R.style.CustomDialogStyle);
    }

    public SingleButtonAlertDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public void setAlertDialogClickListener(AlertDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_single_button_alert_dialog);
        // The window is set up after setContentView: zero decor padding, centered gravity and a
        // transparent background, so only the layout's own content is visible.
        init();
        title = findViewById(R.id.tv_alert_title);
        confirm = findViewById(R.id.tv_confirm);
        alertContent = findViewById(R.id.tv_alert_content);
        alertContent2 = findViewById(R.id.tv_alert_content2);

        confirm.setOnClickListener(this);

        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            alertContent.setText(contentText);
        }
        if (!TextUtils.isEmpty(contentText2)) {
            alertContent2.setText(contentText2);
        }
    }
    private void init() {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setTitleText(String title) {
        this.titleText = title;
    }

    /**
     * Resolves the id through the dialog's context resources at once and stores the resulting
     * string.
     */
    public void setTitleText(int title) {
        this.titleText = getContext().getResources().getString(title);
    }

    public void setConfirmText(String title) {
        this.confirmText = title;
    }

    public void setConfirmText(int title) {
        this.confirmText = getContext().getResources().getString(title);
    }

    public void setAlertContentText(String content) {
        this.contentText = content;
    }
    public void setAlertContentText2(String content) {
        this.contentText2 = content;
    }

    public void setAlertContentText(int content) {
        this.contentText = getContext().getResources().getString(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (clickListener != null) {
                    clickListener.clickConfirm();
                }
                // Dismisses even when no listener is set, and only after the listener has
                // returned.
                dismiss();
                break;
        }
    }

    /**
     * onClick calls only clickConfirm.
     */
    public interface AlertDialogClickListener {
        void clickConfirm();
        void clickCancel();
    }
}
