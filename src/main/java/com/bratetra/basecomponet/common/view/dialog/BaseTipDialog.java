/*
 * Shows a modal dialog with a message and two buttons whose labels are fixed in the constructor
 * and put into the dialog_base_tip layout in onCreate. Each button tap goes to the DialogInterface
 * given through setDialogInterface. Both click handlers call that listener without a null check,
 * so it has to be set before the user can tap a button.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.R;

public class BaseTipDialog extends Dialog {

    private Activity activity;
    private TextView tv_cancel,tv_confirm, tv_content;
    private String content,cancel,confirm;
    private DialogInterface dialogInterface;

    public BaseTipDialog(Activity activity, String content, String confirm, String cancel) {
        super(activity, R.style.weixinPayDialog);
        this.activity = activity;
        this.content=content;
        this.confirm=confirm;
        this.cancel=cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog do not close it. The back key still cancels it by Dialog's
        // default, and that path does not call DialogInterface.cancel.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_base_tip);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_content.setText(content);
        tv_confirm.setText(confirm);
        tv_cancel.setText(cancel);
        // Cancel dismisses the dialog first and then notifies the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             dismiss();
                                             dialogInterface.cancel();
                                         }
                                     });
        // Confirm leaves the dialog open, so the listener must call dismiss() itself if the dialog
        // should close.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             dialogInterface.confirm();
                                         }
                                     });


    }
    public void setDialogInterface(DialogInterface dialogInterface){
        this.dialogInterface=dialogInterface;
    }
    /**
     * The callback pair matches the two buttons one to one.
     */
    public interface DialogInterface {
        void confirm();
        void cancel();
    }

}
