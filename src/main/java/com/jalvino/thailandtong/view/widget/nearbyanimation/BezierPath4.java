/*
 * Draws an anti-aliased opaque grey circle whose diameter equals the view's height, centred in the
 * view, in place of the ImageView's own content.
 */
package com.jalvino.thailandtong.view.widget.nearbyanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BezierPath4 extends ImageView {

    public BezierPath4(Context context) {
        super(context);
    }

    public BezierPath4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierPath4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        // Half the height is both the centre's y and the radius, so a 300 by 200 view gets centre
        // (150, 100) and radius 100, and a view narrower than it is tall clips the circle's sides.
        // super.draw is not called.
        int radius = getHeight()/2;
        int x = getWidth()/2;
        // Paint
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFCCCCCC);
        canvas.drawCircle(x, radius, radius, paint);
    }

}
