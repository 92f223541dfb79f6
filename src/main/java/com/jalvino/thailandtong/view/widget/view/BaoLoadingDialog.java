package com.jalvino.thailandtong.view.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.zennovex.peng.R;

/**
 * The loading spinner of the treasure and painting pages; one at a time, shown by showDialog and
 * closed by dissmissDialog.
 */
public class BaoLoadingDialog extends Dialog {

    private static BaoLoadingDialog dialog;

    public static void showDialog(Activity activity) {
        // A dialog of another page (closed by the back key, or left when its page finished) is
        // let go: its window belongs to that page, which may be gone.
        if (dialog != null && dialog.getOwnerActivity() != activity) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        if (dialog == null) {
            dialog = new BaoLoadingDialog(activity);
        }
        try {
            // A finishing activity makes show throw; the spinner is then left out.
            dialog.show();
        } catch (Exception e) {
        }
    }

    public static void dissmissDialog() {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        dialog = null;
    }

    public BaoLoadingDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_custom_pb_layout);
        ImageView animaView = (ImageView) findViewById(R.id.iv_anima);
        Drawable background = animaView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }
}
