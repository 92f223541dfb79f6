/*
 * Shopping-cart screen that fetches the user's cart items through CartManager and shows them in a
 * checkable list with a running total. mCartBeanList holds every item along with each item's
 * checked flag. refrashCheck rebuilds mCheckedList and mIds from those flags, and refrashUI
 * recomputes the total and the select-all box from them. A successful fetch or delete replaces the
 * list and checks every item. Delete sends the ids of the checked items, and checkout passes the
 * checked items to CountOrderActivity after rejecting any with status 0.
 */
package com.jalvino.thailandtong.view.activity.user.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.CartResponse;
import com.jalvino.thailandtong.presenter.user.CartListener;
import com.jalvino.thailandtong.presenter.user.CartManager;
import com.jalvino.thailandtong.view.activity.user.MineShareActivity;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.NoClickCheckBox;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity  extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private LinearLayout mAllCheckLl;
    private NoClickCheckBox mAllCheckCb;
    private TextView mAllPriceTv,mCountTv,mDeleteTv;
    private MainImageLoader mImageloader;
    private ShoppingAdapter mAdapter;
    private Activity activity;
    /**
     * Select-all state. refrashUI resets it from the item counts, and the select-all row flips it.
     */
    private boolean isAllChecked = true;
    /**
     * mCheckedList and mIds are derived from this list by refrashCheck, in matching order. They
     * are stale until refrashCheck runs after a flag changes.
     */
    private List<CartBean> mCartBeanList = new ArrayList<>();
    private List<CartBean> mCheckedList = new ArrayList<>();
    private List<String> mIds = new ArrayList<>();
    private LinearLayout mNothingLl;
    private CartManager cartManager;
    private String accessToken;
    /**
     * Sum of the prices of checked items, recomputed from zero by each refrashUI.
     */
    private float mAllPrice;
    private TextView tv_right;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            activity = this;
            // The loading dialog is dismissed when the fetch succeeds or fails.
            LoadingDialog.DShow(this);
            setContentView(R.layout.activity_shopping_cart);
            setTitle(getResources().getString(R.string.shopping_cart));
            mImageloader = new MainImageLoader(activity, activity.getClass().getName());
            // Callbacks for fetch and delete results. An error code other than "1" only shows the
            // server message and leaves the list unchanged.
            cartManager = new CartManager(activity, new CartListener() {
                @Override
                public void onGetSuccess(CartResponse cartResponse) {
                    LoadingDialog.DDismiss();
                    if (cartResponse.getErrorCode().equals("1")) {
                        List<CartBean> result = cartResponse.getResult();
                        // A null result means an empty cart: the empty layout is shown and the
                        // current list is left as it is.
                        if (result == null) {
                            mNothingLl.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Every fetched item starts checked, so checkout initially covers the
                        // whole cart.
                        for (CartBean cartBean : result) {
                            cartBean.setChecked(true);
                        }
                        mCartBeanList.clear();
                        mCartBeanList.addAll(result);
                        mCheckedList.clear();
                        mCheckedList.addAll(mCartBeanList);
                        refrashUI();
                    }else {
                        ToastUtil.showLongToast(activity,cartResponse.getErrorMsg());
                    }
                }

                @Override
                public void OnGetFail() {
                    LoadingDialog.DDismiss();
                    mNothingLl.setVisibility(View.VISIBLE);

                }

                @Override
                public void onDeleteSuccess(CartResponse cartResponse) {
                    XLog.i("ycc", "cccaaaas==ss==" + cartResponse);
                    if (cartResponse.getErrorCode().equals("1")) {
                        EventManager.updateMineNum();
                        // A null result after deleting means nothing remains. The list is emptied
                        // and the UI refreshed, so the total falls to 0.00.
                        if (cartResponse.getResult() == null) {
                            mNothingLl.setVisibility(View.VISIBLE);
                            mCartBeanList.clear();
                            refrashUI();
                            return;
                        }

                        // As after a load, every item left starts checked.
                        for (CartBean cartBean : cartResponse.getResult()) {
                            cartBean.setChecked(true);
                        }
                        mCartBeanList.clear();
                        mCartBeanList.addAll(cartResponse.getResult());
                        mCheckedList.clear();
                        mCheckedList.addAll(mCartBeanList);
                        refrashUI();
                    } else {
                        ToastUtil.showLongToast(activity, cartResponse.getErrorMsg());
                    }
                }

                @Override
                public void onDeleteFail() {
                    mNothingLl.setVisibility(View.VISIBLE);
                    EventManager.updateMineNum();
                }


            });
            initView();
            loadData();
    }

    private void initView() {
        findViewById(R.id.iv_exit).setOnClickListener(this);
        mAllCheckLl = (LinearLayout) findViewById(R.id.ll_all_check);
        mDeleteTv = (TextView) findViewById(R.id.tv_delete);
        mAllPriceTv = (TextView) findViewById(R.id.tv_all_price);
        mCountTv = (TextView) findViewById(R.id.tv_count);
        mAllCheckCb = (NoClickCheckBox) findViewById(R.id.cb_item_choose);
        mNothingLl = (LinearLayout) findViewById(R.id.rl_nothing);
        mAllCheckLl.setOnClickListener(this);
        mCountTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_shopping);
        mAdapter = new ShoppingAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row toggles that bean's flag, and refrashUI rebuilds the checked set,
                // the total and the select-all box from it.
                CartBean bean = mCartBeanList.get(position);
                bean.setChecked(!bean.isChecked());
                refrashUI();
            }
        });
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(activity.getResources().getString(R.string.mine_use_nopay));
        tv_right.setOnClickListener(this);

    }

    private void loadData() {
        // The access token is read fresh for each request, here and again before deletes.
        accessToken = EncryptionManager.getAccessToken();
        cartManager.getCart(accessToken);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.ll_all_check:
                // Toggles every item. With 3 items of which 2 are checked, refrashUI has left
                // isAllChecked false, so a tap checks all three and sets it true.
                if (isAllChecked) {
                    for (CartBean cartBean : mCartBeanList) {
                        cartBean.setChecked(false);
                    }
                } else {
                    for (CartBean cartBean : mCartBeanList) {
                        cartBean.setChecked(true);
                    }
                }

                isAllChecked = !isAllChecked;
                refrashUI();
                break;
            case R.id.tv_delete:
                // Delete needs at least one item and at least one checked item. refrashCheck runs
                // first so that mIds matches the current flags when deleteCart receives it.
                if (mCartBeanList.size() == 0) {
                    ToastUtil.showLongToast(activity, R.string.no_check);
                    return;
                }
                refrashCheck();
                if (mCheckedList.size() == 0) {
                    ToastUtil.showLongToast(activity, R.string.no_check);
                    return;
                } else {
                    accessToken = EncryptionManager.getAccessToken();
                    cartManager.deleteCart(accessToken, mIds);
                }

                break;

            case R.id.tv_count:
                refrashCheck();
                if (mCheckedList.size() == 0) {
                    ToastUtil.showLongToast(activity, R.string.no_check);
                    return;
                }
                // Checkout is refused if any checked item has status 0. The adapter shows the
                // sold-out label for any status other than 1.
                for (CartBean bean : mCheckedList) {
                    if (bean.getStatus() == 0) {
                        ToastUtil.showLongToast(activity, R.string.check_error);
                        return;
                    }
                }
                Intent intent = new Intent(activity, CountOrderActivity.class);
                // The checked list, just rebuilt by refrashCheck, goes to the order screen as the
                // data extra. The cast relies on ArrayList being Serializable.
                intent.putExtra("data", (Serializable) mCheckedList);
                startActivity(intent);

                break;

            case R.id.tv_right:
                startActivity(new Intent(activity, MineShareActivity.class));
                break;

        }
    }

    /**
     * Formats the total with exactly two decimals, e.g. 19.5 as "19.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Adapter over mCartBeanList; getItem and getItemId both return the position.
     */
    public class ShoppingAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mCartBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShoppingHolder mHolder;
            // Row views are inflated once and their children cached in a ShoppingHolder tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_shopping, null);
                mHolder = new ShoppingHolder();
                mHolder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.cb_item_choose);
                mHolder.scenicIv = (ImageView) convertView.findViewById(R.id.iv_scenic);
                mHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_scenic_name);
                mHolder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
                mHolder.priceTv = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ShoppingHolder) convertView.getTag();
            }
            CartBean mapBean = mCartBeanList.get(position);
            mHolder.checkBox.setChecked(mapBean.isChecked());
            mImageloader.displayImage(mapBean.getIntro_pic_id(), mHolder.scenicIv);
            mHolder.nameTv.setText(mapBean.getName());
            mHolder.addressTv.setText(mapBean.getCountry_name() + "·" + mapBean.getCity_name());
            // Status 1 shows the price in the primary colour; any other status shows the sold-out
            // label in text_bottom_tools_color.
            if (mapBean.getStatus() == 1) {
                mHolder.priceTv.setText("¥ " + mapBean.getPrice());
                mHolder.priceTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                mHolder.priceTv.setText(R.string.sold_out);
                mHolder.priceTv.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
            }

            return convertView;
        }
    }

    class ShoppingHolder {
        public CheckBox checkBox;
        public ImageView scenicIv;
        public TextView nameTv, addressTv, priceTv;

    }

    /**
     * 更新页面显示
     */
    private void refrashUI() {
        // The list is redrawn first. The checked set is then rebuilt so that the total and
        // select-all below use the current flags; e.g. checked items priced 12.5 and 7.5 give "¥
        // 20.00".
        mAdapter.notifyDataSetChanged();
        refrashCheck();
        mAllPrice = 0;
        for (CartBean bean : mCheckedList) {
            mAllPrice += bean.getFloatPrice();
        }
        mAllPriceTv.setText("¥ " + decimalFormat.format(mAllPrice));
        // Select-all is on only when every item is checked. With an empty cart both sizes are 0,
        // so it reads as on.
        if (mCheckedList.size() == mCartBeanList.size()) {
            isAllChecked = true;
        } else {
            isAllChecked = false;
        }
        mAllCheckCb.setChecked(isAllChecked);
    }

    /**
     *   遍历获取选中的数据
     */
    public void refrashCheck(){
        // Both derived lists are cleared first, so repeated calls never duplicate entries.
        mCheckedList.clear();
        mIds.clear();
        for (CartBean bean : mCartBeanList) {
            if (bean.isChecked()) {
                mCheckedList.add(bean);
                mIds.add(bean.getId());
            }
        }
    }

    /**
     * Closes the cart once an OrderEvent reports a completed payment.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
