/*
 * Dialog that asks the user to log in and does not close on an outside touch. Tapping tvdl opens
 * LoginActivity, closes the dialog and finishes the calling activity. The imggb icon only closes
 * the dialog.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class DialogActiveLogin extends BaseDialog {

    /**
     * Holds the same Activity as the inherited field; the click handlers here read this one.
     */
    Activity activity;

    public DialogActiveLogin(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active_login);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        TextView tvdl = findViewById(R.id.tvdl);
        tvdl.setOnClickListener(view->{
            BaseActivity.open(activity, LoginActivity.class);
            dismiss();
            // The calling activity finishes after the login screen is opened, so it does not stay
            // beneath it.
            activity.finish();
        });
        ImageView imggb = findViewById(R.id.imggb);
        imggb.setOnClickListener(view->{
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
