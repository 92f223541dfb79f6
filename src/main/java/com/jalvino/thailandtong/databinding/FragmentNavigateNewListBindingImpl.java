/*
 * Maps a list layout onto FragmentNavigateNewListBinding. mapBindings returns an eight-slot array
 * in which the SwipeRefreshLayout root is slot 0 and seven views with ids fill slots 1 to 7. The
 * private constructor casts each slot into the superclass field of the matching type, then tags
 * the root and schedules a first pass. No variables or observed fields exist, so that pass only
 * clears the dirty flag.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentNavigateNewListBindingImpl extends FragmentNavigateNewListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of this listing, not the superclass field order. For
        // example, rclView is slot 1 but the fifth argument below.
        sViewsWithIds.put(com.zennovex.peng.R.id.rclView, 1);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltLoadMore, 2);
        sViewsWithIds.put(com.zennovex.peng.R.id.progressBar, 3);
        sViewsWithIds.put(com.zennovex.peng.R.id.loadingStateText, 4);
        sViewsWithIds.put(com.zennovex.peng.R.id.toolbar, 5);
        sViewsWithIds.put(com.zennovex.peng.R.id.tv_title, 6);
        sViewsWithIds.put(com.zennovex.peng.R.id.imgXpl, 7);
    }

    public FragmentNavigateNewListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNavigateNewListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every argument is cast from Object, so a slot holding the wrong view type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root reaches the superclass as swipeRefreshLayout, so its tag is cleared through
        // that field.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change reaches this switch with a case to match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
