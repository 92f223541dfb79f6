/*
 * Declares final handles to fourteen views of another layout, most of them typed as plain View. A
 * subclass passes in every mapped view through the protected constructor. The constructor hands
 * the first three arguments to ViewDataBinding and copies the fourteen into the public fields that
 * callers use.
 */
package com.jalvino.thailandtong.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.glide.JzvdStdVolumeAfterFullscreen;
import com.jalvino.thailandtong.view.widget.BarrageView;

public abstract class FragmentNavigateNewHeadBinding extends ViewDataBinding {
    @NonNull
    public final View gwxLoadingView;

    @NonNull
    public final FrameLayout layoutList;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final View lltJjView;

    @NonNull
    public final View mapLoadingView;

    @NonNull
    public final View mddview;

    /**
     * Like most fields here it is typed as plain View, so callers get only View methods such as
     * visibility changes from it, not a subtype's API.
     */
    @NonNull
    public final View rlNothing;

    @NonNull
    public final View scenicloadingView;

    @NonNull
    public final View topViewLoading;

    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View viewGredientWhite;

    @NonNull
    public final View viewTransparent;

    /**
     * The subclass passes one view per mapped slot, positionally. Many share a type (six
     * RecyclerViews, eighteen TextViews), so reordering either list still compiles but assigns the
     * wrong view to a parameter.
     */
    protected FragmentNavigateNewHeadBinding(Object _bindingComponent,
        View _root, int _localFieldCount, BarrageView barrageViewnew, ConstraintLayout clcityname,
        LinearLayout clmddjj, LinearLayout cltbjlt, ConstraintLayout cltgwx,
        ConstraintLayout cltpgwx, FrameLayout flt, View gwxLoadingView, ImageView imgBarBg,
        ImageView imgIcon, TextView introText, ImageView ivAudio, ImageView ivMap,
        ImageView ivheaderpic2, LinearLayout layoutAudio, FrameLayout layoutIntro,
        FrameLayout layoutList, ConstraintLayout layoutMain, LinearLayout layoutPic,
        LinearLayout layoutScenic, FrameLayout layoutTop, LinearLayout layoutVideo,
        LinearLayout llCheckall, LinearLayout llGuide, LinearLayout llIntroMore,
        LinearLayout llMore, LinearLayout lltJj, View lltJjView, LinearLayout lltLearn,
        LinearLayout lltListen, LinearLayout lltPl, LinearLayout lltWhjn, LinearLayout lltWhjn2,
        View mapLoadingView, View mddview, View rlNothing, RecyclerView rvList,
        RecyclerView rvListen, RecyclerView rvTitle, RecyclerView rvType, RecyclerView rvType2,
        RecyclerView rvWhjn, View scenicloadingView, View topViewLoading, TextView tvAllComment,
        TextView tvAudioDesc, TextView tvCheckAll, TextView tvCityName, TextView tvFqht,
        TextView tvGwx, TextView tvModularname, TextView tvMuseumMore, TextView tvName,
        TextView tvPicCount, TextView tvQh, TextView tvTime, TextView tvTitleCulture,
        TextView tvTtj, TextView tvVideoCount, TextView tvWeather, TextView tvXMore,
        JzvdStdVolumeAfterFullscreen videoplayer, View view, View view1, View view2,
        View viewGredientWhite, View viewTransparent) {
        // The shown subclass passes 0 local fields, so the base class watches no observable
        // objects.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is set once, so its view reference stays the same for the binding's life;
        // @NonNull is not enforced here.
        this.gwxLoadingView = gwxLoadingView;
        this.layoutList = layoutList;
        this.layoutMain = layoutMain;
        this.lltJjView = lltJjView;
        this.mapLoadingView = mapLoadingView;
        this.mddview = mddview;
        this.rlNothing = rlNothing;
        this.scenicloadingView = scenicloadingView;
        this.topViewLoading = topViewLoading;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.viewGredientWhite = viewGredientWhite;
        this.viewTransparent = viewTransparent;
    }

}
