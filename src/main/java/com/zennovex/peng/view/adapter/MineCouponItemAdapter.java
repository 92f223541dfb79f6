/*
 * Lists the coupons held in a CouponListBean, one item_coupon row each, recycling rows through a
 * CouponItemHolder. Each row shows the description, the discount split across two views, and start
 * and end dates formatted by DateUtil.timesToYMD. The bean is fixed at construction, and getCount
 * guards every null step before any row is drawn.
 */
package com.zennovex.peng.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratetra.basecomponet.user.model.Coupon;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.DateUtil;
import com.zennovex.peng.view.adapter.holder.CouponItemHolder;

public class MineCouponItemAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Set only in the constructor; no setter exists, so showing different coupons needs a new
     * adapter.
     */
    private CouponListBean bean;

    public MineCouponItemAdapter(Context context, CouponListBean bean) {
        mContext = context;
        this.bean = bean;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // A null bean, result or coupon list at any step gives zero rows.
        return bean != null && bean.getResult() != null && bean.getResult().getCoupon() != null ? bean.getResult().getCoupon().size() : 0;
    }
    @Override
    public Object getItem(int i) {
        // Unlike getCount there's no null guard here; the list view asks only for positions below
        // getCount.
        return bean.getResult().getCoupon().get(i);
    }
    @Override
    public long getItemId(int i) {
        // The row id comes from the coupon's hashCode. BaseAdapter's hasStableIds stays false, so
        // the list doesn't rely on these ids being unique.
        return ((Coupon) bean.getResult().getCoupon().get(i)).hashCode();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponItemHolder myViewHolder;
        // A new row caches its five TextViews in the holder stored as its tag; a recycled row
        // reads them back from the tag.
        if (convertView == null) {
            myViewHolder = new CouponItemHolder();
            convertView = inflater.inflate(R.layout.item_coupon, null);
            myViewHolder.tv_discount_left = (TextView) convertView.findViewById(R.id.tv_discount_left);
            myViewHolder.tv_discount_right = (TextView) convertView.findViewById(R.id.tv_discount_right);
            myViewHolder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            myViewHolder.tv_valid = (TextView) convertView.findViewById(R.id.tv_valid);
            myViewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (CouponItemHolder) convertView.getTag();
        }
        myViewHolder.tv_description.setText(bean.getResult().getCoupon().get(position).getDescription());
        // The discount is split at the decimal point into two text views; for example "8.5" shows
        // "8" and ".5". A value with no "." has no second part, so the right view is left empty.
        String[] temp = bean.getResult().getCoupon().get(position).getDiscount().split("\\.");
        myViewHolder.tv_discount_left.setText(temp[0]);
        myViewHolder.tv_discount_right.setText(temp.length > 1 ? "." + temp[1] : "");
        String start_time = DateUtil.timesToYMD(bean.getResult().getCoupon().get(position).getStart_time());
        myViewHolder.tv_start_time.setText(start_time);
        // tv_valid shows the coupon's end time, while tv_start_time holds its start time; both
        // pass through the same date formatter.
        String valid = DateUtil.timesToYMD(bean.getResult().getCoupon().get(position).getEnd_time());
        myViewHolder.tv_valid.setText(valid);
        return convertView;
    }
    @Override
    public void notifyDataSetChanged() {
        // Only delegates to BaseAdapter, which makes attached lists call getCount and getView
        // again.
        super.notifyDataSetChanged();
    }
    @Override
    public void onClick(View view) {
        view.getId();
    }
}
