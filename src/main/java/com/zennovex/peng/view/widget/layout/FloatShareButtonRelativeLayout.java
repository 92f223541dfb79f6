/*
 * Inflates the audio manager layout as a single floating button: the list button shows a fixed
 * image, and the start button and iv_mb views are hidden. A MainImageLoader is created with this
 * class's name, after the views are set up.
 */
package com.zennovex.peng.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;

public class FloatShareButtonRelativeLayout extends RelativeLayout {

    private ImageView stateIcon;
    private MainImageLoader imageLoader;

    public FloatShareButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        imageLoader = new MainImageLoader(context, this.getClass().getName());
    }
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_manager, this, true);
        stateIcon = (ImageView) findViewById(R.id.iv_list_btn);
        stateIcon.setImageResource(R.mipmap.i_want_free1);
        findViewById(R.id.iv_start_btn).setVisibility(GONE);
        findViewById(R.id.iv_mb).setVisibility(GONE);
    }
}
