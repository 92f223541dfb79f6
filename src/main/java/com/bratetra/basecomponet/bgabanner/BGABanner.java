/*
 * A FrameLayout that hosts one ViewPager whose private adapter creates an ImageView page per
 * model. The Adapter callback fills each page and the Delegate hears page taps. setData replaces
 * the models, rebuilds every page and restarts auto-play. updateAutoPlay keeps at most one
 * page-turning task posted, and only while the banner is attached to a window.
 */
package com.bratetra.basecomponet.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one ImageView page per model, filled by the Adapter and reported to the Delegate
 * when tapped. With auto-play on (and more than one page) it turns a page every few seconds.
 */
public class BGABanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;
    private final ViewPager mViewPager;
    /**
     * The banner's own copy of the models; the pager reads its count and items from here.
     */
    private final List<Object> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private boolean mAutoPlayAble = true;

    /**
     * Moves one page forward and wraps around. For example, with 3 pages at index 2 it goes to (2
     * + 1) % 3 = 0. It reposts itself only while more than one page exists, so shrinking the data
     * to one page stops the loop.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mModels.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mModels.size(), true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager fills the whole frame.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The PageAdapter is set once. setAdapter and setDelegate only change the callbacks it
        // reads when a page is created or tapped.
        mViewPager.setAdapter(new PageAdapter());
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        updateAutoPlay();
    }

    /**
     * The pages to show; tips (captions) are not drawn by this banner.
     */
    public void setData(List<? extends Object> models, List<String> tips) {
        // The models are copied into mModels, so later changes to the caller's list don't reach
        // the pager. Null gives an empty banner.
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and recreate
        // every page.
        mViewPager.getAdapter().notifyDataSetChanged();
        // Every new data set starts at the first page, without animation.
        mViewPager.setCurrentItem(0, false);
        updateAutoPlay();
    }

    private void updateAutoPlay() {
        // The pending task is removed first, so repeated calls never leave two tasks turning
        // pages.
        removeCallbacks(mAutoPlayTask);
        // Without a window token the view isn't attached; onAttachedToWindow calls this again to
        // start the task then.
        if (mAutoPlayAble && mModels.size() > 1 && getWindowToken() != null) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the page-turning task while the banner is off screen; reattaching posts it again.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as gone on each data change, which forces a full rebuild
            // rather than reuse.
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView, so the Adapter fills it fresh every time it is
            // created.
            final ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Object model = mModels.get(position);
            if (mAdapter != null) {
                // Without an Adapter the page stays blank but still answers taps.
                mAdapter.fillBannerItem(BGABanner.this, itemView, model, position);
            }
            // The listener keeps the model and position from creation time; setData rebuilds
            // pages, so these stay in step with mModels.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, itemView, model, position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView that instantiateItem returned, as isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }
    }

    /**
     * itemView is always an ImageView, so V should be ImageView or one of its supertypes.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
