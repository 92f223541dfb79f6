/*
 * Binds the destination-exhibition fragment layout to typed fields with no included layouts and no
 * observed objects. A static id table tells the library which slot each view fills in a 17-slot
 * array, and the private constructor casts those slots into the parent's fields. The only state is
 * a single dirty bit, so a rebind just clears it.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DestinationExhibitionFragmentBindingImpl extends DestinationExhibitionFragmentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value tells mapBindings that there are no included layouts, so only the id table
        // drives the mapping.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, rl_nothing maps to slot 2, which is passed as the rlNothing argument. Slots
        // 0 and 1, the root and layoutList, have no id entry.
        sViewsWithIds.put(com.zennovex.peng.R.id.rl_nothing, 2);
        sViewsWithIds.put(com.zennovex.peng.R.id.view1, 3);
        sViewsWithIds.put(com.zennovex.peng.R.id.llt_whjn, 4);
        sViewsWithIds.put(com.zennovex.peng.R.id.tv_modularname, 5);
        sViewsWithIds.put(com.zennovex.peng.R.id.flt, 6);
        sViewsWithIds.put(com.zennovex.peng.R.id.iv_map, 7);
        sViewsWithIds.put(com.zennovex.peng.R.id.mapLoadingView, 8);
        sViewsWithIds.put(com.zennovex.peng.R.id.layoutScenic, 9);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_title, 10);
        sViewsWithIds.put(com.zennovex.peng.R.id.view, 11);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_type, 12);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_type2, 13);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_list, 14);
        sViewsWithIds.put(com.zennovex.peng.R.id.ll_checkall, 15);
        sViewsWithIds.put(com.zennovex.peng.R.id.scenicloadingView, 16);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public DestinationExhibitionFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indexes 0 to 16, where 16 is the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DestinationExhibitionFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[3]
            );
        this.layoutList.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, so 0x1 marks everything dirty.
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
        // Nothing is stored, and any variableId returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change reports false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, because there are no expressions or child
        // bindings to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
