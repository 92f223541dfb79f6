/*
 * Presents a prompt with two buttons that cannot be closed by touching outside it. Each button
 * closes the dialog and then reports the user's choice through DialogInterface.cancel or
 * DialogInterface.confirm.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennovex.peng.R;

public class GiveUpCommentDialog extends Dialog implements View.OnClickListener {

    private DialogInterface dialogInterface;
    private TextView cancelTv;
    private TextView downloadTv;
    TextView tv_content;
    private int countryId;
    private int parentId;
    /**
     * Optional body text. When it is null or empty, the text already in the layout's tv_content is
     * left unchanged.
     */
    String contentText;

    public GiveUpCommentDialog(Activity activity) {
        super(activity, R.style.weixinPayDialog_dim);
        this.countryId = countryId;
        this.parentId = parentId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps are disabled, so the user must pick one of the two buttons.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_giveup_comment);
        tv_content =findViewById(R.id.tv_content);
        if(contentText!=null && !contentText.equals("")){
            tv_content.setText(contentText);
        }


        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        downloadTv = (TextView) findViewById(R.id.tv_confirm);
        cancelTv.setOnClickListener(this);
        downloadTv.setOnClickListener(this);


    }

    /**
     * Both branches call dismiss before the callback. The listener must already be registered
     * through setDialogInterface, since it is called directly.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            dialogInterface.cancel();

        } else if (id == R.id.tv_confirm) {
            dismiss();
            dialogInterface.confirm();
        }

    }

    public interface DialogInterface {
        void cancel();
        void confirm();
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }
}
