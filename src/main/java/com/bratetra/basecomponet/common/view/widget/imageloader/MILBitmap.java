/*
 * Builds, once at construction, a lookup of image display settings keyed by class-name strings
 * made from the app package name plus a fixed suffix. addItem pairs each key with fresh
 * DisplayImageOptions from MainDisplayImageOption and a square ImageSize derived from the screen
 * width. Callers then fetch both by the same key. A key registered twice keeps its last entry:
 * ScenicSpotsActivity ends up SQUARE, and ScenicPhotoActivity ends up with imageSize1.
 */
package com.bratetra.basecomponet.common.view.widget.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.bratetra.basecomponet.common.base.MyUtils;

import java.util.HashMap;
import java.util.Map;

public class MILBitmap {
    /**
     * Scratch value reused for each size below, so after construction it holds only the last one
     * computed.
     */
    private int mImageWidth =0;

    private ImageSize imageSizeBig;

    private ImageSize imageSizeNormal;

    private ImageSize imageSize1;

    private ImageSize imageSize2;

    private ImageSize imageSize3;
    private ImageSize scenicPhotoImageSize;

    public static String Empty = "empty"; // URI为空时显示的图片

    public static String Fail = "fail"; // 加载失败时显示的图片

    public static String Loading = "loading"; // 加载过程中显示的图片

    /**
     * Public and mutable, so entries can also be added or replaced outside addItem.
     */
    public Map<String, DisplayImageOptions> bitmaps = new HashMap<String, DisplayImageOptions>();

    public Map<String, ImageSize> imageSize = new HashMap<String, ImageSize>();

    private String  pkname = "com.jalvino.thailandtong";
    public MILBitmap(Context context) {
        // The default prefix above stays when the context reports no package name.
        if(context.getPackageName()!=null){
            pkname = context.getPackageName();
        }

        // Screen width in pixels, the base for every size except the fixed 300 × 300 one.
        int imageSize = MyUtils.getScreenMetrics(context).widthPixels;


        // For width 1080: big 3240, normal 720, size1 216, size2 120, size3 2700; normal divides
        // first, so width 1000 gives 333 * 2 = 666.
        mImageWidth = imageSize*3;
        imageSizeBig = new ImageSize(  mImageWidth,
                mImageWidth);

        mImageWidth = imageSize/3*2;
        imageSizeNormal = new ImageSize(  mImageWidth,
                mImageWidth);
        mImageWidth = imageSize/5;
        imageSize1 = new ImageSize(  mImageWidth,
                mImageWidth);
        mImageWidth = imageSize/9;
        imageSize2 = new ImageSize(  mImageWidth,
                mImageWidth);
        mImageWidth = 5*imageSize/2;
        imageSize3 = new ImageSize(  mImageWidth,
                mImageWidth);
        // Fixed at 300 × 300 whatever the screen.
        scenicPhotoImageSize = new ImageSize(  300,
                300);
        // Keys are plain strings, so a lookup must use the same package prefix and suffix to find
        // an entry.
        addItem(pkname + ".view.adapter.RecommendBaseAdapter", imageSize1, MainDisplayImageOption.RECTANGLE);

        addItem(pkname +".view.activity.scenic.navigate.NavigateFragment", imageSize2, MainDisplayImageOption.RECTANGLE);
        addItem(pkname +".view.adapter.BannerAdapter", imageSize1, MainDisplayImageOption.RECTANGLE);
        addItem(pkname +".view.adapter.StategyAdapter", imageSize1, MainDisplayImageOption.RECTANGLE);
        addItem(pkname +".view.adapter.ScenicInfoWindowAdapter", imageSize1, MainDisplayImageOption.RECTANGLE);
        addItem(pkname +".view.adapter.PhotoFragment", imageSize1, MainDisplayImageOption.RECTANGLE);

        addItem(pkname +".view.activity.scenic.PlayNavigateActivity", imageSize1, MainDisplayImageOption.RECTANGLE);

        addItem(pkname +".view.widget.view.AudioPlayButton", imageSize1, MainDisplayImageOption.CIRCLE_SANMAOYOU);
        //导航 景点列表
        addItem(pkname +".view.activity.scenic.navigate.ScenicSpotsActivity", imageSize1, MainDisplayImageOption.RECTANGLE);
        addItem(pkname +".view.activity.user.MineFragment", imageSize1, MainDisplayImageOption.CIRCLE);

        //地图景点详情
        addItem(pkname +".view.activity.discover.MapSpotDetailActivity", imageSize1, MainDisplayImageOption.RECTANGLE);

        //景点介绍
        addItem(pkname +".view.activity.scenic.scenicdetails.ScenicPhotoActivity", scenicPhotoImageSize, MainDisplayImageOption.RECTANGLE);

        // Same key as the ScenicSpotsActivity entry above, so this put replaces its RECTANGLE
        // options and size with SQUARE ones.
        addItem(pkname +".view.activity.scenic.navigate.ScenicSpotsActivity", imageSize1, MainDisplayImageOption.SQUARE);

        addItem(pkname +".view.activity.scenic.scenicdetails.PlaneNavigateManager", imageSize3, MainDisplayImageOption.SQUARE);

        addItem(pkname +".view.activity.scenic.SpotPlayActivity", imageSizeBig, MainDisplayImageOption.SQUARE);

        addItem(pkname +".view.activity.scenic.recommend.NewRecommendFragment", imageSize1, MainDisplayImageOption.SQUARE);

        addItem(pkname +".view.adapter.ScrollAdapter", imageSize1, MainDisplayImageOption.RECTANGLE);

        addItem(pkname +".view.adapter.GoodPeopleAdapter", imageSize2, MainDisplayImageOption.CIRCLE);

        addItem(pkname +".view.adapter.OrderBaseAdapter", imageSize2, MainDisplayImageOption.SQUARE);

        addItem(pkname +".view.activity.base.ActivityInfoActivity", imageSizeNormal, MainDisplayImageOption.RECTANGLE);
        //我的足迹
        addItem(pkname +".view.activity.scenic.scenicdetails.ScenicPhotoActivity", imageSize1, MainDisplayImageOption.RECTANGLE);
        //景点详情页
        addItem(pkname +".view.activity.scenic.scenicdetails.ScenicDetailActivity", imageSizeBig, MainDisplayImageOption.RECTANGLE);
        addItem(pkname +".view.activity.scenic.PhotoFragment", imageSize1, MainDisplayImageOption.RECTANGLE);

        addItem(pkname +".view.adapter.OrderDetailObjInfosAdapter", imageSize2, MainDisplayImageOption.RECTANGLE);

        addItem(pkname +".view.activity.user.shoppingcart.ShoppingCartActivity", imageSize1, MainDisplayImageOption.NOLOADINGIMG);

        addItem(pkname +".view.activity.user.shoppingcart.CountOrderActivity", imageSize1, MainDisplayImageOption.NOLOADINGIMG);
        addItem(pkname +".presenter.scenic.MapDetailManager", imageSize1, MainDisplayImageOption.RECTANGLE);
    }

    /*
     * addItem 加入对应的一张图片
     * @param fromClass 从那个类过来，用于区别这个类需要封装一个默认图片
     * @param imageSize 用于记录使用到的图片的实际大小
     * @param logoType 用于区分将要使用的图片显示类型
     */
    public void addItem(String fromClass, ImageSize imageSize, String logoType) {
        // Each entry gets its own newly built options object.
        MainDisplayImageOption mainDisplayImageOption = new MainDisplayImageOption(logoType);
        bitmaps.put(fromClass, mainDisplayImageOption.getImageOptions());
        // this.imageSize is the map field; the bare name is the parameter.
        this.imageSize.put(fromClass, imageSize);

    }

    /**
     * 取得单个 DisplayImageOptions 从列表
     */
    public DisplayImageOptions getDisplayImageOption(String fromClass) {

        // Returns null for a key never registered.
        DisplayImageOptions displayImageOptions = bitmaps.get(fromClass);
        return displayImageOptions;
    }

    /**
     * 获取从指定Class中使用的imageSize
     */
    public ImageSize getImageSize(String fromClass) {
        // Returns null for an unregistered key, just like getDisplayImageOption.
        return imageSize.get(fromClass);
    }

}
