/*
 * Turns a type tag into a Universal Image Loader DisplayImageOptions set: square and rectangle
 * tags get memory and disk caching with their own loading and failure placeholders, the two circle
 * tags skip memory caching, decode as RGB_565 and use Displayer(0), and any other tag,
 * NOLOADINGIMG included, gets cached options with no loading placeholder.
 */
package com.zennovex.peng.component.utils.ImageLoader.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zennovex.peng.R;
import com.zennovex.peng.view.widget.viewpagerindicator.Displayer;

//封装的options一个配置清单，也用了建造者模式
public class MainDisplayImageOption {
    /**
     * Tags are compared with equals, so a caller may pass an equal string rather than these
     * fields.
     */
    public static String NOLOADINGIMG="noloadingimg";
    public static String SQUARE="square";
    public static  String CIRCLE="circle";
    public static  String RECTANGLE="rectangle";
    public static  String CIRCLE_SANMAOYOU="circle_sanmaoyou";
    private DisplayImageOptions imageOptions;

    public MainDisplayImageOption(String ty){
        // Field initialisers run before the constructor body, so the empty default below is always
        // replaced by ty; a null ty makes getImageOptions throw on logoType.equals.
        logoType=ty;
    }
    private String logoType="";
    public DisplayImageOptions getImageOptions() {
        // Differs from CIRCLE only in showing the launcher icon for an empty URI instead of the
        // failed-head image.
        if(logoType.equals(CIRCLE_SANMAOYOU)){
            imageOptions= new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.mipmap.head_fail_circle)
                    .showImageForEmptyUri(R.mipmap.ic_launcher_round)
                    .displayer(new Displayer(0))
                    .build();
            return imageOptions;
        }else if(logoType.equals(SQUARE)){
            return getSquareImageOptions();
        }else if(logoType.equals(CIRCLE)){
            return getCircleImageOptions();
        }else if(logoType.equals(RECTANGLE)){
            return getRectangleImageOptions();
        }else{
            // This branch does not store its result in imageOptions, so the field keeps whatever
            // an earlier call built, if anything.
            return new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.mipmap.square_loading_failed)
                    .showImageForEmptyUri(R.mipmap.square_loading_failed)
                    .build();
        }
    }
    private DisplayImageOptions getSquareImageOptions() {
        imageOptions= new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.square_loading)
                .showImageOnFail(R.mipmap.square_loading_failed)
                .showImageForEmptyUri(R.mipmap.square_loading_failed)
                .build();
        return imageOptions;
    }
    private DisplayImageOptions getRectangleImageOptions() {
        imageOptions= new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.rectangle_loading)
                .showImageOnFail(R.mipmap.rectangle_loading_failed)
                .showImageForEmptyUri(R.mipmap.rectangle_loading_failed)
                .build();
        return imageOptions;
    }
    private DisplayImageOptions getCircleImageOptions() {
        imageOptions= new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.head_fail_circle)
                .showImageForEmptyUri(R.mipmap.head_fail_circle)
                .displayer(new Displayer(0))
                .build();
        return imageOptions;
    }
}
