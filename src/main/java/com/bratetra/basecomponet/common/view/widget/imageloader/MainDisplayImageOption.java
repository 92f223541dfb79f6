/*
 * Turns a logo-type string into image loader display options. Every call builds a new
 * DisplayImageOptions with disk caching and no downscaling. Each type has its own placeholder for
 * a failed load and for an empty URI. The two circle types skip the memory cache, decode as
 * RGB_565 and use a Displayer built with 0. NOLOADINGIMG and any unrecognised string fall through
 * to a default branch.
 */
package com.bratetra.basecomponet.common.view.widget.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.view.base.Displayer;

/**
 * imageForEmptyUri - 图片的URI为空。这是在空URI调用时，需要显示的图片
 * imageForErrorUri - 图片的URI错误或UIL无法加载图片。这是在显示上的问题则需要显示的图像
 * ImageScaleType.NONE//加载原图
 */
public class MainDisplayImageOption {

    public static String CIRCLE = "circle";

    public static String RECTANGLE = "rectangle";

    public static String SQUARE = "square";
    public static String CIRCLE_SANMAOYOU = "circle_sanmaoyou";
    public static String NOLOADINGIMG = "noloadingimg";
    /**
     * getImageOptions calls equals on this field, so a null type makes it throw
     * NullPointerException.
     */
    private String logoType = "";
    /**
     * Holds the last options built by the circle_sanmaoyou, square, circle or rectangle paths; the
     * fallback branch returns its result without storing it.
     */
    private DisplayImageOptions imageOptions;

    public MainDisplayImageOption(String logoType) {
        this.logoType = logoType;
    }


    public DisplayImageOptions getImageOptions() {

        // Matching uses exact string equality, so "circle" and "circle_sanmaoyou" never match each
        // other, and the check order doesn't affect the outcome.
        if (logoType.equals(CIRCLE_SANMAOYOU)) {
            DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
            displayImageOptionsBuilder.cacheInMemory(false);
            // RGB_565 uses 2 bytes per pixel instead of 4, at the cost of transparency.
            displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            displayImageOptionsBuilder.cacheOnDisk(true);
            displayImageOptionsBuilder.showImageOnFail(R.mipmap.head_fail_circle);
            // Unlike CIRCLE, an empty URI shows the launcher icon here, not the failed-head image.
            displayImageOptionsBuilder.showImageForEmptyUri(R.mipmap.ic_launcher_round);
            displayImageOptionsBuilder.displayer(new Displayer(0));
            displayImageOptionsBuilder.imageScaleType(ImageScaleType.NONE);// 不缩放
            imageOptions = displayImageOptionsBuilder.build();
            return imageOptions;
        } else if (logoType.equals(SQUARE)) {
            return getSquareImageOptions();
        } else if (logoType.equals(CIRCLE)) {
            return getCircleImageOptions();
        } else if (logoType.equals(RECTANGLE)) {
            return getRectangleImageOptions();
        } else {
            // Reached for NOLOADINGIMG and any unknown type; the settings match the square ones.
            DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
            displayImageOptionsBuilder.cacheInMemory(true);
            displayImageOptionsBuilder.cacheOnDisk(true);
            displayImageOptionsBuilder.showImageOnFail(R.mipmap.square_loading_failed);
            displayImageOptionsBuilder.showImageForEmptyUri(R.mipmap.square_loading_failed);
            displayImageOptionsBuilder.imageScaleType(ImageScaleType.NONE);
            return displayImageOptionsBuilder.build();
        }

    }

    /**
     * 获取 方形ImageOptions
     */
    private DisplayImageOptions getSquareImageOptions() {
        // Square: memory and disk caching, with the square failure image for both the failure and
        // empty-URI cases.
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.cacheInMemory(true);
        displayImageOptionsBuilder.cacheOnDisk(true);
        displayImageOptionsBuilder.showImageOnFail(R.mipmap.square_loading_failed);
        displayImageOptionsBuilder.showImageForEmptyUri(R.mipmap.square_loading_failed);
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.NONE);
        imageOptions = displayImageOptionsBuilder.build();
        return imageOptions;
    }

    /**
     * 获取 长方型ImageOptions
     */
    private DisplayImageOptions getRectangleImageOptions() {
        // Same as square apart from the rectangle failure image.
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.cacheInMemory(true);
        displayImageOptionsBuilder.cacheOnDisk(true);
        displayImageOptionsBuilder.showImageOnFail(R.mipmap.rectangle_loading_failed);
        displayImageOptionsBuilder.showImageForEmptyUri(R.mipmap.rectangle_loading_failed);
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.NONE);
        imageOptions = displayImageOptionsBuilder.build();
        return imageOptions;
    }

    /**
     * 获取 圆型ImageOptions
     */
    private DisplayImageOptions getCircleImageOptions() {

        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        // Memory caching is off, so each display reads the image again from the disk cache or
        // network.
        displayImageOptionsBuilder.cacheInMemory(false);
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayImageOptionsBuilder.cacheOnDisk(true);

        displayImageOptionsBuilder.showImageOnFail(R.mipmap.head_fail_circle);
        displayImageOptionsBuilder.showImageForEmptyUri(R.mipmap.head_fail_circle);
        displayImageOptionsBuilder.displayer(new Displayer(0));
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.NONE);// 不缩放
        imageOptions = displayImageOptionsBuilder.build();
        return imageOptions;
    }
}
