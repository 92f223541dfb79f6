/*
 * Maps the comment-detail layout onto its typed fields and drives an included title binding. The
 * library walks the view tree into a 12-slot array using the static tables, and the private
 * constructor casts the slots into the parent's fields. With no expressions of its own, the
 * binding's only state is a flag word: bit 0x1 marks a title change and bit 0x2 a full
 * invalidation. Each rebind clears the word and then runs the title binding's pending work.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CommentDetailsBindingImpl extends CommentDetailsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 must match the count passed to mapBindings. The view in slot 1 contains
        // item_fm_title_green, whose binding is stored in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_fm_title_green"},
            new int[] {3},
            new int[] {com.zennovex.peng.R.layout.item_fm_title_green});
        // For example, lltbottom maps to slot 5, and bindings[5] is passed as the lltbottom
        // argument. Slots 0 and 1 have no id entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennovex.peng.R.id.include, 2);
        sViewsWithIds.put(com.zennovex.peng.R.id.rclType, 4);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltbottom, 5);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltqpl, 6);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvQpl, 7);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltPl, 8);
        sViewsWithIds.put(com.zennovex.peng.R.id.clt, 9);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvhf, 10);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvsend, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CommentDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The literal 12 covers slots 0 to 11, which is the highest index in the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommentDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed slot, local field 0, for the included title binding.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.ctlParent.setTag(null);
        // Links the child so that its rebind requests go through this binding.
        setContainedBinding(this.icdTitle);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything dirty. The child is invalidated as well, so its views
                // refresh on the same pass.
                mDirtyFlags = 0x2L;
        }
        icdTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (icdTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icdTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the title binding at local field 0 is observed. Its field 0 sets 0x1 and
                // returns true, while every other id returns false.
                return onChangeIcdTitle((com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcdTitle(com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding IcdTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so that a change reported during the child's rebind is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(icdTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
