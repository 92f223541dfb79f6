/*
 * Shows an invitation card with the inviting user's nickname and round avatar. Tapping the sign-up
 * text opens PhoneSignInActivity with the share code attached. Either that tap or the close icon
 * dismisses the dialog, and outside taps do not close it.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.GetShareUserInfoResponse;
import com.jalvino.thailandtong.view.activity.user.PhoneSignInActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

public class InvitationRegisterDialog extends BaseDialog implements
        View.OnClickListener {

    private Activity activity;
    /**
     * Passed on unchanged to the sign-in screen under the extra key "share_code".
     */
    String share_code;
    /**
     * Source of the nickname and avatar URL. onCreate reads getResult().getInfo() directly, so
     * both must be non-null when the dialog is shown.
     */
    GetShareUserInfoResponse getShareUserInfoResponse;

    public InvitationRegisterDialog(Activity activity, GetShareUserInfoResponse getShareUserInfoResponse, String share_code) {
        super(activity, R.style.CustomDialogStyle);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.build();
        this.activity = activity;
        this.getShareUserInfoResponse = getShareUserInfoResponse;
        this.share_code = share_code;
    }

    private ImageView iv_close;
    private ImageView ivHeaderPic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.invitationregisterdialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        TextView tvmszc = (TextView) findViewById(R.id.tvmszc);
        TextView tvuserName = (TextView) findViewById(R.id.tvusername);
        ivHeaderPic = (ImageView) findViewById(R.id.ivHeaderPic);


        // The nickname is set once at creation, so later changes to the response do not update the
        // view.
        tvuserName.setText(getShareUserInfoResponse.getResult().getInfo().getNick_name());

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tvmszc.setOnClickListener(this);


        // ImageLoader loads the avatar URL into ivHeaderPic with the shared circle display
        // options.
        ImageLoader.getInstance().displayImage(getShareUserInfoResponse.getResult().getInfo().getThird_img(), ivHeaderPic, DisplayImageOption.getCircleImageOptions());


    }


    // 点击事件
    @Override
    public void onClick(View v) {
        // The sign-up text and the close icon share this listener and are told apart by view id.
        int i = v.getId();
        if (i == R.id.tvmszc) {
            Bundle b = new Bundle();
            b.putString("share_code", share_code);
            Intent intent = new Intent(activity, PhoneSignInActivity.class);
            intent.putExtras(b);
            activity.startActivity(intent);


            dismiss();

        } else if (i == R.id.iv_close) {
            dismiss();

        }
    }
}
