/*
 * Switches a frame between four stacked states (empty, error, loading and the caller's own
 * content) by making one child visible and setting the rest to GONE. The constructor inflates the
 * three state layouts as children 0, 1 and 2. Content declared inside the tag in XML is therefore
 * added after them, at index 3. Every show and update method depends on that fixed order. The
 * empty and error children can have their text, image and retry listener changed when their root
 * is a LoadingProcessStateLayout.
 */
package com.bratetra.basecomponet.common.view.process;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bratetra.basecomponet.R;

public class LoadingProcessLayout extends FrameLayout {
    /**
     * These are layout resource ids. Each comes from its XML attribute, or from the library's
     * default layout when the attribute is absent.
     */
    private int emptyView;
    private int errorView;
    private int loadingView;

    public LoadingProcessLayout(Context context) {
        this(context,null);
    }

    public LoadingProcessLayout(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public LoadingProcessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the view is created in code, attrs is null and all three defaults apply.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingProcessLayout, 0, 0);
        try {
            emptyView = typedArray.getResourceId(R.styleable.LoadingProcessLayout_emptyView, R.layout.common_loading_empty_view);
            errorView = typedArray.getResourceId(R.styleable.LoadingProcessLayout_errorView, R.layout.common_loading_error_view);
            loadingView = typedArray.getResourceId(R.styleable.LoadingProcessLayout_loadingView, R.layout.common_loading_view_top);
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            // The order of these three inflates fixes the child indices used below. Reordering
            // them changes which state each show and update method reaches.
            layoutInflater.inflate(emptyView, this, true);  //  0
            layoutInflater.inflate(errorView, this, true);  //  1
            layoutInflater.inflate(loadingView, this, true);  //  2

        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This hides every child except the last. With one XML content child the count is 4, so
        // indices 0 to 2 go GONE and the content shows. With no XML child the count is 3, so the
        // loading view stays visible.
        for (int x = 0; x < getChildCount() - 1; x++) {
            getChildAt(x).setVisibility(View.GONE);
        }
    }

    public void setOnRetryClickListener(final View.OnClickListener onRetryClickListener) {
        // A null listener is ignored, so a listener once set cannot be cleared through this
        // method.
        if (onRetryClickListener != null) {
            // The loop stops before the last child. With one content child it visits only the
            // three state views, and only those that are LoadingProcessStateLayout receive the
            // listener.
            for (int x = 0; x < getChildCount() - 1; x++) {
                View view = getChildAt(x);
                if (view != null && view instanceof LoadingProcessStateLayout) {
                    ((LoadingProcessStateLayout) view).setOnRetryClickListener(onRetryClickListener);
                }
            }
        }
    }
    public void updateEmptyRes(String title, Drawable drawable) {
        // Index 0 is the empty view. If its layout root is some other view type, the call does
        // nothing.
        View view = getChildAt(0);
        if (view != null && view instanceof LoadingProcessStateLayout) {
            ((LoadingProcessStateLayout) view).updateData(title, drawable);
        }
    }
    public void updateEmptyRes(String title , String subTitle  ,Drawable drawable) {
        View view = getChildAt(0);
        if (view != null && view instanceof LoadingProcessStateLayout) {
            ((LoadingProcessStateLayout) view).updateData(title ,subTitle ,drawable);
        }
    }
    public void updateErrorRes(String title, Drawable drawable) {
        // Index 1 is the error view. A non-matching root type makes this a no-op.
        View view = getChildAt(1);
        if (view != null && view instanceof LoadingProcessStateLayout) {
            ((LoadingProcessStateLayout) view).updateData(title, drawable);
        }
    }

    public void updateErrorRes(String title, String subTitle, Drawable drawable) {
        View view = getChildAt(1);
        if (view != null && view instanceof LoadingProcessStateLayout) {
            ((LoadingProcessStateLayout) view).updateData(title ,subTitle, drawable);
        }
    }
    /**
     * The loop covers every child, content included, so only index 0 is left visible.
     */
    public void showEmpty(){
        for (int x = 0; x < getChildCount(); x++) {
            View view = getChildAt(x);
            if (x == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
    public void showError(){
        for (int x = 0; x < getChildCount(); x++) {
            View view = getChildAt(x);
            if (x == 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Index 2 is the loading view. The content at index 3 is hidden while it shows.
     */
    public void showLoading(){
        for (int x = 0; x < getChildCount(); x++) {
            View view = getChildAt(x);
            if (x == 2) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Only index 3 is shown, so a second XML content child at index 4 stays hidden. With no XML
     * child, all three state views go GONE and nothing is visible.
     */
    public void showContent(){
        for (int x = 0; x < getChildCount(); x++) {
            View view = getChildAt(x);
            if (x == 3) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
