/*
 * Connects the comment-detail layout to its typed fields and keeps an included title binding in
 * step with it. The public constructor has the library walk the view tree into a 29-slot array,
 * using a static id-to-slot table. The private constructor then casts each slot into the parent's
 * fields. The layout has no expressions of its own, so its only state is a flag word: 0x1 records
 * a change reported by the title binding and 0x2 a full invalidation.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CommentDetails2BindingImpl extends CommentDetails2Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 29 must equal the count given to mapBindings. The include entry says the
        // container in slot 1 holds item_fm_title_green, and that layout's binding lands in slot
        // 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"item_fm_title_green"},
            new int[] {2},
            new int[] {com.zennovex.peng.R.layout.item_fm_title_green});
        // Each put pairs a view id with an array slot. For example, rclType maps to 3, so
        // bindings[3] becomes the rclType argument below. Slots 0 and 1 have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennovex.peng.R.id.rclType, 3);
        sViewsWithIds.put(com.zennovex.peng.R.id.scrollView, 4);
        sViewsWithIds.put(com.zennovex.peng.R.id.imgHead, 5);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvName, 6);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvTime, 7);
        sViewsWithIds.put(com.zennovex.peng.R.id.imgYzpl, 8);
        sViewsWithIds.put(com.zennovex.peng.R.id.cltPage, 9);
        sViewsWithIds.put(com.zennovex.peng.R.id.viewPager, 10);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvPage, 11);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvContext, 12);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvFrom, 13);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltDz, 14);
        sViewsWithIds.put(com.zennovex.peng.R.id.imgDz, 15);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvDzcount, 16);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvPlcount, 17);
        sViewsWithIds.put(com.zennovex.peng.R.id.recyclerview, 18);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltLoadMore, 19);
        sViewsWithIds.put(com.zennovex.peng.R.id.progressBar, 20);
        sViewsWithIds.put(com.zennovex.peng.R.id.loadingStateText, 21);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltbottom, 22);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltqpl, 23);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvQpl, 24);
        sViewsWithIds.put(com.zennovex.peng.R.id.lltPl, 25);
        sViewsWithIds.put(com.zennovex.peng.R.id.clt, 26);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvhf, 27);
        sViewsWithIds.put(com.zennovex.peng.R.id.tvsend, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CommentDetails2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegating lets the view array be built before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CommentDetails2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ProgressBar) bindings[20]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.support.v4.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.support.v4.view.ViewPager) bindings[10]
            );
        this.ctlParent.setTag(null);
        // Registers the title binding as a child, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.icdTitle);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the library can find it again for that view.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flags, which can be written by invalidation and field-change
        // callbacks while a rebind is clearing them.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind also refreshes the included title.
        icdTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. If none is set, the child is asked, so a title change
            // that has not yet propagated still reports true.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes under the same owner as this one.
        icdTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding, the only observed object. Any other id returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIcdTitle((com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcdTitle(com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding IcdTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true, which lets the base class request a
            // rebind.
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
            // Flags are cleared before the work, so a change arriving mid-rebind sets them again
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // The layout has no expressions to evaluate, so the only work is running the title
        // binding's pending bindings.
        executeBindingsOn(icdTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
