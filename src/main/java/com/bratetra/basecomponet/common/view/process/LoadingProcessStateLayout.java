/*
 * Wraps one state screen in a nested-scroll container and lets its parent change the title,
 * subtitle, image and retry handling without knowing the inner view ids. The constructor reads
 * those ids from XML attributes. onFinishInflate looks the views up once the children exist.
 * updateData and the retry handler then work on the views that were found. An attribute left out
 * stays 0, so its view is never looked up and the matching part of each update is skipped.
 */
package com.bratetra.basecomponet.common.view.process;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.R;

public class LoadingProcessStateLayout extends NestedScrollView {
    /**
     * These are the ids of inner views, not layouts. A value of 0 means the attribute was not set.
     */
    private int ridLoadingStateImage;
    private int ridLoadingStateText;
    private int ridLoadingStateSubtitleText;
    private int ridLoadingStateRetry;
    private TextView loadingStateText;
    private TextView loadingStateSubtitleText;

    private ImageView loadingStateImage;
    private View loadingStateRetry;
    private View.OnClickListener onRetryClickListener;

    public LoadingProcessStateLayout(Context context) {
        this(context, null);
    }

    public LoadingProcessStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingProcessStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A missing attribute falls back to 0, which leaves the related view field null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingProcessStateLayout);
        ridLoadingStateText = typedArray.getResourceId(R.styleable.LoadingProcessStateLayout_loadingStateText, 0);
        ridLoadingStateSubtitleText = typedArray.getResourceId(R.styleable.LoadingProcessStateLayout_loadingStateSubtitleText, 0);

        ridLoadingStateImage = typedArray.getResourceId(R.styleable.LoadingProcessStateLayout_loadingStateImage, 0);
        ridLoadingStateRetry = typedArray.getResourceId(R.styleable.LoadingProcessStateLayout_loadingStateRetry, 0);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup waits until here because the child views do not yet exist in the constructor.
        // If an id names a view of another type, the cast throws ClassCastException.
        if (ridLoadingStateText > 0) {
            loadingStateText = (TextView) findViewById(ridLoadingStateText);
        }
        if (ridLoadingStateSubtitleText > 0) {
            loadingStateSubtitleText = (TextView) findViewById(ridLoadingStateSubtitleText);
        }

        if (ridLoadingStateImage > 0) {
            loadingStateImage = (ImageView) findViewById(ridLoadingStateImage);
        }
        if (ridLoadingStateRetry > 0) {
            loadingStateRetry = findViewById(ridLoadingStateRetry);
            // The wrapper reads the listener field at click time. That is why
            // setOnRetryClickListener works whether it is called before or after inflation, and a
            // null listener turns the tap into a no-op.
            loadingStateRetry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * A null drawable keeps the current image. A null title still goes to setText, which leaves
     * the text empty.
     */
    public void updateData(String title, Drawable drawable) {
        if (loadingStateText != null) {
            loadingStateText.setText(title);
        }
        if (loadingStateImage != null && drawable != null) {
            loadingStateImage.setImageDrawable(drawable);
        }
    }

    /**
     * The same rules apply. The subtitle is written only when a subtitle view id was set in XML.
     */
    public void updateData(String title,String subTitle,  Drawable drawable) {
        if (loadingStateText != null) {
            loadingStateText.setText(title);
        }
        if (loadingStateSubtitleText != null) {
            loadingStateSubtitleText.setText(subTitle);
        }
        if (loadingStateImage != null && drawable != null) {
            loadingStateImage.setImageDrawable(drawable);
        }
    }
}
