/*
 * Base dialog for the custom dialogs here. It keeps the owning Activity and an optional input
 * field for subclasses. It also sets up a private ScenicDetailManager whose result callback opens
 * the scenic detail screen or shows a load-error toast.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.presenter.scenic.ScenicDetailManager;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

public class BaseDialog extends Dialog {
    /**
     * Shared with subclasses, which use it to open or hide the keyboard, start screens and build
     * their managers.
     */
    protected Activity activity;
    /**
     * Filled in by subclasses that have a text field, such as the activation code input dialog.
     */
    protected EditText mInputEt;

    public BaseDialog(final Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        scenicDetailsManager = new ScenicDetailManager(activity);
        scenicDetailsManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
                // The scenic is read only when both the response and its result are non-null;
                // otherwise a long load-error toast is shown. The detail screen opens with the
                // scenic id and the fixed arguments 0 and false.
                if (scenicDetailResponseBean!=null&&scenicDetailResponseBean.getResult()!=null){
                    scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();
                    ScenicDetailActivity.open(activity, scenicDetailBean.getId(),0,false);
                }else {
                    XLog.i("ycc", "onLoaddddd===222vvv");
                    ToastUtil.showLongToast(activity, StringUtils.getString(R.string.load_data_error));
                }
            }
        });
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private ScenicDetailBean scenicDetailBean;
    private ScenicDetailManager scenicDetailsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
