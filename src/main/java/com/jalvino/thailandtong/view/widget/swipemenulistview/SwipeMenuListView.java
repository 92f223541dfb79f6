/*
 * Wraps each row from the caller's adapter in a RowLayout that stacks the row's view over a strip
 * of buttons built from the SwipeMenuCreator. On a touch-down the list notes the point and the row
 * under it and closes any other open row; a mostly sideways move past the touch slop makes the
 * list take the gesture. Later moves slide the row's content by the finger's distance, clamped to
 * the menu width; on release the row snaps fully open if more than half of the menu shows, or shut
 * otherwise. At most one row is remembered as open, and recycling always shuts a row before it is
 * reused.
 */
package com.jalvino.thailandtong.view.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose rows can be swiped sideways to reveal buttons (built by the SwipeMenuCreator). With
 * direction 1 a swipe to the left reveals them at the right end of the row. A tap on a button tells
 * the OnMenuItemClickListener the row and the button; unless it returns true the row closes.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Read when a row is built, for the menu's gravity, and on every move, for the clamp; with
     * DIRECTION_LEFT the content slides to negative offsets.
     */
    private int direction = DIRECTION_LEFT;
    /**
     * The platform's minimum finger travel in pixels before a move counts as a drag and not a tap.
     */
    private final int touchSlop;

    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * The row under the last touch-down; null when the touch began between rows or below the last
     * one.
     */
    private RowLayout touchedRow;
    /**
     * The row left open by the last swipe, closed when a touch-down lands on any other row.
     */
    private RowLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * @param direction DIRECTION_LEFT (menu at the right end) or DIRECTION_RIGHT
     */
    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The list only ever sees this wrapper, so every row it holds is a RowLayout; counts, ids,
        // view types and change notices pass straight through to the caller's adapter.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            // the list hears of the wrapped adapter's changes (notifyDataSetChanged)
            @Override
            public void registerDataSetObserver(android.database.DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
                // The recycled row's content goes back to the caller's adapter, so the adapter's
                // own view reuse keeps working.
                View content = adapter.getView(position, row == null ? null : row.content, parent);
                // If the adapter returns a different view, a new row is built around it; that also
                // runs the SwipeMenuCreator again for the new row.
                if (row == null || row.content != content) {
                    row = new RowLayout(getContext(), content);
                }
                // A recycled row may still be slid open from the item it showed before; closing it
                // here stops that offset carrying over to this position.
                row.close();
                row.position = position;
                // Adapters that are not BaseSwipListAdapter let every row swipe; otherwise each
                // position decides.
                row.swipeEnabled = !(adapter instanceof BaseSwipListAdapter)
                        || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
                return row;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives an adapter position, so the first visible position is
                // taken off to get a child index; a touch on no row gives -1, and getChildAt then
                // returns null.
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchedRow = child instanceof RowLayout ? (RowLayout) child : null;
                // A touch on the open row itself keeps it open, so its buttons can be tapped or it
                // can be swiped shut.
                if (openRow != null && openRow != touchedRow) {
                    openRow.close();
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    // Taking the gesture here makes the list's onTouchEvent receive the rest of
                    // it, while the row's child view is sent ACTION_CANCEL.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A sideways move past the touch slop on a row that may swipe starts its swipe. */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // Both tests must hold: for example with a slop of 16, a move of dx 30 and dy 10 starts a
        // swipe, while dx 30 and dy 40 stays a vertical scroll.
        swiping = touchedRow != null && touchedRow.swipeEnabled && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - downY);
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Where no view of the row took the touch, its moves come here without passing onInterceptTouchEvent.
        if (!swiping && ev.getAction() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            // The copy keeps the coordinates of the current move and only its action changes.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel); // the list's own press and scroll of this touch end
            cancel.recycle();
        }
        // With no swipe under way, the touch is an ordinary list press or scroll.
        if (!swiping || touchedRow == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the touch-down point, not from the previous move, so
                // the content tracks the finger's total travel.
                touchedRow.follow(ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The same rule settles a cancelled gesture, so a swipe cut short also ends fully
                // open or fully shut.
                if (touchedRow.isMostlyOpen()) {
                    touchedRow.open();
                    openRow = touchedRow;
                } else {
                    touchedRow.close();
                }
                swiping = false;
                return true;
        }
        // Any other action of a swiping gesture, such as a second pointer, is consumed so the list
        // does not scroll underneath.
        return true;
    }

    /**
     * A row: the adapter's view over its menu buttons.
     */
    private class RowLayout extends FrameLayout {
        final View content;
        final LinearLayout menuView;
        final SwipeMenu menu;
        int position;
        boolean swipeEnabled = true;
        /** Where the content was when the swipe began. */
        float startOffset;

        RowLayout(Context context, View content) {
            super(context);
            this.content = content;
            // Each row owns its own menu, filled once here; with no creator set the menu stays
            // empty, the strip has zero width and the row cannot slide.
            menu = new SwipeMenu(context);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                // Applied as scaled pixels, so the title follows the user's font-size setting.
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setBackground(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is read when the button is tapped, not when the row is built,
                        // so a recycled row reports the item it shows now.
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            close();
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // The menu is added first and the content second, so the content is drawn on top and
            // hides the menu until it slides aside.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    direction == DIRECTION_LEFT ? Gravity.END : Gravity.START));
            // The content keeps the height its adapter gave it, or wraps when it has no layout
            // params yet.
            ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                    contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height));
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }

        private int menuWidth() {
            return menuView.getWidth();
        }

        void follow(float dx) {
            // startOffset makes a swipe on an open row start from the open position: with a 200 px
            // menu, left direction, startOffset -200 and dx 120 give -80.
            float offset = startOffset + dx;
            menuView.setVisibility(VISIBLE);
            // The content moves only towards the menu, and no farther than the menu is wide.
            if (direction == DIRECTION_LEFT) {
                // Left direction with a 200 px menu: an offset of -300 becomes -200 and +50
                // becomes 0.
                offset = Math.max(-menuWidth(), Math.min(0, offset));
            } else {
                offset = Math.min(menuWidth(), Math.max(0, offset));
            }
            content.setTranslationX(offset);
        }

        boolean isMostlyOpen() {
            // With a 200 px menu, a release at an offset of -120 opens the row and one at -90
            // shuts it.
            return Math.abs(content.getTranslationX()) > menuWidth() / 2f;
        }

        void open() {
            float target = direction == DIRECTION_LEFT ? -menuWidth() : menuWidth();
            content.animate().translationX(target).setDuration(150).start();
            // Set at once, not when the 150 ms animation ends, so a swipe that begins during the
            // animation starts from the open position.
            startOffset = target;
        }

        void close() {
            // Cancelling first stops an opening animation that is still running from moving the
            // content again after it has been reset.
            content.animate().cancel();
            content.setTranslationX(0);
            startOffset = 0;
            menuView.setVisibility(INVISIBLE); // the row's content doesn't cover its menu: shown only while swiped
        }
    }
}
