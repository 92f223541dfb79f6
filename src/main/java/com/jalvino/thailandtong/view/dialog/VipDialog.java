/*
 * Shows the VIP status dialog. Its text, background and main button depend on status: 0 means not
 * opened, 1 means active, 2 means expired. The intro link opens intro_url in WebActivity. For
 * status 0 or 2 the main button closes this dialog and shows the DialogMemberPay it was given, so
 * purchase moves from this dialog to that one. For status 1 it opens the scenic strategy screen
 * for the saved city. mContext must be an Activity, because both links cast it.
 */
package com.jalvino.thailandtong.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.zennovex.peng.R;

public class VipDialog extends Dialog {
    DialogMemberPay mDialogMemberPay;

    private Context mContext;


    /**
     * Texts are set from status once in onCreate, but the button handler reads it on every click.
     * Changing it after creation therefore changes where the button leads but not what it says.
     */
    public int status; //0未开通 1已开通  2已过期；

    public String intro_url; ///vip权益介绍地址

    public VipDialog(Context context, int status, String intro_url, DialogMemberPay dialogMemberPay) {
        super(context, R.style.CustomDialogStyle);

        this.mContext = context;
        this.status = status;
        this.intro_url = intro_url;
        this.mDialogMemberPay = dialogMemberPay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final TextView tvQyjs = findViewById(R.id.tvQyjs);
        final TextView tvShowAll = findViewById(R.id.tvShowAll);//查看所有讲解
        final TextView tvContext = findViewById(R.id.tvContext);
        final ImageView imgClose = findViewById(R.id.img_close);
        final ImageView imgBg = findViewById(R.id.imgBg);

        tvQyjs.setOnClickListener(v -> {
            WebActivity.open((Activity) mContext, "", intro_url, 0);
            dismiss();
        });

        tvShowAll.setOnClickListener(v -> {
            dismiss();

            // Statuses 0 and 2 both lead to purchase; the pay dialog is shown after this one has
            // been dismissed.
            if (status == 0 || status == 2) {
                mDialogMemberPay.show();

            } else {
                // A missing saved city name becomes an empty string before it is passed on.
                String spotName = SharedPreference.getLocationCityName();
                if (spotName == null) {
                    spotName = "";
                }
                ScenicStategyActiviy.open((Activity) mContext, 5695, 0, spotName, "", null);

            }
        });

        imgClose.setOnClickListener(v -> dismiss());

        // A status other than 0, 1 or 2 matches no case and leaves the layout's default texts and
        // image.
        switch (status) {
            case 0:
                tvShowAll.setText("马上开通");
                tvContext.setText("您还未获得三毛游VIP特权。购买会员后可免费畅听全球上万家景区三毛游版本讲解，更有主流APP联合会员限时赠送哦");

                break;
            case 1:
                tvShowAll.setText("查看所有讲解");
                // Active members do not see the main button, so its text is never shown; the intro
                // link is repositioned with margins instead.
                tvShowAll.setVisibility(View.GONE);
                tvContext.setText("恭喜您激活了三毛游VIP会员，您可以直接查看任意景区和博物馆，免费收听三毛游制作的讲解。");
                imgBg.setImageResource(R.mipmap.icon_vip_dialog_bg2);


                // The cast holds because tvQyjs sits in a ConstraintLayout; these margins are in
                // pixels, not dp.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvQyjs.getLayoutParams();
                params.bottomMargin = 78;
                params.leftMargin = 42;
                params.rightMargin = 42;
                tvQyjs.setLayoutParams(params);
                break;
            case 2:
                tvShowAll.setText("马上续费");
                tvContext.setText("您的三毛游VIP会员已过期，续费后立享VIP特权，畅听全球上万家景区三毛游版本讲解，更有主流APP联合会员限时赠送哦");

                break;
        }


    }
}
