/*
 * FListView subclass that only adds setTV, which puts caller-chosen text into the inherited footer
 * view and turns its clickability on or off. The constructors pass straight through to FListView.
 */
package com.bratetra.basecomponet.common.view.widget.listView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FListView whose footer text the caller sets, with or without "tap to load more". Its scroll
 * listener is FListView's OnXScrollListener (onXScrolling as the header/footer springs back).
 */
public class FListView_Lu extends FListView {

    public FListView_Lu(Context context) {
        super(context);
    }

    public FListView_Lu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FListView_Lu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows text in the footer; a tap on it loads more only when clickable.
     */
    public void setTV(String text, boolean clickable) {
        // The text is set before clickability. setClickable(false) keeps a tap on the footer from
        // counting as a click, but a later setOnClickListener on it would make it clickable again.
        getmFooterView().setFooter_text_view(text);
        getmFooterView().setClickable(clickable);
    }
}
