/*
 * Lists the wallet recharge choices of rechargeDataBean, one row each. A row shows the amount with
 * two decimals plus a coin unit, the same amount in yuan, and the bonus amount. The formatted
 * price is kept as the yuan view's tag. Tapping the row reads that tag and opens PayOrderActivity
 * in recharge mode with that price.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.RechargeDataBean;
import com.zennovex.peng.presenter.user.WalletManager;
import com.zennovex.peng.view.activity.user.shoppingcart.PayOrderActivity;
import com.zennovex.peng.view.adapter.holder.RechargeItemHolder;

import java.text.DecimalFormat;

public class RechargeAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    private WalletManager walletManager;
    private RechargeDataBean rechargeDataBean;

    public RechargeAdapter(Activity activity, RechargeDataBean rechargeDataBean) {
        this.activity = activity;
        this.walletManager = new WalletManager(activity);
        this.inflater = LayoutInflater.from(activity);
        this.rechargeDataBean = rechargeDataBean;

    }

    public RechargeDataBean getRechargeDataBean() {
        return this.rechargeDataBean;
    }

    /**
     * Only swaps the data; the caller must call notifyDataSetChanged for the list to show it.
     */
    public void setRechargeDataBean(RechargeDataBean rechargeDataBean) {
        this.rechargeDataBean = rechargeDataBean;
    }


    @Override
    public int getCount() {
        // Needs a non-null bean with a result; there is no empty fallback.
        return this.rechargeDataBean.getResult().getPurse_recharge().size();
    }

    @Override
    public Object getItem(int position) {
        return this.rechargeDataBean.getResult().getPurse_recharge().get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.rechargeDataBean.getResult().getPurse_recharge().get(position).hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeItemHolder myViewHolder;
        if (convertView == null) {
            myViewHolder = new RechargeItemHolder();
            convertView = this.inflater.inflate(R.layout.item_recharge, null);
            myViewHolder.llwrap = (LinearLayout) convertView.findViewById(R.id.llwrap);
            myViewHolder.tv_sm_money = (TextView) convertView.findViewById(R.id.tv_sm_money);
            myViewHolder.tv_rmb_money = (TextView) convertView.findViewById(R.id.tv_rmb_money);
            myViewHolder.tv_gift_money = (TextView) convertView.findViewById(R.id.tv_gift_money);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (RechargeItemHolder) convertView.getTag();
        }

        RechargeDataBean.PurseRechargeBean purseRechargeBean = this.rechargeDataBean.getResult().getPurse_recharge().get(position);
        // The adapter is the row's listener; onClick casts the clicked view's tag to the holder to
        // find the price.
        myViewHolder.llwrap.setOnClickListener(this);

        // "0.00" always gives two decimals: 100 becomes "100.00" and 12.5 becomes "12.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String sm_money = decimalFormat.format(purseRechargeBean.getMoney()) + activity.getResources().getString(R.string.wallet_jinbi);
        // The coin amount and the yuan price both come from getMoney.
        float price = purseRechargeBean.getMoney();

        String rmb = "¥ " + decimalFormat.format(price);
        // The bonus amount is appended as it is, without the two-decimal format.
        String gift_money = activity.getResources().getString(R.string.wallet_give) + purseRechargeBean.getDonate_money() + activity.getResources().getString(R.string.wallet_jinbi);

        myViewHolder.tv_sm_money.setText(sm_money);
        // The tag holds the price without the "¥ " prefix, such as "12.50", so it can be passed
        // straight on.
        myViewHolder.tv_rmb_money.setTag(decimalFormat.format(price));
        myViewHolder.tv_rmb_money.setText(rmb);
        myViewHolder.tv_gift_money.setText(gift_money);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        RechargeItemHolder myViewHolder = (RechargeItemHolder) v.getTag();
        switch (v.getId()) {
            case R.id.llwrap:
                String price = myViewHolder.tv_rmb_money.getTag().toString();
                // The price travels as the formatted string, not as a number.
                PayOrderActivity.open(activity, PayOrderActivity.OPENTYPE_RECHARGE, price);
                break;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
