/*
 * Looks up the topic-list layout's views and passes them to TopicListActivityBinding. Each id in
 * the static table gets a slot in the array from mapBindings, and the root LinearLayout takes slot
 * 0. The private constructor casts the slots to their fields. Nothing is bound to data, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TopicListActivityBindingImpl extends TopicListActivityBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers belong to this layout alone: rv_list is slot 4 here but slot 3 in
        // TopicItemActivityBindingImpl, so each table must match its own constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennovex.peng.R.id.iv_exit, 1);
        sViewsWithIds.put(com.zennovex.peng.R.id.imgBg, 2);
        sViewsWithIds.put(com.zennovex.peng.R.id.tv_title, 3);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_list, 4);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvNothing, 5);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvFqht, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TopicListActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six mapped ids; a new id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TopicListActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: imgBg comes first from slot 2, ivExit second
        // from slot 1, and tvTitle last from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // True is returned for every id, and nothing is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
