/*
 * An ImageView whose draw paints only a filled circle centered in the view, with no anti-aliasing,
 * in the color parsed from the hex string. super.draw is never called, so no image or background
 * appears.
 */
package com.jalvino.thailandtong.view.widget.baoanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BezierPath6 extends ImageView{
    public BezierPath6(Context context) {
        super(context);
    }

    public BezierPath6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierPath6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        int y = getHeight()/2;
        int x = getWidth()/2;
        // The radius comes from the width, not the height. In an 80-by-60 view the radius is 40
        // around y 30, so the circle runs past the top and bottom edges.
        int radius = getWidth()/2;
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(Color.parseColor("#88000000"));
        canvas.drawCircle(x,y,radius,paint);
    }
}
