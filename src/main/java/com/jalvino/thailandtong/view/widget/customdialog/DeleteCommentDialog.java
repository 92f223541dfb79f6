/*
 * Two-button confirmation dialog on the shared dialog_two_button layout. A tap on either button
 * closes the dialog first, then reports onConfirm or onCancel to the DialogInterface set by the
 * caller, if there is one.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * Asks before a comment of the user's own is deleted; both buttons close the dialog and tell the
 * listener which one was tapped.
 */
public class DeleteCommentDialog extends Dialog implements View.OnClickListener {

    /**
     * The nested interface below, not the platform's android.content.DialogInterface. When it is
     * null, a tap only closes the dialog.
     */
    private DialogInterface dialogInterface;

    public DeleteCommentDialog(Activity activity) {
        super(activity, R.style.weixinPayDialog_dim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not close the dialog; the back key still can, and then the listener is
        // not told.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_two_button);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_content.setText("确定删除这条评论吗？");
        tv_cancel.setText(R.string.cancel);
        tv_confirm.setText(R.string.confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (dialogInterface == null) {
            return;
        }
        if (v.getId() == R.id.tv_confirm) {
            dialogInterface.onConfirm();
        } else {
            dialogInterface.onCancel();
        }
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public interface DialogInterface {
        void onConfirm();

        void onCancel();
    }
}
