package com.bratetra.basecomponet.common.tips;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;

/**
 * 加载显示
 */
public class LoadingDialog extends Dialog {

    /**
     * Loading text shared by every instance; reset to the default string whenever the dialog is
     * dismissed.
     */
    private static String contentText = BaseComponetContext.getApplication().getResources().getString(R.string.loading);

    /**
     * A single shared instance: DShow reuses it for the same Activity and DDismiss clears it, so
     * only one loading dialog exists at a time.
     */
    public static LoadingDialog pd;
    private AnimationDrawable animation;
    private TextView tvContent;

    public static void DShow(Activity activity) {
        // A dialog of another Activity (closed by the back key, or left behind this screen) is let
        // go: its window belongs to that Activity, which may be gone.
        if (pd != null && pd.getOwnerActivity() != activity) {
            try {
                pd.dismiss();
            } catch (IllegalArgumentException e) {
            }
            pd = null;
        }
        if (pd == null) {
            pd = new LoadingDialog(activity);
        }
        // tvContent is null until the first onCreate, so custom text for a new instance is applied
        // in onCreate instead.
        if (pd.tvContent != null) {
            if (!contentText.equals(BaseComponetContext.getApplication().getResources().getString(R.string.loading))) {
                // Custom text gets a fixed 180dp width; the default loading text keeps the layout
                // width.
                pd.tvContent.setWidth(DisplayUtil.dip2px(activity, 180));
                pd.tvContent.setText(contentText);
            }
        }

        pd.show();
    }

    public static void DDismiss() {
        if (pd != null) {
            try {
                pd.dismiss();
            } catch (IllegalArgumentException e) {
                // Its Activity was destroyed and took the window with it; the dialog is still
                // dropped so the next DShow builds one for the current Activity.
            }
            pd = null;
            // Restoring the default makes a custom text from setContentText last for one showing
            // only.
            contentText = BaseComponetContext.getApplication().getResources().getString(R.string.loading);
        }
    }

    public LoadingDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_pb_layout);
        ImageView v = (ImageView) findViewById(R.id.iv_anima);
        tvContent = (TextView) findViewById(R.id.tv_content);
        animation = (AnimationDrawable) v.getBackground();

        animation.start();

        if (!TextUtils.isEmpty(contentText)) {
            tvContent.setText(contentText);
        }
    }

    /**
     * Must be called before DShow to take effect on that showing.
     */
    public static void setContentText(String contentText) {
        LoadingDialog.contentText = contentText;
    }
}
