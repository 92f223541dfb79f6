/*
 * Asks whether to activate a code taken from copied text. The caller sets the code with
 * setActivateCode before showing the dialog, and onCreate renders it highlighted in the message.
 * Cancel clears the clipboard and closes the dialog. Confirm passes the code, together with this
 * dialog, to an ActivateManager.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.ClipboardUtil;
import com.jalvino.thailandtong.presenter.user.order.ActivateManager;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

public class DialogActiveTips extends BaseDialog implements View.OnClickListener {
    private Button btn_cancel;
    private Button btn_confirm;
    /**
     * Public static flag; any button click in this dialog resets it to false.
     */
    public static boolean SHOWING = false;
    private String activateCode;

    public DialogActiveTips(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
    }

    /**
     * Call before the dialog is first shown, because onCreate reads the code only once; an unset
     * code appears as the text null.
     */
    public void setActivateCode(String activateCode) { //设置激活码
        this.activateCode = activateCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active_tips);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        new SmuserManager(activity);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        TextView dialog_content = findViewById(R.id.dialog_content);
        // Html.fromHtml wraps the code in a green font tag so it stands out within the sentence.
        dialog_content.setText(Html.fromHtml("您已复制包含激活码的短信，激活码为<font color=\"#34CE7B\">"+activateCode+"</font>，是否马上激活？"));
    }

    @Override
    public void onClick(View v) {
        SHOWING = false;
        switch (v.getId()) {
            case R.id.btn_cancel:
                ClipboardUtil.clear();
                dismiss();
                break;
            case R.id.btn_confirm:
                ActivateManager activateManager = new ActivateManager(activity);
                activateManager.setmDialog(this);
                // The empty second argument means no scenic id is sent. The dialog stays open
                // here, and the manager is given a reference to it.
                activateManager.checkActivateCode(activateCode,"");
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
