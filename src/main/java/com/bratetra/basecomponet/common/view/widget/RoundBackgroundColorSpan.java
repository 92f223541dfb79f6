/*
 * Replaces its text range with a label drawn in a rounded rect. It reserves the text width plus 20
 * px in the line and restores the paint color afterwards.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a filled rounded label: bgColor behind, textColor on top.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + 20;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The rect covers the text width plus 16, inset 1 px at top and bottom, with 8 px corners.
        // The text starts 8 px in, which gives 8 px of padding on each side and leaves 4 px of the
        // reserved 20 after the label.
        canvas.drawRoundRect(new RectF(x, top + 1, x + paint.measureText(text, start, end) + 16, bottom - 1), 8, 8, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 8, y, paint);
        paint.setColor(color);
    }
}
