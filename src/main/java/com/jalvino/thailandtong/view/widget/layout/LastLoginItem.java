/*
 * A fixed view with no data binding: both constructors inflate the last-login layout into this
 * LinearLayout, so it can be created in code or declared in XML.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennovex.peng.R;

public class LastLoginItem extends LinearLayout{

    public LastLoginItem(Context context) {
        super(context);
        initView();
    }

    public LastLoginItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_last_login, this, true);
    }
}
