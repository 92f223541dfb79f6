/*
 * Holds one recharge row's wrapping layout and its five money and description text views.
 */
package com.zennovex.peng.view.adapter.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

public class RechargeItemHolder {
    public LinearLayout llwrap;
    public TextView tv_sm_money;
    public TextView tv_rmb_money;
    public TextView tv_left_money;
    public TextView tv_gift_money;
    public TextView tv_mine_wallet_spec;
}
