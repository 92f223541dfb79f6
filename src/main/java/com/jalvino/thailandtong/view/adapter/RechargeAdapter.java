/*
 * Lists the wallet's recharge offers from a RechargeDataBean, one row per purse_recharge entry,
 * and opens the pay-order screen for the amount of a tapped row. getView fills each row with the
 * amount in coins, the same amount with a yuan sign and the bonus amount. It also stores the
 * two-decimal amount string in the yuan text view's tag for onClick to read back. The adapter
 * itself is the click listener of every row's wrap layout.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.RechargeDataBean;
import com.jalvino.thailandtong.presenter.user.WalletManager;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.jalvino.thailandtong.view.adapter.holder.RechargeItemHolder;
import com.zennovex.peng.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RechargeAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private RechargeDataBean rechargeDataBean;
    private LayoutInflater inflater;

    public RechargeAdapter(Activity activity, RechargeDataBean rechargeDataBean) {
        this.activity = activity;
        new WalletManager(activity);

        inflater = LayoutInflater.from(activity);
        this.rechargeDataBean = rechargeDataBean;
    }

    @Override
    public int getCount() {
        // The count comes straight from the bean, so the bean and its result must be non-null when
        // the list first asks.
        return rechargeDataBean.getResult().getPurse_recharge().size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeDataBean.getResult().getPurse_recharge().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the entry's hashCode, so two entries that compare equal share an id.
        return rechargeDataBean.getResult().getPurse_recharge().get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeItemHolder rechargeItemHolder = null;
        // Row views are looked up once per inflated view and kept in its tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            rechargeItemHolder = new RechargeItemHolder();
            convertView = inflater.inflate(R.layout.item_recharge, null);
            rechargeItemHolder.llwrap = convertView.findViewById(R.id.llwrap);
            rechargeItemHolder.tv_sm_money = convertView.findViewById(R.id.tv_sm_money);
            rechargeItemHolder.tv_rmb_money = convertView.findViewById(R.id.tv_rmb_money);
            rechargeItemHolder.tv_gift_money = convertView.findViewById(R.id.tv_gift_money);
            convertView.setTag(rechargeItemHolder);
        } else {
            rechargeItemHolder = (RechargeItemHolder) convertView.getTag();
        }
        RechargeDataBean.PurseRechargeBean purseRechargeBeanList = rechargeDataBean.getResult().getPurse_recharge().get(position);
        rechargeItemHolder.llwrap.setOnClickListener(this);
        // Locale.US fixes the decimal separator to a dot whatever the device locale, so 100
        // becomes "100.00" and the tag string below always has that form.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        double sm_money_double = purseRechargeBeanList.getMoney();
        String sm_money = decimalFormat.format(sm_money_double) + activity.getResources().getString(R.string.wallet_jinbi);
        String rmb_money = "¥ " + decimalFormat.format(purseRechargeBeanList.getMoney());
        String give_money = "";
        // The bonus is joined as its own string form, not through the two-decimal format used for
        // the amount.
        give_money = activity.getResources().getString(R.string.wallet_give) + purseRechargeBeanList.getDonate_money() + activity.getResources().getString(R.string.wallet_jinbi);
        rechargeItemHolder.tv_sm_money.setText(sm_money);
        // The tag keeps the bare formatted amount, with no currency sign, as the value handed to
        // the pay-order screen.
        rechargeItemHolder.tv_rmb_money.setTag(decimalFormat.format(purseRechargeBeanList.getMoney()));
        rechargeItemHolder.tv_rmb_money.setText(rmb_money);

        rechargeItemHolder.tv_gift_money.setText(give_money);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The switch below handles only the wrap layout's id, so a click from any other view does
        // nothing.
        RechargeItemHolder holder = (RechargeItemHolder) v.getTag();
        switch (v.getId()) {
            case R.id.llwrap:
                String rmb_money = holder.tv_rmb_money.getTag().toString();
                PayOrderActivity.open(activity, PayOrderActivity.OPENTYPE_RECHARGE, rmb_money);
                break;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to BaseAdapter, so views are rebuilt from whatever the current bean
        // holds.
        super.notifyDataSetChanged();
    }
}
