/*
 * Lets the user pick at most one coupon for the amount passed in the "price" extra. checkDiscount
 * fetches the coupons for that amount and splits them by status into a usable group and an
 * unusable group. ExpendAdapter shows these as two always-expanded sections. Tapping a usable
 * coupon toggles it as the selection held in mCoupon, which starts from any coupon passed in the
 * "coupon" extra. Confirming posts the selection on EventBus and closes, while redeeming a code
 * through the exchange dialog reloads the list and posts a CheckCoupon event.
 */
package com.jalvino.thailandtong.view.activity.user.shoppingcart;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.DateUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.CheckCoupon;
import com.jalvino.thailandtong.model.bean.request.CheckDiscountRequest;
import com.jalvino.thailandtong.view.widget.customdialog.ExchangeCouponDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.model.Coupon;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Whole list from the last successful response; mCanUseList and mNotUseList split it by status
     * and back groups 0 and 1 of the adapter.
     */
    private List<Coupon> mCouponList = new ArrayList<>();
    private List<Coupon> mCanUseList = new ArrayList<>();
    private List<Coupon> mNotUseList = new ArrayList<>();
    private ExpendAdapter mAdapter;
    private ExpandableListView mElListView;
    private Activity activity;
    private ExchangeCouponDialog exchangeCouponDialog;
    private LinearLayout mCouponLl;
    private TextView mEnterTv;
    private LinearLayout mNothingLl;
    private String scenicPrice;
    /**
     * Current selection, or null when none. After a load it points at the object inside
     * mCanUseList, so toggling its flag changes what the list draws.
     */
    private Coupon mCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_discount);
        activity = this;
        scenicPrice = getIntent().getStringExtra("price");
        mCoupon = (Coupon) getIntent().getSerializableExtra("coupon");
        initView();
        // initView must run first, because the load callback writes to mNothingLl and to the
        // adapter created there.
        checkDiscount();
    }

    private void initView() {

        findViewById(R.id.iv_exit).setOnClickListener(this);

        exchangeCouponDialog = new ExchangeCouponDialog(this);
        // After a code is redeemed, the coupons are fetched again and other screens get a
        // CheckCoupon(true) event.
        exchangeCouponDialog.setUpdataData(new ExchangeCouponDialog.UpdataData() {
            @Override
            public void loadDataDialog() {
                //刷新列表
                checkDiscount();
                EventBus.getDefault().post(new CheckCoupon(true));
            }
        });

        mNothingLl = (LinearLayout) findViewById(R.id.ll_nothing);
        mCouponLl = (LinearLayout) findViewById(R.id.od_info1_right2);
        mEnterTv = (TextView) findViewById(R.id.tv_sure);
        mEnterTv.setOnClickListener(this);
        mCouponLl.setOnClickListener(this);

        //列表
        mElListView = (ExpandableListView) findViewById(R.id.el_listView);
        // Null removes the expand arrows, since the groups stay open and cannot be collapsed.
        mElListView.setGroupIndicator(null);
        mAdapter = new ExpendAdapter();
        mElListView.setAdapter(mAdapter);

        //展开所有的分组
        int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mElListView.expandGroup(i);
        }

        mElListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the header tap keeps a section from ever collapsing.
                return true;
            }
        });// 阻止点击

        mElListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Only usable coupons react to taps; taps in the unusable group change nothing.
                if (groupPosition == 0) {
                    Coupon coupon = mCanUseList.get(childPosition);
                    // Keeps at most one coupon checked. With A selected, tapping B checks B, flips
                    // A back to unchecked and makes B the selection; tapping B again unchecks it
                    // and clears mCoupon. Coupons are compared with Coupon.equals.
                    coupon.setChecked(!coupon.isChecked());
                    if (mCoupon != null) {
                        if (!mCoupon.equals(coupon)) {
                            mCoupon.setChecked(!mCoupon.isChecked());
                            mCoupon = coupon;
                        } else {
                            mCoupon = null;
                        }
                    } else {
                        mCoupon = coupon;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Reports the tap as not handled, after the selection has already been updated.
                return false;
            }
        });
    }


    /**
     * Asks the server for the coupons that apply to scenicPrice. Error code "1" rebuilds both
     * groups from scratch; any other code only toasts the server message and keeps the old lists.
     * Failures reach only the base listener.
     */
    private void checkDiscount() {
        String url = APIURL.URL_CHECK_DISCOUNT();
        CheckDiscountRequest request = new CheckDiscountRequest(EncryptionManager.getAccessToken(), scenicPrice + "");
        AbstractRequest<CouponListBean> jsonRequest = new JsonAbsRequest<CouponListBean>(url, request){};
        jsonRequest.setHttpListener(new HttpListener<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean data, Response<CouponListBean> response) {
                super.onSuccess(data, response);

                if (data.getErrorCode().equals("1")) {
                    // All three lists are cleared first, so reloads after a redemption never
                    // duplicate entries.
                    mCouponList.clear();
                    mCanUseList.clear();
                    mNotUseList.clear();

                    mCouponList.addAll(data.getResult().getCoupon());

                    for (Coupon coupon : mCouponList) {
                        // Only status 1 counts as usable; every other status goes to the unusable
                        // group.
                        if (coupon.getStatus() == 1) {
                            // Matches the earlier selection by id, then adopts the fresh instance
                            // and checks it, so a coupon passed in through the intent shows as
                            // selected. If no usable coupon has that id, mCoupon keeps the old
                            // object and nothing is checked.
                            if (mCoupon != null && coupon.getId() == mCoupon.getId()) {
                                mCoupon = coupon;
                                coupon.setChecked(true);
                            }

                            mCanUseList.add(coupon);
                        } else {
                            mNotUseList.add(coupon);
                        }
                    }

                    // The empty view appears only when both groups are empty; otherwise it is
                    // INVISIBLE, which still keeps its layout space.
                    if (mCanUseList.size() == 0 && mNotUseList.size() == 0) {
                        mNothingLl.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mNothingLl.setVisibility(View.INVISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CouponListBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(jsonRequest);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_exit) {
            finish();
        } else if (viewId == R.id.od_info1_right2) {
            exchangeCouponDialog.show();
        } else if (viewId == R.id.tv_sure) {
            // Even with no selection a Coupon is posted, so the receiver gets an event on every
            // confirm.
            if (null == mCoupon) {
                mCoupon = new Coupon(0);//没有选中默认它的折扣码为0
            }
            EventBus.getDefault().post(mCoupon);
            finish();
        }
    }

    /**
     * Serves two fixed groups: group 0 reads mCanUseList and group 1 reads mNotUseList, so a data
     * change needs only the lists updated and notifyDataSetChanged called.
     */
    public class ExpendAdapter extends BaseExpandableListAdapter {
        /**
         * Header padding converted from dp when the adapter is built, after activity is set: 20dp
         * on the left and 9dp on the other sides.
         */
        int left = DisplayUtil.dip2px(activity, 20);
        int top = DisplayUtil.dip2px(activity, 9);
        int right = DisplayUtil.dip2px(activity, 9);
        int bottom = DisplayUtil.dip2px(activity, 9);

        @Override
        public int getGroupCount() {
            // Always two groups, even when one is empty; getGroupView hides the header of an empty
            // group instead.
            return 2;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (groupPosition == 0) {
                return mCanUseList.size();
            } else {
                return mNotUseList.size();
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            if (groupPosition == 0) {
                return mCanUseList;
            } else {
                return mNotUseList;
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (groupPosition == 0) {
                return mCanUseList.get(childPosition);
            } else {
                return mNotUseList.get(childPosition);
            }
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is ignored, so headers are
            // never recycled.
            TextView textview = new TextView(activity);
            textview.setGravity(Gravity.CENTER_VERTICAL);
            textview.setPadding(left, top, right, bottom);
            textview.setBackgroundColor(getResources().getColor(R.color.white));
            textview.setTextColor(getResources().getColor(R.color.text_color_4f));
            if (groupPosition == 0) {
                textview.setText(R.string.can_use_discount);
            } else {
                textview.setText(R.string.not_use_discount);
            }

            // An empty group's header is GONE, so no title shows above a section with no coupons.
            if (mCanUseList.size() == 0 && groupPosition == 0) {
                textview.setVisibility(View.GONE);
            }
            if (mNotUseList.size() == 0 && groupPosition == 1) {
                textview.setVisibility(View.GONE);
            }

            return textview;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Each row is freshly inflated and convertView is not reused, so every state below is
            // set from scratch.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_use_coupon, null);
            ImageView bgPic = (ImageView) view.findViewById(R.id.iv_bg_pic);
            TextView discountLeft = (TextView) view.findViewById(R.id.tv_discount_left);
            TextView discountRight = (TextView) view.findViewById(R.id.tv_discount_right);
            TextView description = (TextView) view.findViewById(R.id.tv_description);
            TextView valid = (TextView) view.findViewById(R.id.tv_valid);
            TextView startTime = (TextView) view.findViewById(R.id.tv_start_time);
            TextView money = (TextView) view.findViewById(R.id.tv_money);
            TextView needMore = (TextView) view.findViewById(R.id.tv_needmore);
            Coupon coupon;
            if (groupPosition == 0) {
                needMore.setVisibility(View.GONE);
                coupon = mCanUseList.get(childPosition);
                // A checked usable coupon uses the selected background and primary colour; an
                // unchecked one uses the plain look.
                if (coupon.isChecked()) {
                    bgPic.setImageResource(R.mipmap.coupon_selected);
                    discountLeft.setTextColor(getResources().getColor(R.color.colorPrimary));
                    money.setTextColor(getResources().getColor(R.color.colorPrimary));
                    discountRight.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    bgPic.setImageResource(R.mipmap.coupon_no_select);
                    discountLeft.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
                    money.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
                    discountRight.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
                }
            } else {
                // Unusable coupons always get the disabled background and show how much more the
                // order needs, taken from need_more.
                coupon = mNotUseList.get(childPosition);
                bgPic.setImageResource(R.mipmap.coupon_not_select);
                discountLeft.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
                money.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
                discountRight.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
                needMore.setVisibility(View.VISIBLE);
                needMore.setText("订单差 ¥ " + coupon.getNeed_more() + "元");
            }
            // Splits on a literal dot, escaped because split takes a regex: "12.50" shows "12"
            // with ".50" beside it, while "8" leaves the right part empty.
            String[] s = coupon.getDiscount().split("\\.");
            discountLeft.setText(s[0]);
            discountRight.setText(s.length > 1 ? "." + s[1] : "");
            description.setText(coupon.getDescription());
            startTime.setText(DateUtil.timesToYMD(coupon.getStart_time()));
            valid.setText(DateUtil.timesToYMD(coupon.getEnd_time()));

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                mElListView.expandGroup(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
