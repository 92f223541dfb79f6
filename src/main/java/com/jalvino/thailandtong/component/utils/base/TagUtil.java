/*
 * Appends a small single-line tag label to a layout, with a fixed text colour and background
 * image.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.zennovex.peng.R;

public class TagUtil {

    public static void setTextView(Activity context, String tag, ViewGroup tagLayout){
        int imageSize = DisplayUtil.dip2px(context, 3);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is twice 3dp, so 6dp converted to pixels, which spaces each tag from the
        // view before it.
        layoutParams.setMargins(imageSize * 2, 0, 0, 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setText(tag);
        // With one argument, setTextSize uses scaled pixels, so this is 9sp.
        textView.setTextSize(9);
        textView.setSingleLine(true);
        textView.setTextColor(context.getResources().getColor(R.color.text_color_4f));
        textView.setBackgroundResource(R.mipmap.bg_guider_tag);
        tagLayout.addView(textView);
    }
}
