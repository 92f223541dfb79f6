/*
 * Wraps the shared Universal Image Loader singleton so that each loader, tied to one class name,
 * shows images with that name's options and size from its own MILBitmap. It also fetches one file
 * on a background thread: StartDownloadAsync stores the url, directory and name and starts a
 * thread that downloads, decodes the saved file and, if decoding works, posts a message that the
 * handler turns into the success callback.
 */
package com.jalvino.thailandtong.component.utils.ImageLoader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jalvino.thailandtong.component.utils.ImageLoader.config.MILBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.bratetra.basecomponet.common.utils.data.FileUtil;

public class MainImageLoader extends ImageLoader implements Runnable{
    private MILBitmap milBitmap;
    private String className;
    private OnAsyncDownloadImage onAsyncDownloadImage;
    private String asyncurl;                //异步下载的地址
    private String asyncImageDir;                //异步下载的图片目录
    private String asyncImageName;                //异步下载的图片名称

    public void setOnAsyncDownloadImage(OnAsyncDownloadImage onAsyncDownloadImage) {
        this.onAsyncDownloadImage = onAsyncDownloadImage;
    }

    public interface OnAsyncDownloadImage {
        void success();
    }

    /**
     * Builds a fresh MILBitmap per loader; className must match a registered key or both lookups
     * return null.
     */
    public MainImageLoader(Context context, String className) {
        milBitmap = new MILBitmap(context);
        this.className = className;
    }

    /**
     * 根据传入的imageView设置对应的imageOption等
     * 然后调用ImageLoader的displayImage
     */
    @Override
    public void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), milBitmap.getDisplayImageOption(className),
                milBitmap.getImageSize(className), null, null);
    }

    /**
     * Passes no target size, unlike displayImage.
     */
    public void displayImageViewNosize(String uri, ImageView imageView){
        ImageLoader.getInstance().displayImage(uri, imageView, milBitmap.getDisplayImageOption(className));
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs this loader, and
     * success runs there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // setOnAsyncDownloadImage must be called first, or this throws
                    // NullPointerException.
                    onAsyncDownloadImage.success();
                    break;
            }
        }
    };

    @Override
    public void run() {
        ImageLoaderDownload();
    }

    public void StartDownloadAsync(String asyncurl, String asyncImageDir, String asyncImageName){
        this.asyncurl = asyncurl;
        this.asyncImageDir = asyncImageDir;
        this.asyncImageName = asyncImageName;
        // The fields are set before start so that run reads these values.
        new Thread(this).start();
    }



    private void ImageLoaderDownload() {
        if (asyncurl == null) {
            return;
        }

        try {
            FileUtil.download(asyncurl,asyncImageDir,asyncImageName);
            Bitmap bitmap = BitmapFactory
                    .decodeFile(asyncImageDir+ asyncImageName);

            // A failed decode or any exception ends silently with no callback.
            if(null==bitmap){
                return;
            }
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

}
