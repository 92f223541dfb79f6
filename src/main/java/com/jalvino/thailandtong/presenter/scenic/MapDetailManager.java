/*
 * Produces a set of blurred versions of a scenic spot's intro picture in a given directory, from
 * blur_0.jpg for the sharp image through blur_12.jpg for the strongest blur. The source is a
 * stored copy under the app's external "scenics" folder when one is present. Otherwise, when
 * neither that copy nor blur_0.jpg exists and the network is connected, the picture is downloaded
 * as blur_0.jpg and the blurs are made in the download callback.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.component.utils.view.BitmapUtil;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import java.io.File;

/**
 * 地图详情页管理类
 */
public class MapDetailManager {
    private Context context;
    /**
     * Blur levels run from 1 to blurLevel - 1, so 13 yields blur_1 to blur_12 in addition to
     * blur_0.
     */
    private int blurLevel = 13;
    private BitmapUtil bitmapUtil;
    private ScenicDetailBean scenicDetailBean;
    private MainImageLoader mainImageLoader;

    public MapDetailManager(Context context,ScenicDetailBean scenicDetailBean){
        bitmapUtil = new BitmapUtil();
        this.context = context;
        this.scenicDetailBean = scenicDetailBean;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.mipmap.rectangle_loading);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.build();
    }

    public void PlayNavigateTopPicture(final String blurDirPath){
        final String filePath;
        String file;
        // Takes the name after the last '/', so "pics/a/intro.jpg" gives "intro.jpg". A value with
        // no '/' is used whole, because lastIndexOf returns -1 and the substring starts at 0.
        if(scenicDetailBean.getIntro_pic_id() != null) {
            file = scenicDetailBean.getIntro_pic_id().substring(scenicDetailBean.getIntro_pic_id().lastIndexOf('/') + 1);
        }else{
            file = "";
        }
        // The scenic id appears twice in the path, as "/scenic/<id>/scenic/<id>/".
        filePath = context.getExternalFilesDir("scenics") + "/scenic/" + scenicDetailBean.getId()+"/scenic/"
                +scenicDetailBean.getId()+ "/" + file;
        XLog.i("ycc", "PPPLLL==" + filePath);
        File filePathFile = new File(filePath);
        // blurDirPath is joined to file names without a separator, so it must already end with
        // one.
        final File blurFile = new File(blurDirPath + "blur_0.jpg");
        // If blur_0.jpg already exists but the stored picture does not, neither branch runs and
        // any existing blur files are left as they are.
        if(!filePathFile.exists() && !blurFile.exists() && NetUtils.isConnected()){
            mainImageLoader = new MainImageLoader(context, context.getClass().getName());
            mainImageLoader.setOnAsyncDownloadImage(new MainImageLoader.OnAsyncDownloadImage() {
                @Override
                public void success() {
                    // Runs after the download has saved blur_0.jpg. Each level is blurred from
                    // that one decoded bitmap, not from the previous level.
                    Bitmap bitmap = BitmapFactory.decodeFile(blurDirPath + "blur_0.jpg");
                    for (int i = 1; i < blurLevel; i++) {
                        XLog.i("ycc", "tes==aaaCCC==" + i);
                        FileUtil.saveBitmap(bitmapUtil.blur(context, bitmap, i), 80, blurDirPath, "blur_" + i + ".jpg");
                    }
                }
            });
            XLog.i("ycc","tes=="+scenicDetailBean.getIntro_pic_id());
            mainImageLoader.StartDownloadAsync(scenicDetailBean.getIntro_pic_id(), blurDirPath, "blur_0.jpg");
        }else if(filePathFile.exists()){
            File file1 = new File(blurDirPath);
            if(!file1.exists()){
                XLog.i("ycc", "tes==aaadd==mmkkkdir11");
                file1.mkdirs();
            }
            // The stored picture is re-encoded as blur_0.jpg at quality 100, while the blurred
            // levels are saved at quality 80.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            FileUtil.saveBitmap(bitmap, 100, blurDirPath, "blur_0" + ".jpg");
            XLog.i("ycc", "tes==aaadd==tttooppp"+filePath);

            for (int i = 1; i < blurLevel; i++) {
                XLog.i("ycc", "tes==aaadd==" + i);
                FileUtil.saveBitmap(bitmapUtil.blur(context, bitmap, i), 80, blurDirPath, "blur_" + i + ".jpg");
            }
        }
    }

}
