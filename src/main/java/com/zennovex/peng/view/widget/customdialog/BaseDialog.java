/*
 * A base for activation dialogs that builds an ActivateManager and a ScenicDetailManager from the
 * activity at construction. Its scenic-detail callback opens ScenicDetailActivity for the returned
 * scenic. When the response or its result is null, it shows a load-error toast instead.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicDetailResponseBean;
import com.zennovex.peng.presenter.scenic.ScenicDetailManager;
import com.zennovex.peng.presenter.user.order.ActivateManager;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;

/**
 * 激活相关弹窗的基类
 */
public class BaseDialog  extends Dialog {

    /**
     * Left for subclasses to bind to their own input field; nothing here assigns it.
     */
    protected EditText mInputEt;
    /**
     * Kept for subclasses, which pass it to their own managers and toasts.
     */
    protected Activity activity;

    private ActivateManager activateManager;
    private ScenicDetailManager scenicDetailsManager;
    private ScenicDetailBean scenicDetailBean;

    private String activateCode = "";

    public BaseDialog(final Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        activateManager = new ActivateManager(activity);
        scenicDetailsManager = new ScenicDetailManager(activity);
        scenicDetailsManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
                if ((scenicDetailResponseBean == null) || (scenicDetailResponseBean.getResult() == null)) {
                    XLog.i("ycc","onLoaddddd===222vvv");
                    ToastUtil.showLongToast(activity,R.string.load_data_error);
                    return;
                }
                // The bean is stored on the dialog, then the activity is opened with the scenic
                // id, 0 and false.
                scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();
                ScenicDetailActivity.open(activity,scenicDetailBean.getId(), 0, false);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



}
