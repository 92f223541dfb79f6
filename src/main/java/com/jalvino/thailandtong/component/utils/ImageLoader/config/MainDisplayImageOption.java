/*
 * Turns a style name into Universal Image Loader display options. The name given to the
 * constructor is matched against the public constants in getImageOptions, which builds a new
 * options object on every call. SQUARE, CIRCLE and RECTANGLE go to private builders,
 * CIRCLE_SANMAOYOU is built inline, and any other name, NOLOADINGIMG included, falls to a default
 * with no loading placeholder.
 */
package com.jalvino.thailandtong.component.utils.ImageLoader.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.common.view.base.Displayer;
import com.zennovex.peng.R;

public class MainDisplayImageOption {
    /**
     * Holds the options from the most recent build in the named branches; the fallback branch
     * returns without setting it.
     */
    private DisplayImageOptions imageOptions;
    public static String SQUARE = "square";
    public static String CIRCLE = "circle";
    public static String RECTANGLE = "rectangle";
    public static String CIRCLE_SANMAOYOU = "circle_sanmaoyou";
    public static String NOLOADINGIMG = "noloadingimg";
    private String logoType = "";

    /**
     * A null logoType makes getImageOptions throw, since it calls equals on it.
     */
    public MainDisplayImageOption(String logoType) {
        this.logoType = logoType;
    }

    /*
	 * 根据类型获取图片显示属性
	 */
    public DisplayImageOptions getImageOptions() {
        if (logoType.equals(CIRCLE_SANMAOYOU)) {
            // Matches the CIRCLE settings except that an empty URI shows ic_launcher_round instead
            // of head_fail_circle.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(false);
            // RGB_565 takes two bytes per pixel and has no alpha channel, half the memory of
            // ARGB_8888.
            builder.bitmapConfig(android.graphics.Bitmap.Config.RGB_565);  //使用的图片像素

            builder.cacheOnDisk(true);

            builder.showImageOnFail(R.mipmap.head_fail_circle);           //加载失败图片
          builder.imageScaleType(ImageScaleType.NONE);
            builder.showImageForEmptyUri(R.mipmap.ic_launcher_round);     //空白地址默认图片
            builder.displayer(new Displayer(0));

           return imageOptions = builder.build();
        } else if (logoType.equals(SQUARE)) {
            return getSquareImageOptions();
        } else if (logoType.equals(CIRCLE)) {
            return getCircleImageOptions();
        } else if (logoType.equals(RECTANGLE)) {
            return getRectangleImageOptions();
        }else {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.showImageOnFail(R.mipmap.square_loading_failed);         //加载失败图片
            builder.showImageForEmptyUri(R.mipmap.square_loading_failed);    //空白地址默认图片
            builder.imageScaleType(ImageScaleType.NONE);
            return builder.build();
        }
    }

    //获取默认的方形图片属性
    private DisplayImageOptions getSquareImageOptions() {
        // Shows square_loading while fetching and square_loading_failed for both errors and empty
        // URIs; the rectangle builder below differs only in these three images.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.showImageOnLoading(R.mipmap.square_loading);      //加载中图片
        builder.showImageOnFail(R.mipmap.square_loading_failed);         //加载失败图片
        builder.showImageForEmptyUri(R.mipmap.square_loading_failed);    //空白地址默认图片

        builder.imageScaleType(ImageScaleType.NONE);

       return imageOptions = builder.build();
    }

    //获取默认的矩形图片属性
    private DisplayImageOptions getRectangleImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.showImageOnLoading(R.mipmap.rectangle_loading);      //加载中图片
        builder.showImageOnFail(R.mipmap.rectangle_loading_failed);         //加载失败图片
        builder.showImageForEmptyUri(R.mipmap.rectangle_loading_failed);    //空白地址默认图片

        builder.imageScaleType(ImageScaleType.NONE);

       return imageOptions = builder.build();
    }


    //获取默认的圆形图片属性
    private DisplayImageOptions getCircleImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Memory caching is off for circles, so each display decodes again from the disk cache or
        // the network.
        builder.cacheInMemory(false);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheOnDisk(true);

        builder.showImageOnFail(R.mipmap.head_fail_circle); //加载失败图片
        builder.showImageForEmptyUri(R.mipmap.head_fail_circle);//空白地址默认图片
        builder.displayer(new Displayer(0));
        builder.imageScaleType(ImageScaleType.NONE);

      return imageOptions = builder.build();
    }
}
