/*
 * One-button dialog over the dim dialog style that shows a fixed tip text from resources. It uses
 * the base tip layout, hides the cancel button and turns confirm into a close button.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * How-to tip shown the first time a scenic map is opened; one button closes it.
 */
public class BaseTipsDialog extends Dialog {

    public BaseTipsDialog(Activity activity) {
        super(activity, R.style.weixinPayDialog_dim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.dialog_base_tips);
        // GONE rather than INVISIBLE, so the hidden button takes up no room and the confirm button
        // is laid out alone.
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
