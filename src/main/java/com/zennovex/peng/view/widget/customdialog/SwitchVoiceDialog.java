/*
 * A Dialog subclass whose three constructors pass the context, theme, cancelable flag and cancel
 * listener straight to Dialog. It registers as a click listener, but its onClick body is empty, so
 * taps routed to it do nothing.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class SwitchVoiceDialog extends Dialog implements View.OnClickListener {

    public SwitchVoiceDialog(Context context) {
        super(context);
    }

    public SwitchVoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SwitchVoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {

    }
}
