/*
 * Builds new GradientDrawable objects for rounded rectangles and ovals, filled either with one
 * solid color or with a gradient from a color array. Each factory makes a fresh drawable and sets
 * its shape, then the corner radius for rectangles, then the fill. The class holds only static
 * methods.
 */
package com.bratetra.basecomponet.broccoli;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class DrawableUtils {

    /**
     * The constructor throws, so the class cannot be instantiated even through reflection.
     */
    private DrawableUtils() {
        throw new UnsupportedOperationException("Can not be instantiated.");
    }

    public static GradientDrawable createRectangleDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * GradientDrawable.setColors needs API 16 (Jelly Bean); the annotation only silences lint, so
     * callers on older devices must avoid this overload.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createRectangleDrawable(int[] colors, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // The array becomes a gradient in the drawable's default top-to-bottom orientation.
        drawable.setColors(colors);
        return drawable;
    }

    public static GradientDrawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createOvalDrawable(int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColors(colors);
        return drawable;
    }
}
