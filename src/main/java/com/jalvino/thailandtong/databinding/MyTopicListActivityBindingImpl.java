/*
 * Fills MyTopicListActivityBinding from an inflated layout. mapBindings walks the root once into a
 * five-slot array, with the root LinearLayout in slot 0 and four views with ids in slots 1 to 4,
 * and the private constructor casts those into the superclass fields. With no variables or
 * observed fields, the dirty flag is the only state: invalidateAll raises it and requests a
 * rebind, executeBindings lowers it, and hasPendingBindings reports whether it is set.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MyTopicListActivityBindingImpl extends MyTopicListActivityBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rv_list is slot 2 and lltNothing is slot 3, so the constructor passes bindings[3] second
        // and bindings[2] third to follow the superclass field order.
        sViewsWithIds.put(com.zennovex.peng.R.id.iv_exit, 1);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_list, 2);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltNothing, 3);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvNothing, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyTopicListActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyTopicListActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag before setRootTag records this binding on it.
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
        // Cleared under the same lock that invalidateAll uses, so a concurrent invalidate lands
        // either wholly before or wholly after this reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
