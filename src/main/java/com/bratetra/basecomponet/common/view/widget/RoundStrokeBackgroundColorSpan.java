/*
 * Replaces its text range with text inside a rounded outline whose corner radius is radius px. It
 * reserves the text width plus 20 px, and restores the paint color and style after drawing.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as an outlined rounded label (strokeColor outline, textColor text, radius px corners).
 */
public class RoundStrokeBackgroundColorSpan extends ReplacementSpan {
    private final int strokeColor;
    private final int textColor;
    private final int radius;

    public RoundStrokeBackgroundColorSpan(int strokeColor, int textColor, int radius) {
        this.strokeColor = strokeColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + 20;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        // The 2 px stroke is centred on the rect edge, so insetting the rect by 1 px horizontally
        // and 2 px vertically keeps the outline inside the span's area.
        paint.setStrokeWidth(2);
        canvas.drawRoundRect(new RectF(x + 1, top + 2, x + paint.measureText(text, start, end) + 15, bottom - 2), radius, radius, paint);
        paint.setStyle(style);
        paint.setColor(textColor);
        // The text starts 8 px in, matching the padding of the filled variant.
        canvas.drawText(text, start, end, x + 8, y, paint);
        paint.setColor(color);
    }
}
