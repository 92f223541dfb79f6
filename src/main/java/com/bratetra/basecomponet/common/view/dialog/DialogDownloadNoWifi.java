/*
 * Presents a three-choice dialog built from the dialog_download_nowifi layout, with no text
 * supplied by the caller. Each of the three buttons dismisses the dialog and then calls its own
 * DialogInterface method, so the listener from setDialogInterface never has to close the dialog
 * itself. The handlers call that listener without a null check, so it has to be set before the
 * dialog is shown and tapped.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.R;

public class DialogDownloadNoWifi extends Dialog {

    private Activity activity;
    private TextView tv_continue,tv_continue_notip, tv_download_later;
    private DialogInterface dialogInterface;

    public DialogDownloadNoWifi(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps are ignored, so the user has to pick a button or press back. Pressing back
        // reaches none of the three callbacks.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_download_nowifi);
        // A transparent window background leaves only the area drawn by the layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        tv_continue_notip = (TextView) findViewById(R.id.tv_continue_notip);
        tv_download_later = (TextView) findViewById(R.id.tv_download_later);

        // In all three handlers dismiss runs before the callback. Any dialog that a callback opens
        // therefore appears after this one has started closing.
        tv_continue.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  dismiss();
                                                  dialogInterface.onContinue();
                                              }
                                          });
        tv_continue_notip.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              dismiss();
                                              dialogInterface.onContinueNotip();
                                          }
                                      });
        tv_download_later.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              dismiss();
                                              dialogInterface.onDownloadLater();
                                          }
                                      });
    }
    public void setDialogInterface(DialogInterface dialogInterface){
        this.dialogInterface=dialogInterface;
    }
    /**
     * Each method matches one button. Exactly one of them runs per tap.
     */
    public interface DialogInterface {
        void onContinue();
        void onContinueNotip();
        void onDownloadLater();
    }

}
