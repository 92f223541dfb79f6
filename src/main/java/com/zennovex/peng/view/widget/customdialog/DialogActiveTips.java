/*
 * A non-cancelable prompt that shows the given activation code highlighted in an HTML message and
 * asks whether to activate it now. Confirm sends the code to a fresh ActivateManager and closes;
 * cancel just closes. Both buttons clear the static SHOWING flag.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.zennovex.peng.presenter.user.order.ActivateManager;

/**
 * 激活码激活提示框
 */
public class DialogActiveTips extends BaseDialog implements View.OnClickListener{

    /**
     * Static, so it is shared by all instances; every click handled in onClick resets it to false.
     */
    public static boolean SHOWING = false;

    private Button btn_cancel;
    private Button btn_confirm;
    private SmuserManager SmuserManager ;
    private DialogInterface dialogInterface ;

    private String activateCode;

    public DialogActiveTips(Activity activity) {
        super(activity, R.style.CustomDialogStyle);

    }

    /**
     * Must be called before the dialog is first shown, since onCreate reads the code once to build
     * the message.
     */
    public void setActivateCode(String activateCode) {
        this.activateCode = activateCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active_tips);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        SmuserManager =new SmuserManager(activity);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        TextView content = (TextView) findViewById(R.id.dialog_content);
        // The code is inserted between font tags in colour #34CE7B; a null code would appear as
        // the text null.
        content.setText(Html.fromHtml("您已复制包含激活码的短信，激活码为"+ "<font color=\"#34CE7B\">"+activateCode+"</font>"+"，是否马上激活？"));
    }
    public interface DialogInterface {
        void onConfirm();
        void onCancel();
    }

    @Override
    public void onClick(View view) {
        SHOWING = false;
        switch (view.getId()) {
            case R.id.btn_confirm:

                // The second argument is empty here, and the dialog dismisses right after the call
                // without waiting for a result.
                ActivateManager activateManager = new ActivateManager(activity);
                activateManager.checkActivateCode(activateCode,"");
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
