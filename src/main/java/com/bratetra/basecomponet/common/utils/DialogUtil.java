package com.bratetra.basecomponet.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话弹框的工具类
 */
public class DialogUtil {

    private ProgressDialog mDialog;
    private static final String sDefaultMessage = "正在加载...";

    public DialogUtil(Context context) {
        this(context, sDefaultMessage);
    }

    public DialogUtil(Context context, String msg) {
        mDialog = new ProgressDialog(context);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage(msg);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
