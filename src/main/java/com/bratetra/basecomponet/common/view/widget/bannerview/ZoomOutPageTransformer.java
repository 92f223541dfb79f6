/*
 * Scales each page from 0.9 when it is one page or more away to 1.0 when centred, and nudges pages
 * within one page of the centre about 2 px toward it.
 */
package com.bratetra.basecomponet.common.view.widget.bannerview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1)  //[-Infinity,-1)
        {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1)   //[-1,1]
        {

            // Linear between the ends: position 0.5 gives 0.5 * 0.1 + 0.9 = 0.95, and position 0
            // gives 1.0.
            float scaleFactor = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            view.setScaleX(scaleFactor);
            if(position>0){
                // The shift is twice the scale in pixels, from 1.8 to 2, pointing toward the
                // centre for pages on either side.
                view.setTranslationX(-scaleFactor*2);
            }else if(position<0){
                view.setTranslationX(scaleFactor*2);
            }
            view.setScaleY(scaleFactor);

        } else {
            // (1,+Infinity]
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
