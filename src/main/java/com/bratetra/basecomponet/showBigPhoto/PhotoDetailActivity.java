/*
 * Full-screen picture viewer built entirely in code: a black FrameLayout holds a ViewPager and a
 * page counter at the bottom. open copies the list so it travels as a Serializable extra; onCreate
 * reads it back, makes each page's ImageView through the adapter, and keeps the counter in step
 * with the selected page. Images load through Universal Image Loader, which must already be
 * configured.
 */
package com.bratetra.basecomponet.showBigPhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one per page, starting at the given one; "n/total" at the bottom,
 * a tap closes it.
 */
public class PhotoDetailActivity extends AppCompatActivity {
    private static final String EXTRA_PICS = "photos";
    private static final String EXTRA_POSITION = "position";

    public static void open(Activity activity, List<PicBean> pics, int position) {
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        // Copying into an ArrayList gives a Serializable list whatever list type the caller
        // passed.
        intent.putExtra(EXTRA_PICS, (Serializable) new ArrayList<>(pics));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<PicBean> pics = (List<PicBean>) getIntent().getSerializableExtra(EXTRA_PICS);
        // A missing position falls back to the first picture.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        // An absent or empty list closes the screen at once; without this the clamp below would
        // give start 0 and the counter would read "1/0".
        if (pics == null || pics.isEmpty()) {
            finish();
            return;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView, so key and view are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Pictures load as each page is made; ViewPager keeps only nearby pages, so
                // leaving a page removes its view through destroyItem and returning loads it
                // again.
                ImageLoader.getInstance().displayImage(pics.get(position).getPic_url(), imageView, DisplayImageOption.getRectangleImageOptions());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any picture closes the whole viewer.
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based page into a one-based count, e.g. page 2 of 5 reads "3/5".
                indicator.setText((position + 1) + "/" + pics.size());
            }
        });
        // Clamps the requested start into the list, e.g. position 9 with 4 pictures gives 3 and -1
        // gives 0.
        int start = Math.max(0, Math.min(position, pics.size() - 1));
        viewPager.setCurrentItem(start, false);
        // Set here because setCurrentItem does not call onPageSelected when the page doesn't
        // change, as when start is 0.
        indicator.setText((start + 1) + "/" + pics.size());
    }
}
