/*
 * Shows coupons read straight from the CouponListBean passed to the constructor. Each row gives
 * the description, the discount split into whole and fractional parts, and the start and end dates
 * formatted by DateUtil.timesToYMD. Rows keep a CouponItemHolder in the view's tag, so the child
 * lookups run once for each inflated view.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.component.utils.base.DateUtil;
import com.jalvino.thailandtong.view.adapter.holder.CouponItemHolder;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.zennovex.peng.R;

//优惠券列表适配器
public class MineCouponItemAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private CouponListBean bean;

    public MineCouponItemAdapter(Context context, CouponListBean couponListBean) {
        bean = couponListBean;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null bean, result or coupon list gives zero rows, so getItem and getView are not
        // reached while the list is missing.
        return bean == null || bean.getResult() == null || bean.getResult().getCoupon() == null
                ? 0 : bean.getResult().getCoupon().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getResult().getCoupon().get(position);
    }

    @Override
    public long getItemId(int position) {
        return bean.getResult().getCoupon().get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponItemHolder holder = null;
        // A fresh view stores its child lookups in the tag and a reused one gets them back from
        // getTag, so the tag has to be set whenever a view is inflated.
        if (convertView == null) {
            holder = new CouponItemHolder();
            //获得布局文件
            convertView = inflater.inflate(R.layout.item_coupon, null);
            holder.tv_discount_left = convertView.findViewById(R.id.tv_discount_left);
            holder.tv_discount_right = convertView.findViewById(R.id.tv_discount_right);
            holder.tv_description = convertView.findViewById(R.id.tv_description);
            holder.tv_valid = convertView.findViewById(R.id.tv_valid);
            holder.tv_start_time = convertView.findViewById(R.id.tv_start_time);
            convertView.setTag(holder);
        } else {
            holder = (CouponItemHolder) convertView.getTag();
        }
        //适配数据
        holder.tv_description.setText(bean.getResult().getCoupon().get(position).getDescription());

        // The discount is split at the dot, e.g. "8.5" shows "8" and ".5"; a value like "8" shows
        // "8" and nothing on the right.
        String[] s = bean.getResult().getCoupon().get(position).getDiscount().split("\\.");
        holder.tv_discount_left.setText(s[0]);
        holder.tv_discount_right.setText(s.length > 1 ? "." + s[1] : "");
        String timestamp = DateUtil.timesToYMD(bean.getResult().getCoupon().get(position).getStart_time());
        holder.tv_start_time.setText(timestamp);
        // The end time goes into tv_valid, reusing the timestamp variable after the start date has
        // been written.
        timestamp = DateUtil.timesToYMD(bean.getResult().getCoupon().get(position).getEnd_time());
        holder.tv_valid.setText(timestamp);
        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        // Only passes the call through to BaseAdapter.
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click falls through to the empty default.
        switch (v.getId()) {
            default:
                break;
        }
    }

}
