/*
 * Fills membership product cards for a payment dialog through BaseQuickAdapter, which calls
 * convert once per bound row. A product with its own image URL is shown as that image alone.
 * Otherwise the card is composed: either a bundle of two member products or a single product icon,
 * followed by the sell price and a struck-through original price.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.model.bean.response.MemberProductBean;
import com.bratetra.aimodule.util.StringUtils;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.zennovex.peng.R;

//会员支付
public class MemberPayAdapter extends BaseQuickAdapter<MemberProductBean.ProductList, BaseViewHolder> {
    Context context;

    public MemberPayAdapter(Context context) {
        super(R.layout.dialog_member_pay_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberProductBean.ProductList item) {
        TextView tvPriTwoRt = holder.getView(R.id.tvPriTwoRt);
        tvPriTwoRt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces every paint flag, so this second call decides the result:
        // strike-through plus anti-aliasing.
        tvPriTwoRt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ConstraintLayout cltparent = holder.getView(R.id.cltparent);
        ImageView imgProUrl = holder.getView(R.id.imgProUrl);
        // An image-only card hides the composed layout and shows imgProUrl, and the else branch
        // does the reverse, so each bind sets both visibilities.
        if (!StringUtils.isEmpty(item.getProduct_url())) {
            GlideWrapper.loadImage(context, item.getProduct_url(), imgProUrl);
            cltparent.setVisibility(View.GONE);
            imgProUrl.setVisibility(View.VISIBLE);
        } else {
            cltparent.setVisibility(View.VISIBLE);
            imgProUrl.setVisibility(View.GONE);
            // A value of "1" marks a bundle and shows cltOne with two products; any other value
            // shows cltTwo with the product's own icon.
            if (item.getIs_combination().equals("1")) {
                if (item.getCombination_product() != null) {
                    // Both slots are filled only when the bundle holds exactly two products;
                    // otherwise their texts and images keep earlier values, while cltOne is still
                    // shown.
                    if (item.getCombination_product().size() == 2) {
                        holder.setText(R.id.tvPriOne, "￥" + item.getCombination_product().get(0).getSell_price());
                        holder.setText(R.id.tvName, item.getCombination_product().get(0).getMember_name());
                        GlideWrapper.loadImage(context, item.getCombination_product().get(0).getIcon(), (ImageView) holder.getView(R.id.imgOne));

                        holder.setText(R.id.tvPriTwo, "￥" + item.getCombination_product().get(1).getSell_price());
                        holder.setText(R.id.tvNameTwo, item.getCombination_product().get(1).getMember_name());
                        GlideWrapper.loadImage(context, item.getCombination_product().get(1).getIcon(), (ImageView) holder.getView(R.id.imgTwo));
                    }
                }

                holder.setVisible(R.id.cltOne, true);
                holder.setVisible(R.id.cltTwo, false);
            } else {
                GlideWrapper.loadImage(context, item.getIcon(), (ImageView) holder.getView(R.id.imgThree));
                holder.setVisible(R.id.cltOne, false);
                holder.setVisible(R.id.cltTwo, true);
            }
            holder.setText(R.id.tvPriOneRt, item.getSell_price());
            // A price of "0" hides the original-price view, though its text is still set on the
            // next line.
            if (item.getPrice().equals("0")) {
                holder.setVisible(R.id.tvPriTwoRt, false);
            }
            holder.setText(R.id.tvPriTwoRt, "￥" + item.getPrice());
        }
    }
}
