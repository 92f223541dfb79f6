/*
 * Shows a dialog with a transparent window background, a text body and one confirm button.
 * Pressing confirm notifies the registered DialogInterface and then closes the dialog.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

public class FeedbackDialog extends Dialog implements View.OnClickListener {
    private TextView tv_confirm;
    private TextView tv_content;
    /**
     * Receives the confirm callback. It must be set before the button is pressed, because onClick
     * calls it without a null check.
     */
    private DialogInterface dialogInterface;


    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public FeedbackDialog(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * tv_content is found in onCreate, so this works only after the dialog has been created,
     * usually after show().
     */
    public void setTv_content(String text) {
        tv_content.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            dialogInterface.onConfirm();
            dismiss();

        }
    }


    public interface DialogInterface {

        void onConfirm();
    }

}
