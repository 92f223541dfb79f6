/*
 * Measures as a normal TextView, then trims the measured height by the gap between the last line's
 * descent and its bottom. That gap is the space that line spacing adds below the last line.
 */
package com.bratetra.basecomponet.common.view.base;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A TextView that leaves out the line spacing below its last line.
 */
public class LastLineNoSpaceTextView extends AppCompatTextView {

    public LastLineNoSpaceTextView(Context context) {
        super(context);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Before the text is laid out, or when there are no lines, the normal measurement stands.
        if (layout == null || layout.getLineCount() == 0) {
            return;
        }
        int last = layout.getLineCount() - 1;
        // The extra space is the gap between the line's bottom and its descent.
        int extra = layout.getLineBottom(last) - (layout.getLineBaseline(last) + layout.getPaint().getFontMetricsInt().descent);
        // With line bottom 60, baseline 45 and descent 5, extra is 10 and the height shrinks by
        // 10. With no line spacing, extra is 0 and nothing changes.
        if (extra > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        }
    }
}
