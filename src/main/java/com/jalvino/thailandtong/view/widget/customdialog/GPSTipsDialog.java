/*
 * Reuses the shared tip layout as a one-button notice: the text becomes the location failure
 * message, the cancel view is hidden, and the confirm view is relabelled and only dismisses.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * Shown when a requested location fix did not come in time: tells the user the position could not
 * be found; one button closes it.
 */
public class GPSTipsDialog extends Dialog {

    public GPSTipsDialog(Activity activity) {
        // The window's look comes from the weixinPayDialog_dim style, not from code here.
        super(activity, R.style.weixinPayDialog_dim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.location_failed);
        // GONE rather than INVISIBLE, so the hidden cancel takes no room in the layout.
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setText(R.string.i_know);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
