package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.zennovex.peng.R;

public class LoadingDialog extends Dialog {
    private AnimationDrawable animation;
    /**
     * Only one loading dialog exists at a time. Later DShow calls reuse it for the same Activity;
     * one for another Activity lets it go and builds a new one.
     */
    public static LoadingDialog pd;
    private TextView tvContent;
    /**
     * The default text is used to tell whether a caller has set custom text.
     */
    private static String contentText = MyApplication.getContext().getResources().getString(R.string.loading);

    public static void DShow(Activity context) {
        // A dialog of another Activity (closed by the back key, or left behind this screen) is let
        // go: its window belongs to that Activity, which may be gone.
        if (pd != null && pd.getOwnerActivity() != context) {
            try {
                pd.dismiss();
            } catch (Exception e) {
            }
            pd = null;
        }
        if(pd == null)
            pd = new LoadingDialog(context);
        // tvContent exists only after onCreate has run. On the first show, onCreate applies
        // contentText itself, but without the 180dp width set here.
        if(pd.tvContent != null && !contentText.equals(MyApplication.getContext().getResources().getString(R.string.loading))) {
            pd.tvContent.setWidth(DisplayUtil.dip2px(context,180));
            pd.tvContent.setText(contentText);
        }
        try {
            // Exceptions from show, for example when the Activity is already finishing, are
            // swallowed.
            pd.show();
        }  catch (Exception e) {
        }
    }

    public static void DDismiss() {

        if(pd==null)
            return;
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
        // Cleared even if dismiss throws (its Activity already destroyed), so the next DShow builds
        // a new dialog bound to the current Activity. The text also goes back to the default.
        pd = null;
        contentText = MyApplication.getContext().getResources().getString(R.string.loading);
    }

    public LoadingDialog(Activity context) {
        super(context, R.style.MyDialogStyle);
        setOwnerActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_pb_layout);
        ImageView animaView = (ImageView) findViewById(R.id.iv_anima);
        tvContent = (TextView) findViewById(R.id.tv_content);
        animation = (AnimationDrawable) animaView.getBackground();
        animation.start();
        if(!TextUtils.isEmpty(contentText)) {
            tvContent.setText(contentText);
        }
    }


    /**
     * Applies to the next DShow and stays in effect until DDismiss resets it.
     */
    public static void setContentText(String text) {
        contentText = text;
    }
}
