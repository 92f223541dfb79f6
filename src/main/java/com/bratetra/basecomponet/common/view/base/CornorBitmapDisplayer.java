/*
 * Displays a Universal-Image-Loader bitmap as a drawable whose four corners can each have a
 * different radius. The displayer builds the radii array once, and every display call wraps the
 * bitmap in a new CornerDrawable that shares that array. The drawable rebuilds its rounded path
 * and shader scale whenever its bounds change, then fills the path with the bitmap shader.
 */
package com.bratetra.basecomponet.common.view.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Rounds each corner by its own radius (pixels): left-top, right-top, left-bottom, right-bottom.
 */
public class CornorBitmapDisplayer implements BitmapDisplayer {
    /**
     * The same array is handed to every drawable, and nothing writes to it after the constructor.
     */
    private final float[] radii;

    public CornorBitmapDisplayer(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        // Path radii go clockwise from the top-left corner, two values (x, y) each.
        radii = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new CornerDrawable(bitmap, radii));
    }

    private static class CornerDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float[] radii;
        private final Bitmap bitmap;

        CornerDrawable(Bitmap bitmap, float[] radii) {
            this.bitmap = bitmap;
            this.radii = radii;
            // CLAMP repeats edge pixels if the shader falls short of the bounds. The scale set in
            // onBoundsChange makes the bitmap cover the bounds exactly.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Resetting first is required; otherwise each bounds change would add another rounded
            // rect to the path.
            path.reset();
            path.addRoundRect(new RectF(0, 0, bounds.width(), bounds.height()), radii, Path.Direction.CW);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Stretches the bitmap on each axis separately to fill the bounds: a 200x100 bitmap in
            // 400x400 bounds gets a scale of 2 by 4.
            matrix.setScale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
            paint.getShader().setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        /**
         * Reporting the bitmap size lets the view's scale type compute the bounds that
         * onBoundsChange receives.
         */
        @Override
        public int getIntrinsicWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        /**
         * Translucent, because the corners outside the path stay transparent.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
