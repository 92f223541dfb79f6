/*
 * Wires the message layout into ActivityMessageNewBinding and keeps its two included bindings in
 * step with it. mapBindings fills a five-slot array: the root, the two included bindings and two
 * views with ids. Invalidation, pending checks, the lifecycle owner and rebinding are all
 * forwarded to the included bindings. mDirtyFlags records what changed: 0x1 for the title binding,
 * 0x2 for view_tzts and 0x4 for a full invalidate.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMessageNewBindingImpl extends ActivityMessageNewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly under the root (index 0).
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // Slots 1 and 2 receive the bindings of item_fm_title_green and view_tzts. The three
        // arrays are parallel, so their orders must match.
        sIncludes.setIncludes(0, 
            new String[] {"item_fm_title_green", "view_tzts"},
            new int[] {1, 2},
            new int[] {com.zennovex.peng.R.layout.item_fm_title_green, com.zennovex.peng.R.layout.view_tzts});
        // cltLxkf lands in slot 3 and include in slot 4, matching the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennovex.peng.R.id.cltLxkf, 3);
        sViewsWithIds.put(com.zennovex.peng.R.id.include, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMessageNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMessageNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the local field count, one per included binding; onFieldChange switches
        // on these numbers.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding) bindings[1]
            , (com.jalvino.thailandtong.databinding.ViewTztsBinding) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding ties each included binding to this one, so rebind requests from the
        // children are handled through this binding.
        setContainedBinding(this.icdTitle);
        setContainedBinding(this.icdTtts);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-binding bit. It is kept apart from the per-child bits 0x1 and
                // 0x2, and the children are invalidated as well so their own pending state
                // matches.
                mDirtyFlags = 0x4L;
        }
        icdTitle.invalidateAll();
        icdTtts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can be clean while an included binding still has work pending, so each
        // child is asked before returning false.
        if (icdTitle.hasPendingBindings()) {
            return true;
        }
        if (icdTtts.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so it observes under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        icdTitle.setLifecycleOwner(lifecycleOwner);
        icdTtts.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Cases follow the local field numbers: 0 for icdTitle and 1 for icdTtts. Any other id
            // returns false.
            case 0 :
                return onChangeIcdTitle((com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding) object, fieldId);
            case 1 :
                return onChangeIcdTtts((com.jalvino.thailandtong.databinding.ViewTztsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcdTitle(com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding IcdTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the title bit. For example, after invalidateAll the flags are
            // 0x4, and a change here makes them 0x5; returning true asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIcdTtts(com.jalvino.thailandtong.databinding.ViewTztsBinding IcdTtts, int fieldId) {
        switch (fieldId) {
            // Same rule as the title case, but with bit 0x2, so the flags go from 0x4 to 0x6.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run. A change that arrives
            // while the children are binding therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the pending bindings of each included layout now, in the same
        // pass as this one.
        executeBindingsOn(icdTitle);
        executeBindingsOn(icdTtts);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
