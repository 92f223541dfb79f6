/*
 * Builds placeholder parameters that pair a view with a rounded rectangle filled with
 * placeHolderColor, optionally adding a pulsing horizontal scale animation. Each call creates a
 * new drawable and a new parameter object, so nothing is shared between placeholders.
 */
package com.bratetra.basecomponet.common.view;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.bratetra.basecomponet.broccoli.DrawableUtils;
import com.bratetra.basecomponet.broccoli.PlaceholderParameter;

/**
 * 加载过程视图包
 * <p>
 */
public class PlaceholderHelper {

    /**
     * Read on every call, so changing it recolors only placeholders built afterwards.
     */
    public static int placeHolderColor = Color.parseColor("#F6F6F6");

    /**
     * Throws even when reached through reflection, so the class stays a holder of static methods.
     */
    private PlaceholderHelper() {
        throw new UnsupportedOperationException("Can not be instantiated.");
    }

    /**
     * 获取占位符包
     */
    public static PlaceholderParameter getParameterAda(View view) {
        // Unlike getParameter, passes a null view straight on to the builder.
        return getPlaPic(view);
    }

    /**
     * 获取占位符包 默认
     */
    public static PlaceholderParameter getParameter(View view) {
        // A null view yields a null parameter instead of a builder call.
        if (view == null) {
            return null;
        }
        return getPlaPic(view);
    }


    private static PlaceholderParameter getPlaPic(View view) {

        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                .build();

    }

    /**
     * 获取占位符包
     */
    public static PlaceholderParameter getPla(View view, float fromXScale, float toXScale, long duration) {

        // Scales X from fromXScale to full width while Y stays at 1. REVERSE with INFINITE repeats
        // makes it swing back and forth, e.g. 0.5 to 1 and back to 0.5 every two durations.
        Animation scaleAnim = new ScaleAnimation(fromXScale, 1, 1, 1);
        scaleAnim.setDuration(duration);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(Animation.INFINITE);


        return new PlaceholderParameter.Builder()
                .setView(view)
                .setAnimation(scaleAnim)
                .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                .build();

    }


}
