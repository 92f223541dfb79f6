/*
 * Builds, per context, a lookup table from a class name under the app's package to the image size
 * and display options that class should request. The constructor derives square sizes from the
 * screen width, then registers each class through addItem, which turns a type tag into options via
 * MainDisplayImageOption; getDisplayImageOption and getImageSize return null for an unregistered
 * name.
 */
package com.zennovex.peng.component.utils.ImageLoader.config;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zennovex.peng.component.utils.ImageLoader.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;

    public class MILBitmap {
    public static  String Fail="fail";
    public static  String Loading="loading";
    public static  String Empty="empty";
    private int mImageWidth = 0;
    /**
     * Overwritten in the constructor with the context's package name, so the registered keys
     * follow the running package.
     */
    private String pkname="com.zennovex.peng";
    //键是使用图片的类名，值是该类图片显示的效果控制类
    public Map<String, DisplayImageOptions> bitmaps=new HashMap<>();
    //键是使用图片的类名，值是该类图片的大小
    public Map<String, ImageSize> imageSize=new HashMap<>();
    /**
     * Square target sizes shared by several entries; all but scenicPhotoImageSize scale with
     * screen width.
     */
    private ImageSize imageSizeBig,imageSizeNormal,imageSize1,imageSize2,imageSize3,scenicPhotoImageSize;


    public MILBitmap(Context context) {
        pkname=context.getPackageName();
        int screenWidth = MyUtils.getScreenMetrics(context).widthPixels;
        // mImageWidth serves as scratch and ends holding the last size computed. On a
        // 1080-pixel-wide screen the sizes come out as 3240 (big), 720 (normal), 216 (size1), 120
        // (size2) and 2700 (size3).
        mImageWidth = screenWidth*3;
        imageSizeBig=new ImageSize(mImageWidth, mImageWidth);
        // Integer division comes first, so a 1000-pixel width gives 333*2 = 666.
        mImageWidth = screenWidth/3*2;
        imageSizeNormal=new ImageSize(mImageWidth, mImageWidth);
        mImageWidth = screenWidth/5;
        imageSize1=new ImageSize(mImageWidth, mImageWidth);
        mImageWidth = screenWidth/9;
        imageSize2=new ImageSize(mImageWidth, mImageWidth);
        mImageWidth = 5*screenWidth/2;
        imageSize3=new ImageSize(mImageWidth, mImageWidth);
        scenicPhotoImageSize=new ImageSize(300,300);
        // Keys are the package prefix plus a relative class path, so a lookup must use exactly
        // that string.
        addItem(pkname+".view.adapter.RecommendBaseAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.activity.scenic.navigate.NavigateFragment",imageSize2,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.adapter.BannerAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.adapter.StategyAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.adapter.ScenicInfoWindowAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.adapter.PhotoFragment",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.activity.scenic.PlayNavigateActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.widget.view.AudioPlayButton",imageSize1,MainDisplayImageOption.CIRCLE_SANMAOYOU);

        // This key is registered again further down with SQUARE options; HashMap.put keeps the
        // later entry, so ScenicSpotsActivity gets square options.
        addItem(pkname+".view.activity.scenic.navigate.ScenicSpotsActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.activity.user.MineFragment",imageSize1,MainDisplayImageOption.CIRCLE);

        addItem(pkname+".view.activity.discover.MapSpotDetailActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        // Registered again below with imageSize1, and the later put replaces this 300x300 size for
        // that key.
        addItem(pkname+".view.activity.scenic.scenicdetails.ScenicPhotoActivity",scenicPhotoImageSize,MainDisplayImageOption.RECTANGLE);

        addItem(pkname+".view.activity.scenic.navigate.ScenicSpotsActivity",imageSize1,MainDisplayImageOption.SQUARE);

        addItem(pkname+".view.activity.scenic.scenicdetails.PlaneNavigateManager",imageSize3,MainDisplayImageOption.SQUARE);
        addItem(pkname+".view.activity.scenic.SpotPlayActivity",imageSizeBig,MainDisplayImageOption.SQUARE);
        addItem(pkname+".view.activity.scenic.recommend.NewRecommendFragment",imageSize1,MainDisplayImageOption.SQUARE);
        addItem(pkname+".view.adapter.ScrollAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.adapter.GoodPeopleAdapter",imageSize2,MainDisplayImageOption.CIRCLE);
        addItem(pkname+".view.adapter.OrderBaseAdapter",imageSize2,MainDisplayImageOption.SQUARE);
        addItem(pkname+".view.activity.base.ActivityInfoActivity",imageSizeNormal,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.activity.scenic.scenicdetails.ScenicPhotoActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.activity.scenic.scenicdetails.ScenicDetailActivity",imageSizeBig,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.activity.scenic.PhotoFragment",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.adapter.OrderDetailObjInfosAdapter",imageSize2,MainDisplayImageOption.RECTANGLE);
        addItem(pkname+".view.activity.user.shoppingcart.ShoppingCartActivity",imageSize1,MainDisplayImageOption.NOLOADINGIMG);
        addItem(pkname+".view.activity.user.shoppingcart.CountOrderActivity",imageSize1,MainDisplayImageOption.NOLOADINGIMG);

        addItem(pkname+".presenter.scenic.MapDetailManager",imageSize1,MainDisplayImageOption.RECTANGLE);
    }
    /**
     * Each call builds a new MainDisplayImageOption, so every key gets its own options object; a
     * repeated key replaces both its options and its size.
     */
    public void addItem(String s,ImageSize imgs,String ty){
        MainDisplayImageOption mainDisplayImageOption=new MainDisplayImageOption(ty);
        bitmaps.put(s,mainDisplayImageOption.getImageOptions());
        imageSize.put(s,imgs);
    }
    public  DisplayImageOptions getDisplayImageOption(String s) {
        return bitmaps.get(s);
    }
    public ImageSize getImageSize(String s) {
        return imageSize.get(s);
    }

}
