/*
 * A row of five star images built in code, all blank at first; tapping the nth star fills stars 1
 * to n, stores n and passes it to the listener with bindObject. The stored count is read back
 * through getStarCount.
 */
package com.jalvino.thailandtong.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennovex.peng.R;

/**
 * Five stars for rating a course: tapping a star fills it and the ones before it, and the
 * listener hears the new count (1 to 5).
 */
public class RatingBarView extends LinearLayout {

    public interface OnRatingListener {
        void onRating(Object bindObject, int RatingCount);
    }

    private static final int STAR_COUNT = 5;

    private int starCount = 0;
    private Object bindObject;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 6 dp rounded to the nearest pixel: at density 1.5 that is 9.5, cut to 9.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(padding, padding, padding, padding);
            // Each star captures its own count, so tapping the third always gives 3; tapping it
            // again keeps 3 rather than clearing it.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                    if (onRatingListener != null) {
                        onRatingListener.onRating(bindObject, starCount);
                    }
                }
            });
            addView(star);
        }
        // Sets the blank image on every star, since they are built without one.
        setStar(0);
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * Stars before index count turn yellow and the rest blank: count 3 fills indexes 0, 1 and 2.
     */
    private void setStar(int count) {
        starCount = count;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? R.mipmap.icon_star_yellow : R.mipmap.icon_star_blank);
        }
    }
}
