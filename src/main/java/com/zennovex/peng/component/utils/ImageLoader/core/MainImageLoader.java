/*
 * Wraps the universal image loader singleton for display calls whose options and target size come
 * from MILBitmap, keyed by the caller's class name, and runs a one-off background download of an
 * image to a file. StartDownloadAsync stores the URL, directory and file name in fields, then
 * starts a thread on this object. run downloads through FileUtil, decodes the saved file, and on
 * success posts a message to mHandler, which calls the registered OnAsyncDownloadImage listener.
 * The handler calls the listener without a null check, so it must be set before a download
 * finishes.
 */
package com.zennovex.peng.component.utils.ImageLoader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zennovex.peng.component.utils.ImageLoader.config.MILBitmap;
import com.zennovex.peng.component.utils.data.FileUtil;

public class MainImageLoader extends ImageLoader implements Runnable {

    private MILBitmap milBitmap;

    private String asyncurl, asyncImageDir, asyncImageName;

    private Context context;

    /**
     * Key passed to MILBitmap to choose the display options and image size.
     */
    private String className;

    public MainImageLoader(Context context, String className) {
        this.context = context;
        this.milBitmap = new MILBitmap(context);
        this.className = className;
    }

    private OnAsyncDownloadImage onAsyncDownloadImage;

    public void setOnAsyncDownloadImage(OnAsyncDownloadImage listener) {
        this.onAsyncDownloadImage = listener;
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        // The view is wrapped in ImageViewAware and given the size from MILBitmap, so the bitmap
        // is decoded at this caller's size. No listeners are attached.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), milBitmap.getDisplayImageOption(className),
                milBitmap.getImageSize(className), null, null);
    }

    public void displayImageViewNosize(String url, ImageView imageView) {
        // This form passes no explicit size, which leaves sizing to the library.
        ImageLoader.getInstance().displayImage(url, imageView, milBitmap.getDisplayImageOption(className));
    }

    public void displayImage(String url) {
        // Loads with no target view, and every callback in the listener is empty.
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

    @Override
    public void run() {
        ImageLoaderDownload();
    }

    /**
     * 开始下载
     */
    public void StartDownloadAsync(String url, String asyncImageDir, String asyncImageName) {
        asyncurl = url;
        this.asyncImageDir = asyncImageDir;
        this.asyncImageName = asyncImageName;
        // The new thread reads the three fields above when run starts. A second call on the same
        // instance overwrites them for any thread that has not yet read them.
        Thread thread = new Thread(this);
        thread.start();
    }

    private void ImageLoaderDownload() {
        if (asyncurl != null) {
            try {
                FileUtil.download(asyncurl, asyncImageDir, asyncImageName);
                // The path is plain string concatenation, so asyncImageDir must end with a
                // separator. Decoding confirms that the downloaded file is a readable image.
                Bitmap bitmap = BitmapFactory.decodeFile(asyncImageDir + asyncImageName);
                if (bitmap != null) {
                    Message message = new Message();
                    // what = 1 marks success. An exception or an undecodable file sends nothing,
                    // so the listener is called only on success.
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates this
     * object, so handleMessage and the listener call run on that thread.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    onAsyncDownloadImage.success();
                    break;
                case 0:
                    break;
            }
        }
    };

    public interface OnAsyncDownloadImage {
        void success();
    }
}
