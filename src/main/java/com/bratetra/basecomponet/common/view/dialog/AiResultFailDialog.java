/*
 * Full-screen dialog shown when recognition fails. Retry and back both dismiss it and finish the
 * host activity, while upload forwards to the listener without closing. Touching outside does not
 * close it.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.utils.ScreenUtil;

public class AiResultFailDialog extends Dialog {

 TextView tv_retry,tv_upload_picture;
 OnUserOperateListener listener;
 ImageView iv_back;
    private Activity activity;

    public AiResultFailDialog(Activity context,int frominte) {
        super(context, R.style.weixinPayDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ai_result_fail_layout);
        initView(ScreenUtil.getDisplayMetrics(activity));
    }

    private void initView(DisplayMetrics dm) {
        Window dialogWindow = getWindow();
        // Zero padding, with the window width and height set to the display size, makes the dialog
        // cover the whole screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;// 设置宽度
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        // Retry and back behave the same: dismiss, then finish the host activity.
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiResultFailDialog.this.dismiss();
                activity.finish();
            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiResultFailDialog.this.dismiss();
                activity.finish();
            }
        });

        tv_upload_picture = (TextView) findViewById(R.id.tv_upload_picture);
        tv_upload_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload leaves the dialog open. With no listener set, the tap does nothing.
                if(listener!=null)
                    listener.onReportClick();
            }
        });
    }


    public OnUserOperateListener getListener() {
        return listener;
    }

    public void setListener(OnUserOperateListener listener) {
        this.listener = listener;
    }

    public interface OnUserOperateListener {
        void onReportClick();
    }

}
