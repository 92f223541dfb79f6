/*
 * Draws an opaque grey circle with a fixed 220-pixel radius at the view's centre, without
 * anti-aliasing, in place of the ImageView's own content; the other members only pass through to
 * ImageView.
 */
package com.jalvino.thailandtong.view.widget.nearbyanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BezierPath3 extends ImageView {

    public BezierPath3(Context context) {
        super(context);
    }

    public BezierPath3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierPath3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        int y = getHeight()/2;
        int x = getWidth()/2;
        // Paint
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(0xFFCCCCCC);
        canvas.drawCircle(x, y, 220, paint);
    }

}
