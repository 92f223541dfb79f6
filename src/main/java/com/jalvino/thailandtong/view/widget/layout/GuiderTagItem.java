/*
 * A tag view that inflates the guider tag layout into itself from either constructor, so it can be
 * created in code or declared in an XML layout with attributes.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.R;

public class GuiderTagItem extends LinearLayout{
    public GuiderTagItem(Context context) {
        super(context);
        initView();
    }

    public GuiderTagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_guider_tag, this, true);
        TextView tv_text = (TextView) findViewById(R.id.tv_text);
    }
}
