/*
 * Builds the placeholder settings shown over a view before its content loads. Each view whose ID
 * is on a fixed list gets a rectangle in placeHolderColor that repeatedly widens and narrows, and
 * every other view gets the same rectangle held still. getParameter picks the case by view ID and
 * hands off to one of two private builders.
 */
package com.bratetra.fmmodule.model;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.bratetra.basecomponet.broccoli.DrawableUtils;
import com.bratetra.basecomponet.broccoli.PlaceholderParameter;
import com.bratetra.fmmodule.R;

/*
 * 占位图样式
 * */
public class PlaceholderHelperApp {
    /**
     * Public and not final, so assigning a new value changes every parameter built after that
     * point but not the ones already built.
     */
    public static int placeHolderColor= Color.parseColor("#F6F6F6");
    public static PlaceholderParameter getParameter(View view) {
        // A null view gives null instead of a parameter. A view with no ID set matches none of the
        // IDs below and falls to the static rectangle.
        if (view == null) return null;
        else {
            if (view.getId() == R.id.view1) {
                // The two numbers that vary are the starting width fraction and the time of one
                // pass. Here the bar grows from 30% to full width in 600 ms, then shrinks back
                // over another 600 ms.
                return getPla(view, 0.3f, 1.0f, 600);
            } else if (view.getId() == R.id.view2) {
                return getPla(view, 0.4f, 1.0f, 750);
            } else if (view.getId() == R.id.album_title) {
                return getPla(view, 0.4f, 1.0f, 750);
            } else if (view.getId() == R.id.lltzj1) {
                return getPla(view, 0.2f, 1.0f, 650);
            } else if (view.getId() == R.id.lltzj2) {
                return getPla(view, 0.3f, 1.0f, 850);
            } else if (view.getId() == R.id.lltzj3) {
                return getPla(view, 0.25f, 1.0f, 600);
            } else if (view.getId() == R.id.tvnrjj) {
                return getPla(view, 0.25f, 1.0f, 800);
            } else if (view.getId() == R.id.tvjmlb) {
                return getPla(view, 0.3f, 1.0f, 850);
            } else if (view.getId() == R.id.audio_title) {
                return getPla(view, 0.4f, 1.0f, 750);
            } else if (view.getId() == R.id.lltone) {
                return getPla(view, 0.3f, 1.0f, 650);
            } else if (view.getId() == R.id.llttwo) {
                return getPla(view, 0.2f, 1.0f, 850);
            } else {
                return getPlaPic(view);
            }
        }
    }

    private static PlaceholderParameter getPlaPic(View view) {
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                .build();
    }

    private static PlaceholderParameter getPla(View view, float fromX, float toX, long duration) {
        // Only the X axis scales, from fromX up to full width, while Y stays at 1. No pivot is
        // given, so the scaling is anchored at the view's left edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, 1.0f, 1.0f, 1.0f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // REVERSE with an INFINITE repeat count makes each cycle play forward and then backward,
        // with no end.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setAnimation(scaleAnimation)
                .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                .build();
    }
}
