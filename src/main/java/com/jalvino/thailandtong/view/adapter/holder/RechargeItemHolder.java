/*
 * Holds one recharge option row: a wrapper layout and three amount texts.
 */
package com.jalvino.thailandtong.view.adapter.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

public class RechargeItemHolder {
    public LinearLayout llwrap;
    public TextView tv_sm_money;
    public TextView tv_rmb_money;
    public TextView tv_gift_money;
}
