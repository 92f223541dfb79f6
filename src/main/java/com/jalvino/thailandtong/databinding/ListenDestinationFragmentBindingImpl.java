/*
 * Builds ListenDestinationFragmentBinding from an inflated layout by running mapBindings once over
 * the root, which yields a 23-slot array: the root LinearLayout at slot 0 and twenty-two views
 * with ids at slots 1 to 22. The private constructor reorders those slots into the superclass's
 * alphabetical argument list, keeps the root in mboundView0, tags it and requests a first pass.
 * The layout has no variables, includes or observed fields, so every later pass only clears
 * mDirtyFlags.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListenDestinationFragmentBindingImpl extends ListenDestinationFragmentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id takes the next slot in listing order, and the constructor below must cast that
        // same slot for the matching field. Adding a view means adding an entry here, raising the
        // array size and placing its cast at the right argument position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennovex.peng.R.id.rl_nothing, 1);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvTitleCulture, 2);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_whjn, 3);
        sViewsWithIds.put(com.zennovex.peng.R.id.cltpgwx, 4);
        sViewsWithIds.put(com.zennovex.peng.R.id.tv_gwx, 5);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvXMore, 6);
        sViewsWithIds.put(com.zennovex.peng.R.id.imgBarBg, 7);
        sViewsWithIds.put(com.zennovex.peng.R.id.barrageViewnew, 8);
        sViewsWithIds.put(com.zennovex.peng.R.id.gwxLoadingView, 9);
        sViewsWithIds.put(com.zennovex.peng.R.id.tv_fqht, 10);
        sViewsWithIds.put(com.zennovex.peng.R.id.tv_modularname, 11);
        sViewsWithIds.put(com.zennovex.peng.R.id.iv_map, 12);
        sViewsWithIds.put(com.zennovex.peng.R.id.mapLoadingView, 13);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_title, 14);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_type, 15);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_type2, 16);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_list, 17);
        sViewsWithIds.put(com.zennovex.peng.R.id.ll_checkall, 18);
        sViewsWithIds.put(com.zennovex.peng.R.id.scenicloadingView, 19);
        sViewsWithIds.put(com.zennovex.peng.R.id.llt_listen, 20);
        sViewsWithIds.put(com.zennovex.peng.R.id.tv_ttj, 21);
        sViewsWithIds.put(com.zennovex.peng.R.id.rv_listen, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListenDestinationFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 counts the root slot plus the twenty-two entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ListenDestinationFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: barrageViewnew, the first argument, reads slot 8 because its id was put at 8
        // above. rlNothing, the ninth argument, reads slot 1.
        super(bindingComponent, root, 0
            , (com.jalvino.thailandtong.view.widget.BarrageView) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root LinearLayout, held here because the superclass has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding dirty, and requestRebind schedules
                // executeBindings to clear it.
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
        // Returns true for any id; the value is not stored anywhere.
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
