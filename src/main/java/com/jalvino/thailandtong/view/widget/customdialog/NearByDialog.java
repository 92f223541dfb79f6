/*
 * Asks the user whether to start the automatic guide once they are near a scenic area, with
 * "cancel" and "yes" buttons. The prompt and button texts are set at the end of onCreate, so they
 * replace any earlier text in the content view. Clicks go to the DialogInterface, which must be
 * set before either button is tapped; a tap outside the dialog does not close it.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

public class NearByDialog extends Dialog implements View.OnClickListener {
    private DialogInterface dialogInterface;
    private TextView cancelTv;
    private TextView downloadTv;
    TextView tv_content;
    String contentText;

    public NearByDialog(Activity context) {
        super(context, R.style.weixinPayDialog_dim);
    }
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_base_tip);
        tv_content = (TextView)findViewById(R.id.tv_content);
        if(contentText != null && !contentText.equals(""))
            tv_content.setText(contentText);
        cancelTv = (TextView)findViewById(R.id.tv_cancel);
        downloadTv = (TextView)findViewById(R.id.tv_confirm);
        cancelTv.setOnClickListener(this);
        downloadTv.setOnClickListener(this);

        tv_content.setText("您已到达景区附近，是否开始自动导览？");
        cancelTv.setText("取消");
        downloadTv.setText("是");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel dismisses first and then calls back; confirm calls back first and then
            // dismisses.
            case R.id.tv_cancel:
                dismiss();
                this.dialogInterface.cancel();
                break;
            case R.id.tv_confirm:
                this.dialogInterface.confirm();
                dismiss();
                break;
        }
    }

    public interface DialogInterface {
        void confirm();
        void cancel();
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

}
