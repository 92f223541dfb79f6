/*
 * Binds one destination comment card per item in a quick-adapter list: the text fields, the author
 * avatar, a like toggle and a sized image area. convert runs on every bind. It sets the like icon
 * and the count color from the bean's click flag, then installs a click listener that flips that
 * flag, plays a frame animation, moves the shown count by one and reports the like through an
 * ImpressionManager. That ImpressionManager is created once per adapter. The image area is half
 * the screen width after a fixed margin, and its height follows the first image's aspect ratio.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.widget.imageview.Utils;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

public class DestinationIndexAdapter extends BaseQuickAdapter<DestinationIndexItemBean, BaseViewHolder> {

    private Context context;
    /**
     * Created in the constructor from the same context, and shared by the like listener of every
     * card.
     */
    ImpressionManager mImpressionManager;

    public DestinationIndexAdapter(Context context) {
        super(R.layout.destination_index_item);
        this.context = context;
        mImpressionManager = new ImpressionManager(context);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DestinationIndexItemBean bean) {

        viewHolder.setText(R.id.tvcontext, bean.getContent());
        viewHolder.setText(R.id.tvname, bean.getNickname());
        viewHolder.setText(R.id.tvZcount, bean.getUpvote_cnt());
        ViewGroup lltImg = viewHolder.getView(R.id.lltImg);
        TextView tvZcount = viewHolder.getView(R.id.tvZcount);
        ImageView imgZ = viewHolder.getView(R.id.imgZ);
        // When no one is logged in, a toast is shown and the login screen opens, and the like
        // state is left untouched. The cast requires the adapter's context to be an Activity.
        viewHolder.setOnClickListener(R.id.lltZ, view -> {
            if (!SmuserManager.isLogin()) {
                ToastUtil.showLongToast((Activity) context, R.string.please_login_first);
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return;
            }
            // The toggle works on the displayed text, not on the bean's count: the number in the
            // TextView is parsed and moved by one, so that text must hold a plain integer. With a
            // count of 12 and click 1, a tap shows 11 and sets click to 0.
            if (bean.getClick() == 1) {
                imgZ.setBackgroundResource(com.zennovex.peng.R.drawable.animation_canceldianzan);
                AnimationDrawable animationDrawable = (AnimationDrawable) imgZ.getBackground();
                animationDrawable.start();
                bean.setClick(0);
                tvZcount.setText((Integer.parseInt(tvZcount.getText().toString()) - 1) + "");
                tvZcount.setTextColor(context.getResources().getColor(R.color.text_tip_color));
            } else {
                imgZ.setBackgroundResource(com.zennovex.peng.R.drawable.animation_dianzan);
                AnimationDrawable animationDrawable = (AnimationDrawable) imgZ.getBackground();
                animationDrawable.start();
                bean.setClick(1);
                tvZcount.setText((Integer.parseInt(tvZcount.getText().toString()) + 1) + "");
                tvZcount.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
            }

            // Sent after the local toggle for both like and unlike; the same call is made either
            // way, with the bean's comment id and type.
            mImpressionManager.setdestination_comment_like(bean.getComment_id(), bean.getType());
        });
        // The resting icon is reset on each bind because a recycled holder may still carry another
        // item's icon, or an animation drawable from an earlier tap.
        if (bean.getClick() == 1) {
            imgZ.setBackground(context.getResources().getDrawable(R.mipmap.dianzan22));
            tvZcount.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
        } else {
            imgZ.setBackground(context.getResources().getDrawable(R.mipmap.dianzan01));
            tvZcount.setTextColor(context.getResources().getColor(R.color.text_tip_color));
        }

        ViewGroup.LayoutParams params = viewHolder.getView(R.id.imgUrl).getLayoutParams();

        // Example: a screen width of 1080 px and a 30 dp margin of 90 px give a column width of
        // 495.
        float width = (float) ((MyApplication.width - Utils.dp2px(context, 30)) / 2);
        params.width = (int) width;
        float scale = 1;
        // If reading the first image fails, for example on a null or empty list, scale stays at 1
        // and the area is square.
        try {
            scale = (float) bean.getImg_list().get(0).getWidth() / (float) bean.getImg_list().get(0).getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An 800x600 image gives a scale of 1.33 and a height of 371 for a width of 495. A zero
        // image height makes the float scale infinite and the height 0, which the next check
        // replaces.
        params.height = (int) (width / scale);
        if (params.height == 0) {
            // The fallback is a 3:4 portrait box, so a width of 495 gives a height of 660.
            params.height = (int) (width * 4.0f / 3.0f);
        }
        lltImg.setLayoutParams(params);

        if (bean.getImg_list() != null) {
            if (bean.getImg_list().size() == 0) {

            } else {

            }
        }


        // The avatar is loaded through the app's Glide wrapper.
        GlideWrapper.loadImageYX(context, bean.getHeaderimg(), ((ImageView) viewHolder.getView(R.id.imgHead)));
    }
}
