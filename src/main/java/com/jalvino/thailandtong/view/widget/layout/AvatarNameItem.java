/*
 * Builds its two children in code, a square avatar above a single-line name, and exposes them
 * through getters for the caller to fill.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * One member of a course group: a round avatar over the member's name. Without a picture or a
 * name the slot keeps the default avatar and an empty name (a free place in the group).
 */
public class AvatarNameItem extends LinearLayout {

    private ImageView iv_avatar;
    private TextView tv_name;

    public AvatarNameItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 44 dp rounded to the nearest pixel: at density 2 the avatar is 88 by 88 pixels.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density + 0.5f);
        iv_avatar = new ImageView(context);
        iv_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Default picture until the caller sets another through getIv_avatar.
        iv_avatar.setImageResource(R.mipmap.head_fail_circle);
        addView(iv_avatar, new LayoutParams(size, size));
        tv_name = new TextView(context);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Opaque grey; the single line stops long names from making the item taller.
        tv_name.setTextColor(0xff666666);
        tv_name.setSingleLine(true);
        tv_name.setGravity(Gravity.CENTER);
        addView(tv_name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getIv_avatar() {
        return iv_avatar;
    }

    public TextView getTv_name() {
        return tv_name;
    }
}
