/*
 * Inflates a row layout once, attaches itself as the row's tag, and caches each child view looked
 * up by id, so binding a recycled row needs no new tree search. Callers get a holder through get,
 * bind through getView or setTextView, and give getConvertView back to the list.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The views of one CommonAdapter row, kept as the row's tag so a recycled row is not searched
 * again.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row comes back as convertView.
        mConvertView.setTag(this);
    }

    /**
     * The holder of convertView, or of a newly inflated row when there is none to reuse.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Every convertView passed in must come from this class, since its tag is cast to
        // ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // Only the first lookup of an id searches the row; later lookups read the cache.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The view with viewId must be a TextView. The method returns this so that calls can be
     * chained.
     */
    public ViewHolder setTextView(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
