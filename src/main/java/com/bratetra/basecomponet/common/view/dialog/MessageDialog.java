/*
 * Builds a notification dialog on the dialog_message layout. The title and both button labels are
 * fixed in code, and only the body text comes from outside, through setContentText. Both buttons
 * dismiss the dialog and then call the matching DialogInterface method. setContentText and
 * setGoToInvisible use views that are looked up in onCreate, so they only work once the dialog has
 * been shown. Called earlier, they find the view fields still null.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.download.core.SmdownloadManager;

public class MessageDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView  cancelTv,downloadTv,tv_content,title;
    private DialogInterface dialogInterface;
    private int parentId;
    private int countryId;
    private SmdownloadManager smdownloadManager;

    public MessageDialog(Activity activity) {
        super(activity, R.style.weixinPayDialog);
        this.activity = activity;
        this.countryId=countryId;
        this.parentId=parentId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps are ignored, so only the buttons or the back key close the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_message);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        downloadTv = (TextView) findViewById(R.id.tv_confirm);
        tv_content = (TextView) findViewById(R.id.tv_content);
        title = (TextView) findViewById(R.id.title);
        // These labels are set in code, not taken from the caller, so changing them means editing
        // this method.
        cancelTv.setText("取消");
        title.setText("消息通知");
        downloadTv.setText("查看消息");

        // Each handler calls dismiss before the listener, so neither callback needs to close the
        // dialog.
        cancelTv.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 dismiss();
                                                 dialogInterface.cancel();
                                             }
                                         });
        downloadTv.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               dismiss();
                                               dialogInterface.confirm();
                                           }
                                       });
        // A new download manager is created from the activity each time onCreate runs.
        smdownloadManager = new SmdownloadManager(activity);

    }
    public void setDialogInterface(DialogInterface dialogInterface){
        this.dialogInterface=dialogInterface;
    }
    /**
     * GONE removes the confirm button from layout as well as from view, and nothing here makes it
     * visible again. The button only exists after onCreate.
     */
    public void setGoToInvisible(){
       downloadTv.setVisibility(View.GONE);
    }
    /**
     * This overwrites whatever the layout shows in the body. It must follow show(), because
     * tv_content is assigned in onCreate.
     */
    public void setContentText(String contentText){
        tv_content.setText(contentText);
    }
    @Override
    public void onClick(View view) {
    }

    public interface DialogInterface {
        void confirm();
        void cancel();
    }

}
