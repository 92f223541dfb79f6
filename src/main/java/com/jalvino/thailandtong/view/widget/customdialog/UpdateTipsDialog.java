/*
 * Shows an update notice with a message text and an update button on a transparent window.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zennovex.peng.R;

public class UpdateTipsDialog extends Dialog{
    private Context mContext;
    /**
     * Public so the caller can attach its own click handling; like tv_update_content, it stays
     * null until onCreate has run.
     */
    public Button btn_update;
    private ProgressDialog dialog;
    private TextView tv_update_content;
    public UpdateTipsDialog(Context context){
        super(context, R.style.CustomDialogStyle);
        this.mContext=context;
        dialog=new ProgressDialog(mContext);
        dialog.setIndeterminate(true);
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.new_update_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_update_content=(TextView)findViewById(R.id.tv_update_content);
        btn_update= (Button) findViewById(R.id.btn_update);
    }

    /**
     * Call only after the dialog is shown, since the text view is looked up in onCreate.
     */
    public void setContent(String content){
        tv_update_content.setText(content);
    }

}
