/*
 * Produces progressively blurred copies of a scenic spot's intro picture in blurPicDir: blur_0.jpg
 * is unblurred, and blur_1.jpg to blur_12.jpg are made with blur levels 1 to 12. If a copy is
 * already stored under the app's external "scenics" files directory, it is used directly and the
 * whole set is built on the calling thread. Otherwise, when online, the picture is downloaded as
 * blur_0.jpg and the blurred levels are built in the loader's success callback.
 */
package com.zennovex.peng.presenter.scenic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.view.BitmapUtil;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;

import java.io.File;

public class MapDetailManager {

    private Context context;
    private ScenicDetailBean scenicDetailBean;
    private DisplayImageOptions options; //图片加载配置
    private MainImageLoader mainImageLoader;
    private BitmapUtil bitmapUtil;
    /**
     * Loops run from 1 to blurLevel - 1, so 13 gives twelve blurred files besides blur_0.jpg.
     */
    private int blurLevel=13;

    public MapDetailManager(Context mContext,ScenicDetailBean scenicDetailBean) {
        this.bitmapUtil=new BitmapUtil();
        this.context=mContext;
        this.scenicDetailBean=scenicDetailBean;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.rectangle_loading) // resource or drawable
                .showImageOnFail(R.mipmap.square_loading_failed) // resource or drawable
                .build();
    }

    public void PlayNavigateTopPicture(final String blurPicDir) {
       String files="";
        String topPic="";
        if(scenicDetailBean.getIntro_pic_id()!=null){
            // Keeps the text after the last '/', e.g. an id ending in "/img/top.jpg" gives
            // "top.jpg"; a null id leaves the name empty.
            files=scenicDetailBean.getIntro_pic_id().substring(scenicDetailBean.getIntro_pic_id().lastIndexOf('/')+1);
        }
        topPic=context.getExternalFilesDir("scenics")+"/scenic/"+scenicDetailBean.getId()+"/scenic/"+scenicDetailBean.getId()+"/"+files;
        XLog.i("ycc","PPPLLL=="+topPic);
        File file=new File(topPic);
        String blurTest=blurPicDir+"blur_0.jpg";
        File blurTestFile=new File(blurTest);
        // Downloads only when neither the stored picture nor blur_0.jpg exists and the device is
        // online; a missing picture with an existing blur_0.jpg, or no connection, produces
        // nothing.
        if(!file.exists()&&!blurTestFile.exists()&&NetUtils.isConnected(context)){
            mainImageLoader=new MainImageLoader(context,context.getClass().getName());
            mainImageLoader.setOnAsyncDownloadImage(new MainImageLoader.OnAsyncDownloadImage() {
                @Override
                public void success() {
                    //创建模糊图
                    Bitmap topImageBitmap= BitmapFactory.decodeFile(blurPicDir+"blur_0.jpg");

                    // Each level is blurred from the unblurred blur_0.jpg, not from the previous
                    // level.
                    for(int i=1;i<blurLevel;i++){
                        XLog.i("ycc","tes==aaaCCC=="+i);
                        Bitmap bitmap=bitmapUtil.blur(context,topImageBitmap,i);
                        FileUtil.saveBitmap(bitmap,80,blurPicDir, "blur_" + i + ".jpg");
                    }
                }
            });
            XLog.i("ycc", "tes==" + scenicDetailBean.getIntro_pic_id());
            mainImageLoader.StartDownloadAsync(scenicDetailBean.getIntro_pic_id(),blurPicDir,"blur_0.jpg");
        }else if(file.exists()) {
            //创建模糊图
            File ff1 = new File(blurPicDir);
            // saveBitmap writes into blurPicDir, so the directory is created first.
            if (!ff1.exists()) {
                XLog.i("ycc", "tes==aaadd==mmkkkdir11");
                ff1.mkdirs();
            }
            //blur_0.jpg
            Bitmap bitmap0 = BitmapFactory.decodeFile(topPic);
            // This branch rebuilds the full set even when blur files already exist; blur_0 is
            // saved at quality 100 and the blurred levels at 80.
            FileUtil.saveBitmap(bitmap0, 100, blurPicDir, "blur_0.jpg");
            XLog.i("ycc","tes==aaadd==tttooppp"+topPic);
            for (int i = 1; i < blurLevel; i++) {

                XLog.i("ycc", "tes==aaadd==" + i);
                Bitmap bitmap = bitmapUtil.blur(context, bitmap0, i);
                FileUtil.saveBitmap(bitmap, 80, blurPicDir, "blur_" + i + ".jpg");
            }
        }
    }
}
