/*
 * Builds skeleton-loading placeholder parameters for views: getParameter picks settings by the
 * view's resource id, and for known ids getPla attaches a width-pulsing animation, while any other
 * view falls back to getPlaPic's static shape. Both paths paint with the one shared
 * placeHolderColor.
 */
package com.jalvino.thailandtong.config;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.bratetra.basecomponet.broccoli.DrawableUtils;
import com.bratetra.basecomponet.broccoli.PlaceholderParameter;
import com.zennovex.peng.R;

public class PlaceholderHelperApp {

    /**
     * Public and mutable, so a change here affects every placeholder built afterwards; it is set
     * from a hex string in the static initializer.
     */
    public static int placeHolderColor;

    static {
        placeHolderColor= Color.parseColor("#F6F6F6");
    }

    /**
     * Returns null for a null view. Ids are tested top to bottom and the first matching branch
     * wins, so its scale and duration are the ones used.
     */
    public static PlaceholderParameter getParameter(View view) {

        if(view==null){
            return null;
        }
        if (view.getId() ==R.id.lltname) {
            // Example: the bar pulses between 30% and full width, each leg taking 600 ms.
            return  getPla(view,0.3f,1.0f,600l);
        }else if (view.getId() == R.id.lltrzdy) {
            return   getPla(view,0.4f,1.0f,800l);
        }else if (view.getId() == R.id.lltjj) {
            return    getPla(view,0.2f,1.0f,750l);
        }else if (view.getId() == R.id.tv_title_tuan) {
            return    getPla(view,0.4f,1.0f,750l);
        }else if (view.getId() == R.id.lltkc1) {
            return    getPla(view,0.4f,1.0f,750l);
        }else if (view.getId() == R.id.ll_tag||view.getId() == R.id.lltkc2) {
            return    getPla(view,0.35f,1.0f,650l);
        }else if (view.getId() == R.id.ll_tag) {
            return    getPla(view,0.3f,1.0f,850l);
        }else if (view.getId() == R.id.tv_desc_tuan) {
            return    getPla(view,0.2f,1.0f,650l);
        }else if (view.getId() == R.id.tv_name) {
            return    getPla(view,0.3f,1.0f,850l);
        }else if (view.getId() == R.id.tv_desc) {
            return    getPla(view,0.4f,1.0f,750l);
        }else if (view.getId() == R.id.ll_tag_status) {
            return    getPla(view,0.2f,1.0f,650l);
        }else if (view.getId() == R.id.tv_name) {
            return    getPla(view,0.2f,1.0f,850l);
        }else if (view.getId() == R.id.tv_short_brief) {
            return    getPla(view,0.2f,1.0f,750l);
        }else if (view.getId() == R.id.view1) {
            return    getPla(view,0.4f,1.0f,750l);
        }else if (view.getId() == R.id.view2) {
            return    getPla(view,0.2f,1.0f,650l);
        }else if (view.getId() == R.id.view3) {
            return    getPla(view,0.3f,1.0f,850l);
        }else if (view.getId() == R.id.view4) {
            return    getPla(view,0.35f,1.0f,600l);
        }else if (view.getId() == R.id.view5) {
            return    getPla(view,0.3f,1.0f,700l);
        }
        // An id with no branch gets the unanimated rectangle.
        return getPlaPic(view);

    }


    /*固定 RectangleDrawable 图片*/
    private static PlaceholderParameter getPlaPic(View view) {
        // Same rectangle as the animated case, but with no animation attached.
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor,5))
                .build();

    }


    /**
     * startx and endx are horizontal scale factors. The vertical factors are both 1, so only width
     * changes. The pivot is left at the default top-left corner, so the bar grows and shrinks from
     * its left side.
     */
    private static PlaceholderParameter getPla(View view,float startx ,float endx, long duration) {
        Animation alphaAnimation = new ScaleAnimation(startx, endx, 1, 1);
        alphaAnimation.setDuration(duration);
        // REVERSE together with INFINITE makes the bar swing back and forth instead of jumping
        // back to startx each cycle. It keeps running until it is cancelled.
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setAnimation(alphaAnimation)
                .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor,5))
                .build();
    }

}
