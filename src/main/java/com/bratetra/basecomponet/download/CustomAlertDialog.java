/*
 * A centred confirm/cancel alert whose three texts are set by the caller before it is first shown
 * and applied once in onCreate. The window is sized from the DisplayMetrics given at construction.
 * Each button click notifies the optional AlertDialogClickListener and then dismisses the dialog.
 */
package com.bratetra.basecomponet.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    private String confirmText;
    private String cancelText;
    private String contentText;
    private TextView confirm;
    private TextView cancel;
    private TextView alertContent;
    /**
     * Source of the window width used in init; the one-argument constructor fills it from the
     * context's resources.
     */
    private DisplayMetrics metrics;
    private AlertDialogClickListener clickListener;

    /**
     * Sized from the context's own display metrics.
     */
    public CustomAlertDialog(Context context) {
        this(context, context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the shareDialog style; metrics must be non-null because init dereferences it when the
     * dialog is created.
     */
    public CustomAlertDialog(Context context,DisplayMetrics metrics) {
        super(context, R.style.shareDialog);
        this.metrics=metrics;
    }


    public void setAlertDialogClickListener(AlertDialogClickListener clickListener){
        this.clickListener=clickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_alert_dialog);
        init();
        confirm=(TextView)findViewById(R.id.tv_confirm);
        cancel=(TextView)findViewById(R.id.tv_cancel);
        alertContent=(TextView)findViewById(R.id.tv_alert_content);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Empty or null texts leave the layout's own text in place. The setters only take effect
        // if called before the first show, since these views are filled only here.
        if (!TextUtils.isEmpty(confirmText)){
            confirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)){
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(contentText)){
            alertContent.setText(contentText);
        }


    }

    private void init() {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl=dialogWindow.getAttributes();
        // Width leaves 32dp in total, 16dp per side: on a 1080px screen at density 3 it is 1080 -
        // 96 = 984px. The cast truncates any fraction.
        wl.width=(int) (metrics.widthPixels-32*metrics.density);
        XLog.i("henry","屏幕宽度："+metrics.widthPixels);
        dialogWindow.setAttributes(wl);
        // Transparent window background so only the layout's own drawing shows around the content.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }


    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * The int overloads resolve a string resource immediately through the dialog's context, so an
     * unknown id fails here rather than at show time.
     */
    public void setConfirmText(int toast_confirm_settings) {
        this.confirmText=getContext().getResources().getString(toast_confirm_settings);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelText(int toast_cancel_settings) {
        this.cancelText=getContext().getResources().getString(toast_cancel_settings);
    }

    public void setAlertContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setAlertContentText(int toast_network_unusable) {
        this.contentText=getContext().getResources().getString(toast_network_unusable);
    }

    @Override
    public void onClick(View v) {
        // The listener is told first, and the dialog is dismissed even when no listener is set;
        // clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.tv_confirm:
                if (clickListener!=null){
                    clickListener.clickConfirm();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (clickListener!=null){
                    clickListener.clickCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface AlertDialogClickListener{
        void clickConfirm();
        void clickCancel();
    }

}
