/*
 * A purchase-success dialog that shows the activation code in green. Its single confirm button
 * submits that code through a new ActivateManager and closes the dialog; touches outside do not
 * close it.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.jalvino.thailandtong.presenter.user.order.ActivateManager;
import com.jalvino.thailandtong.view.widget.customdialog.BaseDialog;

/**
 * 购买成功
 */
public class DialogBuySuccess extends BaseDialog implements View.OnClickListener {

    private Button btn_confirm;
    private TextView mContentTv;

    private String mCode = "";

    public DialogBuySuccess(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
    }

    /**
     * Call before the first show, because onCreate reads mCode once. An unset code stays the empty
     * string both on screen and in the activation request.
     */
    public void setCode(String string) {
        mCode = string;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_success);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        mContentTv = (TextView) findViewById(R.id.dialog_scenic_name);
        mContentTv.setText(Html.fromHtml("您的激活码是<font color=\"#34CE7B\">"+mCode+"</font>"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                ActivateManager activateManager = new ActivateManager(activity);
                // The second argument is left empty, and dismissal follows at once, independent of
                // the request's outcome.
                activateManager.checkActivateCode(mCode, "");
                dismiss();
                break;
        }
    }


}
