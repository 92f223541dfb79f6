/*
 * Feeds a RecyclerView whose first row is a header view supplied by the caller and whose other
 * rows are destination comment cards built from mDatas. Every data index is shifted by one:
 * adapter position p shows mDatas.get(p - 1), and a null or empty list still shows the header.
 * Each card binds its text, avatar and first image. Tapping a card opens a detail screen with a
 * shared-element transition, and tapping the like area toggles a like. The like request goes
 * through the ImpressionManager held by the owning Navigate_NewFragment2, whose
 * destination_city_id is read on each card tap.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.view.activity.user.CommentDetailsActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.fragment.Navigate_NewFragment2;
import com.jalvino.thailandtong.view.widget.imageview.Utils;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import java.util.List;

public class DestinationIndexAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so the caller's edits show after a notify call.
     */
    private List<DestinationIndexItemBean> mDatas;
    private Context context;
    /**
     * Its fields are read when a card or a like is tapped, not at bind time, so the values current
     * at the tap are used.
     */
    Navigate_NewFragment2 navigate_newFragment2;
    /**
     * The prebuilt header view, wrapped as it is for position 0; this adapter never inflates or
     * binds it.
     */
    View view;
    /**
     * Holds the card view inflated most recently; each call to onCreateViewHolder overwrites it.
     */
    View viewitem;

    public DestinationIndexAdapter2(Context context, List<DestinationIndexItemBean> mDatas, View view, Navigate_NewFragment2 navigate_newFragment2) {
        this.mDatas = mDatas;
        this.context = context;
        this.view = view;
        this.navigate_newFragment2 = navigate_newFragment2;
        LayoutInflater.from(context);
    }


    /**
     * In a staggered grid the header, at layout position 0, spans all columns and every other row
     * takes one column. The flag is set on each attach because holders are reused at other
     * positions.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 shows the header view passed in from outside
        if (viewType == 0) {
            return new ZeroViewHolder(view);
        }
        // Cards are inflated with the parent so they get its layout params, but they are not
        // attached, as RecyclerView requires.
        viewitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.destination_index_item, parent, false);
        return new MyViewHolder(viewitem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With empty data nothing is bound; getItemCount then reports only the header row, which
        // needs no binding.
        if (mDatas == null || mDatas.size() == 0) {
        } else {
            if (holder.getItemViewType() == 0) {
            } else {
                // Minus one because position 0 is the header.
                DestinationIndexItemBean bean = mDatas.get(position - 1);
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tvcontext.setText(bean.getContent());
                myViewHolder.tvname.setText(bean.getNickname());
                myViewHolder.tvZcount.setText(bean.getUpvote_cnt());
                // A card tap passes the whole bean as a Parcelable under the key item, and the
                // fragment's city id under cityid. The image container is the shared element,
                // under the name shareElement, and the context must be an Activity for the cast.
                myViewHolder.lltparent.setOnClickListener(view -> {
                    Intent intent = new Intent(context, CommentDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", bean);
                    bundle.putString("cityid", navigate_newFragment2.destination_city_id);
                    intent.putExtras(bundle);

                    Bundle bundle1 = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                            myViewHolder.lltImg, "shareElement").toBundle();
                    context.startActivity(intent, bundle1);
                });

                // A tap while logged out goes to the login screen. Otherwise the shown count is
                // parsed and moved by one, and the click flag is flipped before the request is
                // sent. For example, a count of 7 with click 0 becomes 8 and click 1.
                myViewHolder.lltZ.setOnClickListener(view -> {
                    if (!SmuserManager.isLogin()) {
                        ToastUtil.showLongToast((Activity) context, R.string.please_login_first);
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (bean.getClick() == 1) {
                        myViewHolder.imgZ.setBackgroundResource(com.zennovex.peng.R.drawable.animation_canceldianzan);
                        AnimationDrawable animationDrawable = (AnimationDrawable) myViewHolder.imgZ.getBackground();
                        animationDrawable.start();
                        bean.setClick(0);
                        myViewHolder.tvZcount.setText((Integer.parseInt(myViewHolder.tvZcount.getText().toString()) - 1) + "");
                        myViewHolder.tvZcount.setTextColor(context.getResources().getColor(R.color.text_tip_color));
                    } else {
                        myViewHolder.imgZ.setBackgroundResource(com.zennovex.peng.R.drawable.animation_dianzan);
                        AnimationDrawable animationDrawable = (AnimationDrawable) myViewHolder.imgZ.getBackground();
                        animationDrawable.start();
                        bean.setClick(1);
                        myViewHolder.tvZcount.setText((Integer.parseInt(myViewHolder.tvZcount.getText().toString()) + 1) + "");
                        myViewHolder.tvZcount.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
                    }
                    navigate_newFragment2.mImpressionManager.setdestination_comment_like(bean.getComment_id(), bean.getType());
                });
                // The resting icon and color are reset on every bind, so a recycled holder does
                // not keep another card's like state or animation drawable.
                if (bean.getClick() == 1) {
                    myViewHolder.imgZ.setBackground(context.getResources().getDrawable(R.mipmap.dianzan22));
                    myViewHolder.tvZcount.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
                } else {
                    myViewHolder.imgZ.setBackground(context.getResources().getDrawable(R.mipmap.dianzan01));
                    myViewHolder.tvZcount.setTextColor(context.getResources().getColor(R.color.text_tip_color));
                }

                // The cast holds only if imgUrl sits directly in a ConstraintLayout in the item
                // layout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) myViewHolder.imgUrl.getLayoutParams();
                // A 15 dp margin is taken off before halving; for example, a 1080 px screen with
                // 15 dp as 45 px gives a width of about 517.
                float width = (float) ((MyApplication.width - Utils.dp2px(context, 15)) / 2);
                params.width = (int) width;
                float scale = 1;
                // A null or empty image list leaves scale at 1.
                try {
                    scale = (float) bean.getImg_list().get(0).getWidth() / (float) bean.getImg_list().get(0).getHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.height = (int) (width / scale);
                // Heights are capped at 4:3 of the width, and a zero height also gets that value.
                // For a width of 500, a 600x1200 image gives a scale of 0.5, a height of 1000 and
                // a ratio of 2, so the height becomes 666; an 800x600 image gives 375, which is
                // kept.
                if ((float) params.height * 1.0f / width > 4.0f / 3.0f || params.height == 0) {
                    params.height = (int) (width * 4.0f / 3.0f);
                }
                myViewHolder.lltImg.setLayoutParams(params);

                // Only the first image of the list is loaded into the card.
                if (bean.getImg_list() != null) {
                    if (bean.getImg_list().size() == 0) {
                    } else {
                        GlideWrapper.loadImage(context, bean.getImg_list().get(0).getImg_url(), myViewHolder.imgUrl);
                    }
                }
                GlideWrapper.loadImageYX(context, bean.getHeaderimg(), myViewHolder.imgHead);
            }

        }

    }


    @Override
    public int getItemCount() {
        // One header row plus one row per item; a null or empty list yields only the header.
        return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size() + 1;
    }

    /**
     * Type 0 marks the header and 1 marks every card; onCreateViewHolder branches on these values.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Wraps the shared header view; binding does nothing for it.
     */
    class ZeroViewHolder extends RecyclerView.ViewHolder {
        public ZeroViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding does not repeat the
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvcontext;
        TextView tvname;
        TextView tvZcount;
        ConstraintLayout lltImg;
        ImageView imgZ;
        ConstraintLayout lltparent;
        ImageView imgUrl;
        ImageView imgHead;
        LinearLayout lltZ;

        public MyViewHolder(View view) {
            super(view);
            tvcontext = (TextView) view.findViewById(R.id.tvcontext);
            tvname = (TextView) view.findViewById(R.id.tvname);
            tvZcount = (TextView) view.findViewById(R.id.tvZcount);
            lltImg = (ConstraintLayout) view.findViewById(R.id.lltImg);
            imgZ = (ImageView) view.findViewById(R.id.imgZ);
            lltparent = (ConstraintLayout) view.findViewById(R.id.lltparent);
            imgUrl = (ImageView) view.findViewById(R.id.imgUrl);
            imgHead = (ImageView) view.findViewById(R.id.imgHead);
            lltZ = (LinearLayout) view.findViewById(R.id.lltZ);

        }
    }

}
