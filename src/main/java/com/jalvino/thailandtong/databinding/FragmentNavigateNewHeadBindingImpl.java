/*
 * Builds the binding for this second layout. mapBindings fills a 67-slot array with the root and
 * every view that has an id in the static map. The private constructor then casts each slot into
 * the superclass's positional parameters. After the fields are set, it clears two view tags,
 * attaches itself to the root and marks itself dirty. No variables or expressions are bound, so
 * binding reduces to one dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.jalvino.thailandtong.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennovex.peng.R;

public class FragmentNavigateNewHeadBindingImpl extends FragmentNavigateNewHeadBinding {

    /**
     * Null: no included layouts are tracked by this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-to-slot map covers slots 2 to 66 with no gaps. Slot 0 is the root (layoutMain, a
        // ConstraintLayout), and slot 1 is layoutList, which mapBindings fills without an id entry
        // here. There are 67 slots in all, so a new view takes slot 67 and the count passed to
        // mapBindings rises to 68.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_nothing, 2);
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
        sViewsWithIds.put(R.id.llt_whjn, 31);
        sViewsWithIds.put(R.id.tvTitleCulture, 32);
        sViewsWithIds.put(R.id.rv_whjn, 33);
        sViewsWithIds.put(R.id.view1, 34);
        sViewsWithIds.put(R.id.cltbjlt, 35);
        sViewsWithIds.put(R.id.layoutScenic, 36);
        sViewsWithIds.put(R.id.rv_title, 37);
        sViewsWithIds.put(R.id.view, 38);
        sViewsWithIds.put(R.id.rv_type, 39);
        sViewsWithIds.put(R.id.rv_type2, 40);
        sViewsWithIds.put(R.id.rv_list, 41);
        sViewsWithIds.put(R.id.ll_checkall, 42);
        sViewsWithIds.put(R.id.scenicloadingView, 43);
        sViewsWithIds.put(R.id.llt_whjn2, 44);
        sViewsWithIds.put(R.id.tv_modularname, 45);
        sViewsWithIds.put(R.id.flt, 46);
        sViewsWithIds.put(R.id.iv_map, 47);
        sViewsWithIds.put(R.id.mapLoadingView, 48);
        sViewsWithIds.put(R.id.cltpgwx, 49);
        sViewsWithIds.put(R.id.view2, 50);
        sViewsWithIds.put(R.id.llt_learn, 51);
        sViewsWithIds.put(R.id.tv_gwx, 52);
        sViewsWithIds.put(R.id.tvXMore, 53);
        sViewsWithIds.put(R.id.cltgwx, 54);
        sViewsWithIds.put(R.id.imgBarBg, 55);
        sViewsWithIds.put(R.id.barrageViewnew, 56);
        sViewsWithIds.put(R.id.gwxLoadingView, 57);
        sViewsWithIds.put(R.id.tv_fqht, 58);
        sViewsWithIds.put(R.id.llt_listen, 59);
        sViewsWithIds.put(R.id.tv_ttj, 60);
        sViewsWithIds.put(R.id.tv_museum_more, 61);
        sViewsWithIds.put(R.id.rv_listen, 62);
        sViewsWithIds.put(R.id.lltPl, 63);
        sViewsWithIds.put(R.id.tvName, 64);
        sViewsWithIds.put(R.id.ll_more, 65);
        sViewsWithIds.put(R.id.tvAllComment, 66);
    }

    public FragmentNavigateNewHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 67 equals the highest slot, 66, plus one; it must grow whenever a slot is
        // added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private FragmentNavigateNewHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, then one cast per slot in superclass parameter order. For example,
        // the first view argument is slot 56 (the BarrageView), and slot 0, the root, arrives as
        // layoutMain. A slot whose view has another type in the layout throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (com.jalvino.thailandtong.view.widget.BarrageView) bindings[56]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[35]
            , (android.support.constraint.ConstraintLayout) bindings[54]
            , (android.support.constraint.ConstraintLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[46]
            , (android.view.View) bindings[57]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[44]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[41]
            , (android.support.v7.widget.RecyclerView) bindings[62]
            , (android.support.v7.widget.RecyclerView) bindings[37]
            , (android.support.v7.widget.RecyclerView) bindings[39]
            , (android.support.v7.widget.RecyclerView) bindings[40]
            , (android.support.v7.widget.RecyclerView) bindings[33]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[53]
            , (com.jalvino.thailandtong.config.glide.JzvdStdVolumeAfterFullscreen) bindings[4]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[11]
            );
        // Clears the tags of the two views that have no id entry in the map: layoutList in slot 1
        // and the root layoutMain in slot 0.
        this.layoutList.setTag(null);
        this.layoutMain.setTag(null);
        // Ties this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Runs last, once every field is assigned: marks the binding dirty and schedules its first
        // rebind.
        invalidateAll();
    }

    /**
     * Writes 0x1 to the flag under the instance lock, then asks the base class for a rebind; the
     * lock is released before requestRebind is called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts as all ones from its initializer; overwriting it with the single
                // bit 0x1 still counts as dirty for hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the lock: a value of 0x1 after construction gives true, and 0 after
     * executeBindings gives false.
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
     * Returns true for any id and keeps nothing, so setting a variable never changes what is
     * shown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * False for every field: the constructor passed 0 local fields, so no observable is
     * registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0 and does nothing else, as there is no bound expression to evaluate.
     * After this, hasPendingBindings returns false until invalidateAll runs again.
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
