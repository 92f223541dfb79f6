/*
 * Shows a dialog with an optional title over the dialog_message layout, using text supplied to the
 * constructor. In onCreate a null title hides the title view, and every other string is copied
 * into its view. Button taps go to a listener whose type is BaseTipDialog.DialogInterface. Cancel
 * dismisses first, while confirm leaves the dialog open for the listener to handle.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.R;

public class SimpleDialog extends Dialog {

    private Activity activity;
    private TextView tv_cancel,tv_confirm, tv_content;
    private TextView tv_title;
    private String  cancel,confirm,content,title;
    private BaseTipDialog.DialogInterface dialogInterface;

    public SimpleDialog(Activity activity, String title, String content, String confirm, String cancel) {
        super(activity, R.style.dimBgDialog);
        this.activity = activity;
        this.content=content;
        this.confirm=confirm;
        this.cancel=cancel;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not close the dialog. The back key still cancels by default and calls
        // neither callback.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_message);
        tv_title = (TextView) findViewById(R.id.title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // The size is given in dip, so it scales with screen density but ignores the user's
        // font-size setting.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_content.setText(content);
        tv_confirm.setText(confirm);
        tv_cancel.setText(cancel);
        // Only null hides the title with GONE. Any non-null title, even an empty one, keeps the
        // title view shown.
        if(title!=null){
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }
        // Cancel dismisses and then calls the listener, which is used without a null check, so it
        // must be set before the dialog is tapped.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             dismiss();
                                             dialogInterface.cancel();
                                         }
                                     });
        // Confirm does not dismiss, so the listener has to close the dialog if that is wanted.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              dialogInterface.confirm();
                                          }
                                      });


    }
    /**
     * The parameter type is BaseTipDialog.DialogInterface. An implementation of the nested
     * interface below cannot be passed here.
     */
    public void setDialogInterface(BaseTipDialog.DialogInterface dialogInterface){
        this.dialogInterface=dialogInterface;
    }
    public interface DialogInterface {
        void confirm();
        void cancel();
    }

}
