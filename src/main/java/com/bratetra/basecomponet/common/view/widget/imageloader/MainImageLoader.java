/*
 * Loads images into ImageViews through the shared Universal Image Loader singleton, each display
 * method building its own DisplayImageOptions (memory and disk caching, placeholder resources, no
 * down-scaling, and a rounded, circular or per-corner displayer) before handing the URL and view
 * to ImageLoader.getInstance(). The generic displayImage overloads take their options and target
 * size from a MILBitmap keyed by the className given to the constructor. A separate path downloads
 * a file to a directory on a background thread, checks that it decodes, then posts a message to
 * mHandler, which calls the registered OnAsyncDownloadImage on the thread that created this
 * object. The three async fields are shared between those threads and guarded by asyncLock in
 * StartDownloadAsync.
 */
package com.bratetra.basecomponet.common.view.widget.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.base.CornorBitmapDisplayer;
import com.bratetra.basecomponet.common.view.base.FlexibleRoundedBitmapDisplayer;
import com.bratetra.basecomponet.common.view.base.MyCircleBitmapDisplayer;

/**
 * description：主程序使用的ImageLoader
 */
public class MainImageLoader extends ImageLoader implements Runnable {


    /**
     * Used for the DisplayUtil.dip2px conversions and to build milBitmap.
     */
    private Context context;
    private MILBitmap milBitmap;
    /**
     * Key passed to milBitmap to pick the option set and image size used by both displayImage
     * overloads.
     */
    private String className;


    //构造函数
    public MainImageLoader(Context context, String className) {
        this.context = context;
        milBitmap = new MILBitmap(context);
        this.className = className;

    }


    public void displayImage(String url, ImageView imageView) {
        // Passes an explicit target size from milBitmap instead of letting the library measure the
        // view; both listener arguments are null, so the caller is not told when loading ends.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), milBitmap.getDisplayImageOption(className), milBitmap.getImageSize(className), null, null);
    }

    public void displayImageViewNosize(String imgUrl, ImageView imageView) {
        // The corner value is fixed at 16 before DisplayUtil.dip2px; only the URL and view come
        // from the caller.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        //缓存
        builder.cacheInMemory(true);
        //缓存到sdcard
        builder.cacheOnDisk(true);
        //设置加载失败时的图片
        builder.showImageOnFail(R.mipmap.rectangle_loading);
        //设置空地址时的图片
        builder.showImageForEmptyUri(R.mipmap.rectangle_loading);
        // NONE keeps the decoded bitmap at its full size rather than shrinking it to the view.
        builder.imageScaleType(ImageScaleType.NONE);
        //设置图片的圆角
        builder.displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(context, 16)));
        //构造DisplayImageOptions
        DisplayImageOptions displayImageOptions = builder.build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, displayImageOptions);
    }

    /**
     * Same options as displayImageViewNosize except that the corner value comes from radius.
     */
    public void displayImageViewRound(String imgUrl, ImageView imageView, int radius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        //缓存
        builder.cacheInMemory(true);
        //缓存到sdcard
        builder.cacheOnDisk(true);
        //设置加载失败时的图片
        builder.showImageOnFail(R.mipmap.rectangle_loading);
        //设置空地址时的图片
        builder.showImageForEmptyUri(R.mipmap.rectangle_loading);
        builder.imageScaleType(ImageScaleType.NONE);
        //设置图片的圆角
        builder.displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(context, radius)));
        //构造DisplayImageOptions
        DisplayImageOptions displayImageOptions = builder.build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, displayImageOptions);
    }


    /**
     * Differs from displayImageViewRound only in using MyCircleBitmapDisplayer with the converted
     * radius.
     */
    public void displayImageViewRoundCROP(String imgUrl, ImageView imageView, int radius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        //缓存
        builder.cacheInMemory(true);
        //缓存到sdcard
        builder.cacheOnDisk(true);
        //设置加载失败时的图片
        builder.showImageOnFail(R.mipmap.rectangle_loading);
        //设置空地址时的图片
        builder.showImageForEmptyUri(R.mipmap.rectangle_loading);
        builder.imageScaleType(ImageScaleType.NONE);
        //设置图片的圆角
        builder.displayer(new MyCircleBitmapDisplayer(DisplayUtil.dip2px(context, radius)));
        //构造DisplayImageOptions
        DisplayImageOptions displayImageOptions = builder.build();

        ImageLoader.getInstance().displayImage(imgUrl, imageView, displayImageOptions);


    }

    /**
     * Like displayImageViewRoundCROP, but also shows bg_gray_round until the image arrives.
     */
    public void displayImageViewRoundCROP2(String imgUrl, ImageView imageView, int radius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        //缓存
        builder.cacheInMemory(true);
        //缓存到sdcard
        builder.cacheOnDisk(true);
        //设置加载失败时的图片
        builder.showImageOnFail(R.mipmap.rectangle_loading);
        //设置空地址时的图片
        builder.showImageForEmptyUri(R.mipmap.rectangle_loading);
        //设置加载过程中的图片
        builder.showImageOnLoading(R.drawable.bg_gray_round);

        builder.imageScaleType(ImageScaleType.NONE);
        //设置图片的圆角
        builder.displayer(new MyCircleBitmapDisplayer(DisplayUtil.dip2px(context, radius)));
        //构造DisplayImageOptions
        DisplayImageOptions displayImageOptions = builder.build();


        ImageLoader.getInstance().displayImage(imgUrl, imageView, displayImageOptions);


    }

    /**
     * Uses the square_loading placeholder for failures and empty URLs instead of the rectangular
     * one.
     */
    public void displaySquareImageViewRound(String imgUrl, ImageView imageView, int radius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        //缓存
        builder.cacheInMemory(true);
        //缓存到sdcard
        builder.cacheOnDisk(true);
        //设置加载失败时的图片
        builder.showImageOnFail(R.mipmap.square_loading);
        //设置空地址时的图片
        builder.showImageForEmptyUri(R.mipmap.square_loading);
        builder.imageScaleType(ImageScaleType.NONE);
        //设置图片的圆角
        builder.displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(context, radius)));
        //构造DisplayImageOptions
        DisplayImageOptions displayImageOptions = builder.build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, displayImageOptions);
    }


    /**
     * No imageScaleType is set here, so the library default scale type applies, unlike the other
     * overload; the listener receives this request's loading callbacks.
     */
    public void displaySquareImageViewRound(String imgUrl, ImageView imageView, int radius, ImageLoadingListener imageLoadingListener) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        //缓存
        builder.cacheInMemory(true);
        //缓存到sdcard
        builder.cacheOnDisk(true);
        //设置加载失败时的图片
        builder.showImageOnFail(R.mipmap.square_loading);
        //设置空地址时的图片
        builder.showImageForEmptyUri(R.mipmap.square_loading);
        //设置图片的圆角
        builder.displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(context, radius)));
        //构造DisplayImageOptions
        DisplayImageOptions displayImageOptions = builder.build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, displayImageOptions, imageLoadingListener);
    }


    /**
     * Static variant of displayImageViewRound that takes the Context explicitly, so it can be
     * called without an instance.
     */
    public static void displayImageViewRound_dp3(Context context, String imgUrl, ImageView imageView, int radius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        //缓存
        builder.cacheInMemory(true);
        //缓存到sdcard
        builder.cacheOnDisk(true);
        //设置加载失败时的图片
        builder.showImageOnFail(R.mipmap.rectangle_loading);
        //设置空地址时的图片
        builder.showImageForEmptyUri(R.mipmap.rectangle_loading);
        builder.imageScaleType(ImageScaleType.NONE);
        //设置图片的圆角
        builder.displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(context, radius)));
        //构造DisplayImageOptions
        DisplayImageOptions displayImageOptions = builder.build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, displayImageOptions);
    }

    //获圆角系列的displayImage
    public void setRoundedImage(String uri, int roundPixels, int margin, int deful, ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder displayImageOptions = new DisplayImageOptions.Builder();
        // showStubImage, cacheInMemory() and cacheOnDisc() are the older builder forms of
        // showImageOnLoading and of enabling the memory and disk caches; one resource, deful,
        // covers loading, empty URL and failure.
        displayImageOptions.showStubImage(deful);
        displayImageOptions.showImageForEmptyUri(deful);
        displayImageOptions.showImageOnFail(deful);
        displayImageOptions.cacheInMemory();
        displayImageOptions.cacheOnDisc();
        displayImageOptions.imageScaleType(ImageScaleType.NONE);
        // roundPixels and margin go to the displayer without passing through DisplayUtil.dip2px as
        // the other radius methods do.
        displayImageOptions.displayer(new FlexibleRoundedBitmapDisplayer(roundPixels, margin));
        imageLoader.displayImage(uri, imageView, displayImageOptions.build());
    }


    /**
     * The context parameter, not the field, is used for the conversions here.
     */
    public void setCustomradiusImage(Context context, String path, ImageView imageView, int radius1_leftTop, int radius2_rightTop, int radius3_rightBottom, int radius4_leftBottom) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A failed load shows rectangle_loading_failed while an empty path shows
        // rectangle_loading, so the two cases look different.
        builder.showImageOnFail(R.mipmap.rectangle_loading_failed);
        builder.showImageForEmptyUri(R.mipmap.rectangle_loading);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.imageScaleType(ImageScaleType.NONE);

        // CornorBitmapDisplayer receives left-top, right-top, then radius4_leftBottom before
        // radius3_rightBottom, so the last two parameters are passed in the reverse of their
        // declared order.
        builder.displayer(new CornorBitmapDisplayer(DisplayUtil.dip2px(context, radius1_leftTop), DisplayUtil.dip2px(context, radius2_rightTop), DisplayUtil.dip2px(context, radius4_leftBottom), DisplayUtil.dip2px(context, radius3_rightBottom)));

        DisplayImageOptions options = builder.build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(path, imageView, options);
    }


    /**
     * 图片预加载
     */
    public void displayImage(String url) {
        // Calls loadImage with no view, so the bitmap is only fetched and handled as milBitmap's
        // options for className direct; every listener callback is empty and the result is
        // dropped.
        ImageLoader.getInstance().loadImage(url, milBitmap.getDisplayImageOption(className), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }


    //处理异步下载同时显示
    public Handler mHandler = new Handler() {
        // A Handler built with no Looper binds to the thread that constructs this object, so
        // success() runs there; onAsyncDownloadImage must be set before a what-1 message arrives,
        // as it is called without a null check.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only code sent, by ImageLoaderDownload after a successful decode.
            if (msg.what == 1) {
                onAsyncDownloadImage.success();
            }
        }
    };

    public void setOnAsyncDownloadImage(OnAsyncDownloadImage onAsyncDownloadImage) {
        this.onAsyncDownloadImage = onAsyncDownloadImage;
    }

    public interface OnAsyncDownloadImage {
        public void success();
    }

    /**
     * Set through setOnAsyncDownloadImage and read on the handler's thread.
     */
    private OnAsyncDownloadImage onAsyncDownloadImage;
    private String asyncurl;
    private String asyncImageDir;
    private String asyncImageName;
    /**
     * Held for a whole download in StartDownloadAsync, so concurrent requests run one at a time
     * and one request's URL never pairs with another's directory or name.
     */
    private final Object asyncLock = new Object();

    @Override
    public void run() {
        // Downloads on whatever thread calls run(), using the values the async fields last held;
        // with no earlier StartDownloadAsync, asyncurl is null and nothing happens.
        ImageLoaderDownload();
    }

    /**
     * Each thread keeps its own arguments and sets the three shared fields under a lock, so
     * downloads started in quick succession run one after another with their own values.
     */
    public void StartDownloadAsync(String url, String imageDir, String imageName) {

        final String u = url, d = imageDir, n = imageName;
        // The download runs on the new thread with the values captured here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fields keep these values after the download ends, which is what a later
                // run() call sees.
                synchronized (asyncLock) {
                    asyncurl = u;
                    asyncImageDir = d;
                    asyncImageName = n;
                    ImageLoaderDownload();
                }
            }
        }).start();
    }


    //异步预加载图片
    private void ImageLoaderDownload() {
        // A null URL means no download was requested, so no message is sent.
        if (null == asyncurl) {
            return;
        }
        try {
            FileUtil.download(asyncurl, asyncImageDir, asyncImageName);
            // No separator is added between directory and name: "cache" and "a.jpg" give
            // "cachea.jpg", while "cache/" and "a.jpg" give "cache/a.jpg".
            Bitmap bitmap = BitmapFactory.decodeFile((asyncImageDir + asyncImageName));
            // Decoding only confirms the file is a readable image; the bitmap is not kept, and on
            // a decode failure or any exception the listener is never called.
            if (bitmap == null) {
                return;
            }
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        } catch (Exception ex) {
        }
    }
}
