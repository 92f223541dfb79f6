/*
 * Lays its children out in one top-aligned row, with each visible child after the first pulled
 * left by a third of its own measured width, so the row overlaps. GONE children take no room.
 * onMeasure adds up the widths less the overlaps and takes the tallest child. onLayout then walks
 * the children in the same order with the same overlap, and later children are drawn over earlier
 * ones.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of avatars laid over one another (the group buyers of a course): each child starts a
 * third of its width before the previous one ends, the later ones on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Example: three 30 px children give 30 + 20 + 20 = 70 px, plus padding.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() - overlap(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!first) {
                // Pulls the child back over the previous one; three 30 px children land at x = 0,
                // 20 and 40.
                x -= overlap(child);
            }
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            first = false;
        }
    }

    /**
     * A third of the child's own measured width, rounded down by integer division; both passes use
     * it.
     */
    private static int overlap(View child) {
        return child.getMeasuredWidth() / 3;
    }
}
