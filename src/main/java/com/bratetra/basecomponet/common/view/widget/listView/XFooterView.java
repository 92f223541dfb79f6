/*
 * Footer row for XListView. It inflates the xlistview_footer layout once and drives its hint text
 * from a numbered state, while XListView stretches the inflated content's bottom margin during a
 * pull-up and collapses or restores its height. setState, setFooter_text_view and the margin and
 * height methods all act on the same content view. A height set by hide therefore stays until
 * show, whatever state is set in between.
 */
package com.bratetra.basecomponet.common.view.widget.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.R;

/**
 * Footer of the pull-up lists: a hint text whose bottom margin grows with the pull.
 * States: 0 normal, 1 ready to load, 2 loading, 3 no more (hint hidden), 4 no data, 5 no more data.
 */
public class XFooterView extends LinearLayout {
    /**
     * State codes passed to setState; any other number falls to the default branch, like
     * STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE_HIDDEN = 3;
    public static final int STATE_NO_DATA = 4;
    public static final int STATE_NO_MORE = 5;

    private View mContentView;
    private TextView mHintView;

    public XFooterView(Context context) {
        super(context);
        init(context);
    }

    public XFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so its layout params come only from the addView call below;
        // the casts to LinearLayout.LayoutParams elsewhere rely on that.
        mContentView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(mContentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHintView = (TextView) mContentView.findViewById(R.id.footer_hint_text);
        // Starts in the normal state so the hint has text before the first pull.
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // Visibility is reset first, so only STATE_NO_MORE_HIDDEN ends with the hint hidden, and
        // every other state brings it back.
        mHintView.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_READY:
                mHintView.setText("松开载入更多");
                break;
            case STATE_LOADING:
                mHintView.setText("正在加载…");
                break;
            case STATE_NO_MORE_HIDDEN:
                mHintView.setVisibility(View.GONE);
                break;
            case STATE_NO_DATA:
                mHintView.setText("暂无数据");
                break;
            case STATE_NO_MORE:
                mHintView.setText("没有更多数据了");
                break;
            default:
                mHintView.setText("查看更多");
                break;
        }
    }

    public void setFooter_text_view(String text) {
        // Shows the caller's text whatever the current state; the next setState overwrites it.
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(text);
    }

    public void setBottomMargin(int height) {
        // Negative margins are ignored, so a drag back past 0 leaves the previous margin in place
        // rather than going negative. A value of 0 is accepted, which is where a spring-back ends.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * Collapses the footer to no height.
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        // Only the height changes; the bottom margin and the hint state are kept for when show
        // restores WRAP_CONTENT.
        lp.height = 0;
        mContentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }
}
