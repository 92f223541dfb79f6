/*
 * Holds one recommendation row's views: picture, names, play and collect counts, cart icon, tag
 * and wrap layouts, mark, address and status texts, an audio play button and a divider.
 */
package com.zennovex.peng.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.view.widget.view.AudioPlayButton;

public class RecommendBaseHolder {
    public ImageView scenicIv;
    public TextView scenicNameTv;
    public TextView enNameTv;
    public TextView playNumTv;
    public ImageView collectNumIv;
    public TextView collectNumTv;
    public ImageView addCartIv;
    public LinearLayout tagLl;
    public LinearLayout llwrap;
    public TextView scenicMarkTv;
    public TextView scenicAddTv;
    public LinearLayout ll_scenic_youwant_togo;//我想去景区
    public TextView statusTv;
    public AudioPlayButton mAudioPlayButton;
    public View divider;
}
