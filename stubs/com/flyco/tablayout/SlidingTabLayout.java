// Stand-in for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout), written from its callers: a
// scrollable row of tabs made from a ViewPager's page titles; a tap selects the page, the selected
// tab is highlighted and underlined, and a tab can show a badge (MsgView).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours, the 15sp text and the 20dp by 2dp underline are fixed here, and the layout's tl_
     * attributes are not read, while FlycoTabLayout takes these from them.
     */
    private static final int TEXT_SELECT_COLOR = Color.parseColor("#333333");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The underline jumps to the new tab only once a page is selected, while
                // FlycoTabLayout slides it along as the page is dragged.
                currentTab = position;
                updateTabSelection();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives no tabs here, while FlycoTabLayout's setViewPager
        // throws IllegalStateException for it.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Every tab gets an equal share of the width, while FlycoTabLayout by default sizes
            // each tab to its title plus padding.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabSelection();
    }

    public TextView getTitleView(int tab) {
        FrameLayout tabView = (FrameLayout) tabsContainer.getChildAt(tab);
        return tabView == null ? null : (TextView) tabView.getChildAt(0);
    }

    public MsgView getMsgView(int position) {
        FrameLayout tabView = (FrameLayout) tabsContainer.getChildAt(position);
        return tabView == null ? null : (MsgView) tabView.getChildAt(1);
    }

    /** Shows the badge with the number (over 99 as "99+"); 0 or less shows a plain dot. */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        msg.setVisibility(VISIBLE);
        msg.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
    }

    /** Places the badge leftPadding dp right of the title and bottomPadding dp above the middle. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = getMsgView(position);
        TextView title = getTitleView(position);
        if (msg == null || title == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        title.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        View tab = tabsContainer.getChildAt(position);
        int tabWidth = tab.getWidth() > 0 ? tab.getWidth() : getResources().getDisplayMetrics().widthPixels / Math.max(1, tabsContainer.getChildCount());
        lp.leftMargin = (tabWidth + title.getMeasuredWidth()) / 2 + (int) (leftPadding * density);
        lp.bottomMargin = (int) (bottomPadding * density);
        lp.rightMargin = -lp.leftMargin; // the badge keeps its own width past the tab's end, drawn over the spare room beside it
        ((FrameLayout) tab).setClipChildren(false);
        tabsContainer.setClipChildren(false);
        msg.setLayoutParams(lp);
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            title.setTextColor(i == currentTab ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float indicatorWidth = 20 * density;
        float left = tab.getLeft() + (tab.getWidth() - indicatorWidth) / 2f;
        canvas.drawRect(left, getHeight() - 2 * density, left + indicatorWidth, getHeight(), indicatorPaint);
    }
}
