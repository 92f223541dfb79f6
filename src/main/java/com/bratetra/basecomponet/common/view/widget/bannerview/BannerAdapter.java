/*
 * Builds the pages of a ViewPager from a list of BannerBean. Each page is a new ImageView loaded
 * through the shared ImageLoader, and a tap posts an ActivityEvent on the default EventBus
 * carrying the bean's title and url. setType picks the image options and setmBannerList the data;
 * both affect only pages instantiated afterwards, so the pager must be notified or reset after
 * changing them. The page object handed to the pager is the ImageView itself, which
 * isViewFromObject and destroyItem rely on.
 */
package com.bratetra.basecomponet.common.view.widget.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Pages of a BannerView: one image per BannerBean; a tap opens the banner's url in WebActivity.
 * Type 1 shows the images as rectangles (cropped), other types as squares.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Never null: it starts empty, and setmBannerList replaces a null list with an empty one, so
     * getCount can always call size().
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    private int type;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmBannerList(List<BannerBean> bannerList) {
        this.mBannerList = bannerList == null ? new ArrayList<BannerBean>() : bannerList;
    }

    @Override
    public int getCount() {
        return mBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as its key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // bean is final because the click listener below captures it.
        final BannerBean bean = mBannerList.get(position);
        // No recycling: every instantiation builds a new view, and destroyItem drops it.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Type 1 selects the rectangle options; any other value, including the default 0, selects
        // the square ones.
        ImageLoader.getInstance().displayImage(bean.getImg_url(), imageView,
                type == 1 ? DisplayImageOption.getRectangleImageOptions() : DisplayImageOption.getSquareImageOptions());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter opens nothing itself; whatever subscribes to ActivityEvent on the
                // default bus acts on it.
                ActivityEvent activityEvent = new ActivityEvent("open", "WebActivity");
                activityEvent.setParam1(bean.getTitle());
                activityEvent.setParam2(bean.getUrl());
                EventBus.getDefault().post(activityEvent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
