/*
 * Builds this layout's binding by locating every view in one pass and passing them to the
 * superclass constructor. The static map turns each view id into a slot of the array that
 * mapBindings fills. The private constructor then casts each slot to its type, in the order the
 * superclass expects. No variables or expressions are bound, so the binding cycle reduces to one
 * dirty flag: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.jalvino.thailandtong.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennovex.peng.R;

public class FragmentNavigateNewBindingImpl extends FragmentNavigateNewBinding {

    /**
     * Null: this binding tracks no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to an array slot. Slot 0 is left out because it holds the root view
        // (the SwipeRefreshLayout), and slots run from 1 to 48 with no gaps, which is why
        // mapBindings is asked for 49 slots. A new view needs the next slot, a larger count and a
        // cast in the matching constructor position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.videoplayer, 4);
        sViewsWithIds.put(R.id.ivheaderpic2, 5);
        sViewsWithIds.put(R.id.topViewLoading, 6);
        sViewsWithIds.put(R.id.layoutVideo, 7);
        sViewsWithIds.put(R.id.tv_video_count, 8);
        sViewsWithIds.put(R.id.layoutPic, 9);
        sViewsWithIds.put(R.id.tv_pic_count, 10);
        sViewsWithIds.put(R.id.view_transparent, 11);
        sViewsWithIds.put(R.id.clcityname, 12);
        sViewsWithIds.put(R.id.img_icon, 13);
        sViewsWithIds.put(R.id.tv_city_name, 14);
        sViewsWithIds.put(R.id.tvQh, 15);
        sViewsWithIds.put(R.id.tv_weather, 16);
        sViewsWithIds.put(R.id.ll_guide, 17);
        sViewsWithIds.put(R.id.clmddjj, 18);
        sViewsWithIds.put(R.id.llt_jj, 19);
        sViewsWithIds.put(R.id.tv_audio_desc, 20);
        sViewsWithIds.put(R.id.layout_audio, 21);
        sViewsWithIds.put(R.id.iv_audio, 22);
        sViewsWithIds.put(R.id.tv_time, 23);
        sViewsWithIds.put(R.id.llt_jj_view, 24);
        sViewsWithIds.put(R.id.layout_intro, 25);
        sViewsWithIds.put(R.id.intro_text, 26);
        sViewsWithIds.put(R.id.view_gredient_white, 27);
        sViewsWithIds.put(R.id.ll_intro_more, 28);
        sViewsWithIds.put(R.id.tv_check_all, 29);
        sViewsWithIds.put(R.id.mddview, 30);
        sViewsWithIds.put(R.id.flt_listen, 31);
        sViewsWithIds.put(R.id.flt_see, 32);
        sViewsWithIds.put(R.id.flt_exhibiton, 33);
        sViewsWithIds.put(R.id.view1, 34);
        sViewsWithIds.put(R.id.flt_impression, 35);
        sViewsWithIds.put(R.id.lltPl, 36);
        sViewsWithIds.put(R.id.llt_whjn, 37);
        sViewsWithIds.put(R.id.tvName, 38);
        sViewsWithIds.put(R.id.ll_more, 39);
        sViewsWithIds.put(R.id.tvAllComment, 40);
        sViewsWithIds.put(R.id.rclView, 41);
        sViewsWithIds.put(R.id.lltLoadMore, 42);
        sViewsWithIds.put(R.id.progressBar, 43);
        sViewsWithIds.put(R.id.loadingStateText, 44);
        sViewsWithIds.put(R.id.toolbar, 45);
        sViewsWithIds.put(R.id.rl_header, 46);
        sViewsWithIds.put(R.id.tv_title, 47);
        sViewsWithIds.put(R.id.imgXpl, 48);
    }

    public FragmentNavigateNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root once and returns the 49-slot array. This has
        // to happen before the private constructor runs, because the superclass constructor needs
        // every view as an argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentNavigateNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable objects are watched, matching
        // onFieldChange always returning false. Casts follow the superclass parameter order, not
        // slot order: clcityname is slot 12 and comes first, while swipeRefreshLayout is slot 0
        // and comes much later. A view of another type in the layout makes its cast throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[30]
            , (android.widget.ProgressBar) bindings[43]
            , (android.support.v7.widget.RecyclerView) bindings[41]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[45]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (com.jalvino.thailandtong.config.glide.JzvdStdVolumeAfterFullscreen) bindings[4]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[11]
            );
        // Clears the root view's plain tag once the views have been mapped.
        this.swipeRefreshLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Last step, after every field is assigned: sets the dirty flag and schedules the first
        // rebind.
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1 under the lock, then requests a rebind. A single bit is enough here,
     * since there are no separate expressions to mark.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever mDirtyFlags is nonzero. Right after construction it is 0x1, so this returns
     * true until executeBindings has run and reset it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and ignores the value, reporting true in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: with zero local fields nothing is observed, so no field change can trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, because there are no expressions to evaluate. The lock keeps this
     * write consistent with invalidateAll and hasPendingBindings running on other threads.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
