/*
 * Shows a message with confirm and cancel buttons, using the dialog_two_button layout over a
 * transparent window. The three strings are stored by the constructor and applied in onCreate.
 * Taps are passed to the DialogInterface given through setDialogInterface, which has to be set
 * before a tap because the handlers call it without a check.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.R;

public class DialogTwoButton extends Dialog {

    private Activity activity;
    private TextView tv_cancel,tv_confirm, tv_content;
    private String content,cancel,confirm;
    private DialogInterface dialogInterface;

    public DialogTwoButton(Activity activity, String content, String confirm, String cancel) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;
        this.content=content;
        this.confirm=confirm;
        this.cancel=cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not dismiss. The back key can still cancel through Dialog's default,
        // which calls neither callback.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_two_button);
        // Clearing the window background lets only the layout's own drawn shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_content.setText(content);
        tv_confirm.setText(confirm);
        tv_cancel.setText(cancel);
        // Cancel closes the dialog before telling the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             dismiss();
                                             dialogInterface.cancel();
                                         }
                                     });
        // Confirm does not dismiss. The listener decides whether the dialog stays open, for
        // example to validate first.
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
     * The method names match the button roles.
     */
    public interface DialogInterface {
        void confirm();
        void cancel();
    }

}
