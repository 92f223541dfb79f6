/*
 * Static helpers that start Glide loads into ImageViews, plus two private BitmapTransformations.
 * The transformations give blurred, rounded-corner and circular bitmaps. Each helper builds one
 * request chain (source, cache strategy, transform) and ends with into(), which starts the load.
 * The string-URL plain and gif loads cache the original downloaded data
 * (DiskCacheStrategy.SOURCE). The transformed loads keep Glide's default caching and tell cached
 * results apart by each transformation's getId().
 */
package com.bratetra.basecomponet.common.config.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;

/**
 * Glide calls of the app: plain, gif, blurred (GSMH), rounded-corner (YJ) and round (YX) images.
 */
public class GlideWrapper {

    /**
     * Gives callers the activity-scoped RequestManager so they can build chains the helpers don't
     * offer; requests made through it follow that activity's lifecycle.
     */
    public static RequestManager getGlide(Activity activity) {
        return Glide.with(activity);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * An image of the app's own resources.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImageGIF(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * A gif showing placeholderRes until it loads (and if it fails).
     */
    public static void loadImageGIF2(Activity activity, String url, ImageView imageView, int placeholderRes) {
        Glide.with(activity).load(url).asGif().placeholder(placeholderRes).error(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * Blurred (background under an intro).
     */
    public static void loadImageGSMH(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).bitmapTransform(new BlurTransformation(activity)).into(imageView);
    }

    /**
     * Center-cropped with corners rounded by radiusDp.
     */
    public static void loadImageYJ(Context context, String url, ImageView imageView, int radiusDp) {
        // CenterCrop runs before the rounding, so the corners are cut on the cropped bounds; in
        // the other order, the crop would cut away the rounded corners. radiusDp goes through
        // DisplayUtil.dip2px first, because RoundTransformation works in pixels.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundTransformation(context, DisplayUtil.dip2px(context, radiusDp)))
                .into(imageView);
    }

    /**
     * Round.
     */
    public static void loadImageYX(Context context, String url, ImageView imageView) {
        // A radius of -1 selects the circle branch of RoundTransformation.
        Glide.with(context).load(url).transform(new RoundTransformation(context, -1)).into(imageView);
    }

    /**
     * Rounds the corners by radius pixels; a negative radius makes a circle.
     */
    private static class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        /**
         * The result keeps the size of the (possibly squared) source, and outWidth/outHeight are
         * not used. A pooled bitmap of that size is reused when the pool has one; otherwise a new
         * ARGB_8888 bitmap is made. The source is painted in through a CLAMP shader clipped by an
         * anti-aliased round rect.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap source = toTransform;
            // Circle mode first cuts a centred square of side min(width, height). For example,
            // 300x200 gives size 200, x offset (300-200)/2 = 50 and y offset 0. Drawing with
            // radius width/2 = 100 then gives a full circle and not a pill shape.
            if (radius < 0) {
                int size = Math.min(source.getWidth(), source.getHeight());
                source = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2, (toTransform.getHeight() - size) / 2, size, size);
            }
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = radius < 0 ? source.getWidth() / 2f : radius;
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so each radius is cached on its own. For example, 8 px
            // gives "GlideWrapper.Round8" and a circle gives "GlideWrapper.Round-1"; the same id
            // for different radii would serve one shape for the other.
            return "GlideWrapper.Round" + radius;
        }
    }

    /**
     * Blurs by shrinking the bitmap eight times and drawing it back at full size with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {

        BlurTransformation(Context context) {
            super(context);
        }

        /**
         * Downscaling to one eighth and scaling back up with filtering (the true argument) smooths
         * out detail. For example, 800x600 becomes 100x75 and then 800x600 again.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Math.max(1, ...) keeps a side at least 1 px: a 5 px wide image would otherwise scale
            // to width 0, which createScaledBitmap rejects.
            int w = Math.max(1, toTransform.getWidth() / 8);
            int h = Math.max(1, toTransform.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public String getId() {
            // The id is constant because the blur has no parameters.
            return "GlideWrapper.Blur";
        }
    }
}
