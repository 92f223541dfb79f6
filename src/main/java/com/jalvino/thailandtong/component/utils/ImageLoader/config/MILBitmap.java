/*
 * Builds per-screen image settings. The constructor derives square sizes from the screen width,
 * then registers each screen's full class name with a size and a display-option style. Two maps
 * share those keys, and getDisplayImageOption and getImageSize read them back, returning null for
 * any name never registered. Since addItem uses HashMap.put, a name registered twice keeps only
 * its last size and options.
 */
package com.jalvino.thailandtong.component.utils.ImageLoader.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jalvino.thailandtong.component.utils.ImageLoader.utils.MyUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有需要有图片显示的页面，都需要在这里设置ImageSize和DisplayImageOption
 */

public class MILBitmap {
    /**
     * Keyed by package name plus class path; each value is built once here and the same stored
     * object is returned on every lookup.
     */
    public Map<String, DisplayImageOptions> bitmaps = new HashMap<String, DisplayImageOptions>();
    public Map<String, ImageSize> imageSize = new HashMap<String, ImageSize>();
    /**
     * Scratch value reused for each size below; after the constructor it holds the last width
     * computed.
     */
    private int mImageWidth = 0;      //图片的宽高
    private ImageSize imageSizeBig;
    private ImageSize imageSizeNormal;
    private ImageSize imageSize1;
    private ImageSize imageSize2;
    private ImageSize imageSize3;
    private ImageSize scenicPhotoImageSize;
    private String pkname = "com.jalvino.thailandtong";

    /**
     * 构造方法，初始化需要有图片显示的页面
     * 一定要在此对图片的ImageSize和DisplayImageOption作出设置
     */
    public MILBitmap(Context context){
        // Replaces the default so keys follow the running package, and callers must build names
        // the same way to find them.
        pkname = context.getPackageName();
        DisplayMetrics metric = MyUtils.getScreenMetrics(context);
        // All sizes are square and use integer math; for a 1080 pixel wide screen this gives 3240
        // here, then 720, 216, 120 and 2700.
        mImageWidth = metric.widthPixels * 3;
        imageSizeBig = new ImageSize(mImageWidth, mImageWidth);
        // Dividing before multiplying drops the remainder first, so a 1001 pixel width yields 666
        // rather than 667.
        mImageWidth = metric.widthPixels / 3 * 2;
        imageSizeNormal = new ImageSize(mImageWidth, mImageWidth);
        mImageWidth = metric.widthPixels / 5;
        imageSize1 = new ImageSize(mImageWidth, mImageWidth);
        mImageWidth = metric.widthPixels / 9;
        imageSize2 = new ImageSize(mImageWidth, mImageWidth);
        mImageWidth = metric.widthPixels * 5 / 2;
        imageSize3 = new ImageSize(mImageWidth, mImageWidth);
        // Fixed at 300 by 300 whatever the screen width.
        scenicPhotoImageSize = new ImageSize(300,300);
        addItem(pkname + ".view.adapter.RecommendBaseAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.activity.scenic.navigate.NavigateFragment",imageSize2,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.adapter.BannerAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.adapter.StategyAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.adapter.ScenicInfoWindowAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.adapter.PhotoFragment",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.activity.scenic.PlayNavigateActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.widget.view.AudioPlayButton",imageSize1,MainDisplayImageOption.CIRCLE_SANMAOYOU);
        addItem(pkname + ".view.activity.scenic.navigate.ScenicSpotsActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.activity.user.MineFragment",imageSize1,MainDisplayImageOption.CIRCLE);
        addItem(pkname + ".view.activity.discover.MapSpotDetailActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.activity.scenic.scenicdetails.ScenicPhotoActivity",scenicPhotoImageSize,MainDisplayImageOption.RECTANGLE);
        // Same key as an earlier line, so ScenicSpotsActivity ends up with the SQUARE style.
        addItem(pkname + ".view.activity.scenic.navigate.ScenicSpotsActivity",imageSize1,MainDisplayImageOption.SQUARE);
        addItem(pkname + ".view.activity.scenic.scenicdetails.PlaneNavigateManager",imageSize3,MainDisplayImageOption.SQUARE);
        addItem(pkname + ".view.activity.scenic.SpotPlayActivity",imageSizeBig,MainDisplayImageOption.SQUARE);
        addItem(pkname + ".view.activity.scenic.recommend.NewRecommendFragment",imageSize1,MainDisplayImageOption.SQUARE);
        addItem(pkname + ".view.adapter.ScrollAdapter",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.adapter.GoodPeopleAdapter",imageSize2,MainDisplayImageOption.CIRCLE);
        addItem(pkname + ".view.adapter.OrderBaseAdapter",imageSize2,MainDisplayImageOption.SQUARE);
        addItem(pkname + ".view.activity.base.ActivityInfoActivity",imageSizeNormal,MainDisplayImageOption.RECTANGLE);
        // Also a repeated key: ScenicPhotoActivity ends with imageSize1, replacing the fixed 300
        // size set above.
        addItem(pkname + ".view.activity.scenic.scenicdetails.ScenicPhotoActivity",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.activity.scenic.scenicdetails.ScenicDetailActivity",imageSizeBig,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.activity.scenic.PhotoFragment",imageSize1,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.adapter.OrderDetailObjInfosAdapter",imageSize2,MainDisplayImageOption.RECTANGLE);
        addItem(pkname + ".view.activity.user.shoppingcart.ShoppingCartActivity",imageSize1,MainDisplayImageOption.NOLOADINGIMG);
        addItem(pkname + ".view.activity.user.shoppingcart.CountOrderActivity",imageSize1,MainDisplayImageOption.NOLOADINGIMG);
        addItem(pkname + ".presenter.scenic.MapDetailManager",imageSize1,MainDisplayImageOption.RECTANGLE);
    }

    /**
     * Builds a new options object on each call and stores it with the size under the same key,
     * overwriting any earlier entry.
     */
    public void addItem(String path, ImageSize is, String imageOption) {
        MainDisplayImageOption option = new MainDisplayImageOption(imageOption);
        bitmaps.put(path, option.getImageOptions());
        imageSize.put(path, is);

    }

    /**
     * Returns null when mPath was never registered.
     */
    public DisplayImageOptions getDisplayImageOption(String mPath) {
        return bitmaps.get(mPath);
    }

    /**
     * Same keys as the options lookup; null for an unknown path.
     */
    public ImageSize getImageSize(String mPath) {
        return imageSize.get(mPath);
    }

}
