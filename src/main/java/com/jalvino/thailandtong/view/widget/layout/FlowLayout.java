/*
 * Works in two passes. onMeasure measures every child, gives it a frame in line order, and decides
 * where lines break and whether the flow is cut. onLayout only places children by those frames,
 * offset by the padding. frames is rebuilt on every measure and is the state the two passes share,
 * so onLayout relies on a measure having run first. The more arrow is an ordinary child kept last,
 * shown or hidden while measuring.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps them onto new lines (search chips, tags). With a
 * maxline set, the children past that many lines stay hidden and a "more" arrow at the end of the
 * last line calls the MoreListener, which rebuilds the flow unlimited (maxline -1).
 */
public class FlowLayout extends ViewGroup {

    public interface MoreListener {
        void onMoreClick();
    }

    /**
     * Gap between children on a line, 10 dp by default.
     */
    private int horizontalSpacing;
    /**
     * Gap between lines, 0 by default.
     */
    private int verticalSpacing;
    /**
     * Lines allowed; only positive values are checked, so 0 or less means no limit.
     */
    private int maxline = -1;
    private MoreListener moreListener;
    private ImageView moreView;
    /**
     * A search result row: everything stays on one line, what does not fit is left out.
     */
    private boolean fromSearchResult = false;
    /**
     * Children of different text sizes: each is centred vertically in its line.
     */
    private boolean textSizeDeffer = false;

    /**
     * One frame per child shown by the last measure, in placing order, with coordinates inside the
     * padding; children missing from it are collapsed in onLayout.
     */
    private final List<Rect> frames = new ArrayList<>();

    private static class Rect {
        View view;
        /**
         * line is the line index counted from 0, used to find the frames of the last line when the
         * more arrow is fitted.
         */
        int left, top, right, bottom, line;
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    /**
     * @param maxline lines shown at most; -1 shows all
     */
    public void setMaxline(int maxline) {
        this.maxline = maxline;
        requestLayout();
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
        // The arrow is made and added only once; later calls just swap the listener, which the
        // click handler reads at click time. It starts GONE and only a measure that cuts the flow
        // shows it.
        if (moreView == null) {
            moreView = new ImageView(getContext());
            moreView.setImageResource(R.mipmap.icon_more_down);
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FlowLayout.this.moreListener != null) {
                        FlowLayout.this.moreListener.onMoreClick();
                    }
                }
            });
            moreView.setVisibility(GONE);
            addView(moreView);
        }
    }

    public void setFromSearchResult(boolean fromSearchResult) {
        this.fromSearchResult = fromSearchResult;
        requestLayout();
    }

    public void setTextSizeDeffer(boolean textSizeDeffer) {
        this.textSizeDeffer = textSizeDeffer;
        requestLayout();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The more arrow stays the last child, so it follows the chips in the flow.
        if (moreView != null && child != moreView && indexOfChild(moreView) >= 0
                && (index < 0 || index > indexOfChild(moreView))) {
            // With children a, b and the arrow, an append (index -1) becomes index 2, giving a, b,
            // the new child, then the arrow.
            index = indexOfChild(moreView);
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means one endless line; otherwise the padding is taken off the line
        // width.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        // Search mode always limits the flow to one line, whatever maxline says.
        int lineLimit = fromSearchResult ? 1 : maxline;

        if (moreView != null) {
            // Hidden at the start of each pass, so it stays hidden unless this pass cuts the flow.
            moreView.setVisibility(GONE);
            measureChild(moreView, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        frames.clear();
        List<View> line = new ArrayList<>();
        int lines = 0;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        boolean cut = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == moreView || child.getVisibility() == GONE) {
                continue;
            }
            // Children get at most the line width, so no single child asks for more than a line.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 keeps at least one child on every line, so a child as wide as the line is
            // placed instead of opening empty lines without end.
            if (x > 0 && x + w > maxWidth) {
                // The child does not fit on this line: close it and start the next one.
                placeLine(line, y, lineHeight);
                lines++;
                // lines counts finished lines: with maxline 2 the break after the second line
                // stops the loop, leaving this child and every later one unplaced.
                if (lineLimit > 0 && lines >= lineLimit) {
                    cut = true;
                    break;
                }
                x = 0;
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            Rect r = new Rect();
            r.view = child;
            // Top and bottom are left to placeLine, which knows the line's final height.
            r.line = lines;
            r.left = x;
            r.right = x + w;
            frames.add(r);
            line.add(child);
            x += w + horizontalSpacing;
            // Width used so far, not counting the spacing after the last child.
            usedWidth = Math.max(usedWidth, x - horizontalSpacing);
            lineHeight = Math.max(lineHeight, h);
        }
        if (!cut) {
            // Places the last open line; with no children the list is empty and nothing is placed.
            placeLine(line, y, lineHeight);
        } else {
            // Hides what did not fit; with a listener the more arrow takes the end of the last line.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != moreView && !isPlaced(child)) {
                    // Measured to 0 by 0 so they take no room; onLayout gives them an empty
                    // rectangle.
                    child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
                }
            }
            // Search mode never shows the arrow, and the arrow needs at least one placed chip to
            // follow.
            if (moreView != null && moreListener != null && !fromSearchResult && !frames.isEmpty()) {
                moreView.setVisibility(VISIBLE);
                measureChild(moreView, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Drops chips from the end of the last line until the arrow fits.
                Rect last = frames.get(frames.size() - 1);
                // A chip is dropped only if the chip before it is on the same line, so a line's
                // first chip is never removed. Example: maxWidth 300, last chip ending at 280,
                // spacing 20 and an arrow 24 wide give 324, so that chip goes when its line has
                // another.
                while (frames.size() > 1 && last.right + horizontalSpacing + moreView.getMeasuredWidth() > maxWidth
                        && frames.get(frames.size() - 2).line == last.line) {
                    frames.remove(frames.size() - 1);
                    // The dropped chip has left frames, so onLayout collapses it like the cut
                    // ones.
                    last.view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
                    last = frames.get(frames.size() - 1);
                }
                Rect more = new Rect();
                more.view = moreView;
                more.left = last.right + horizontalSpacing;
                more.right = more.left + moreView.getMeasuredWidth();
                int lineBottom = last.bottom;
                int lineTop = last.top;
                for (Rect f : frames) {
                    if (f.line == last.line) {
                        lineTop = Math.min(lineTop, f.top);
                        lineBottom = Math.max(lineBottom, f.bottom);
                    }
                }
                // The arrow is centred on the span of the last line's frames: a line from 50 to 90
                // with a 24-pixel arrow puts its top at 58.
                more.top = lineTop + (lineBottom - lineTop - moreView.getMeasuredHeight()) / 2;
                more.bottom = more.top + moreView.getMeasuredHeight();
                frames.add(more);
                usedWidth = Math.max(usedWidth, more.right);
            }
        }
        int contentHeight = 0;
        for (Rect f : frames) {
            // Height reaches the lowest frame bottom, so hidden children add nothing.
            contentHeight = Math.max(contentHeight, f.bottom);
        }
        // EXACTLY keeps the given width, AT_MOST shrinks to the used width within the limit,
        // UNSPECIFIED takes the used width plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private boolean isPlaced(View child) {
        for (Rect f : frames) {
            if (f.view == child) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the top and bottom of the frames of one line; children of different heights are
     * centred in the line when textSizeDeffer is on, else aligned at its top.
     */
    private void placeLine(List<View> line, int top, int lineHeight) {
        for (View child : line) {
            for (Rect f : frames) {
                if (f.view == child) {
                    int h = child.getMeasuredHeight();
                    // With lineHeight 40 and a 30-pixel child, the centred top is 5 below the line
                    // top.
                    f.top = textSizeDeffer ? top + (lineHeight - h) / 2 : top;
                    f.bottom = f.top + h;
                }
            }
        }
        // Cleared so the caller's list can collect the next line.
        line.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isPlaced(child)) {
                // An empty rectangle hides children left out of this measure, including the arrow
                // while it is GONE.
                child.layout(0, 0, 0, 0);
            }
        }
        for (Rect f : frames) {
            // Frames are relative to the content area, so only the padding is added; l and t are
            // unused because child positions are relative to this view.
            f.view.layout(getPaddingLeft() + f.left, getPaddingTop() + f.top,
                    getPaddingLeft() + f.right, getPaddingTop() + f.bottom);
        }
    }
}
