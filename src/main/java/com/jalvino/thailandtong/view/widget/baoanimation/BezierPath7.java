/*
 * An ImageView whose draw paints only an anti-aliased light gray circle at the view's center.
 * super.draw is skipped, so no image or background appears.
 */
package com.jalvino.thailandtong.view.widget.baoanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BezierPath7 extends ImageView{
    public BezierPath7(Context context) {
        super(context);
    }

    public BezierPath7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierPath7(Context context, AttributeSet attrs, int defStyleAttr) {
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
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.LTGRAY);
        // The radius is half the height. In a 100-by-60 view the circle has radius 30, fills the
        // height and leaves 20 pixels free on each side.
        canvas.drawCircle(x,y,y,paint);
    }
}
