/*
 * Builds a map-marker view for one scenic spot. It inflates a layout that shows the spot's index
 * number next to an icon, and it lets the caller start a frame animation on the icon and later
 * stop it. Stopping the animation replaces the icon with the played marker.
 */
package com.zennovex.peng.view.widget.layout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;

public class OutDoorMarkerRelativeLayout extends RelativeLayout {
    private TextView numTV;
    private ImageView markerIcon;
    private ScenicSpotsBean scenicSpotsBean;

    /**
     * The bean must be assigned before init runs, because init reads its index for the label.
     */
    public OutDoorMarkerRelativeLayout(Context context, ScenicSpotsBean scenicSpotsBean) {
        super(context);
        this.scenicSpotsBean = scenicSpotsBean;
        init();
    }

    public OutDoorMarkerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public OutDoorMarkerRelativeLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.outdoor_spot_marker_layout, this, true);
        numTV = (TextView) findViewById(R.id.indexText);
        markerIcon = (ImageView) findViewById(R.id.markerImage);
        numTV.setText(String.valueOf(scenicSpotsBean.getIndex()));
    }

    /**
     * 开始动画
     */
    public void startAnimation(){
        markerIcon.setImageResource(R.drawable.marker_anim_drawable);
        // The cast works because marker_anim_drawable is expected to inflate to an
        // AnimationDrawable, and only the ImageView's current drawable is started.
        AnimationDrawable animationDrawable = (AnimationDrawable) markerIcon.getDrawable();
        animationDrawable.start();
    }

    /**
     * 结束动画
     */
    public void endAnimation() {
        //停止覆盖物动画
        Drawable bd = markerIcon.getDrawable();
        // The drawable is stopped only if it is still an AnimationDrawable. After the image is
        // replaced, the icon shows the played marker whether or not an animation was running.
        if (null != bd && bd instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) bd;
            if(bd != null)
                animationDrawable.stop();
        }
        markerIcon.setImageResource(R.mipmap.icon_marker_played);
        markerIcon.postInvalidate();
    }
}
