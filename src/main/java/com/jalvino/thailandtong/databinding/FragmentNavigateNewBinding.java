/*
 * Declares typed, final references to the views of one layout, so fragment code can reach them
 * without looking each one up. A concrete subclass locates the views and passes them to the
 * protected constructor. That constructor hands the first three arguments to ViewDataBinding and
 * copies the views into the public fields. The class keeps no data and no listeners of its own:
 * the fields are only handles, and all state lives in the views they point to.
 */
package com.jalvino.thailandtong.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.glide.JzvdStdVolumeAfterFullscreen;

/**
 * Abstract: instances come only from a subclass that finds the views in an inflated hierarchy,
 * while this type carries the fields and the constructor that fills them.
 */
public abstract class FragmentNavigateNewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clcityname;

    @NonNull
    public final LinearLayout clmddjj;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgXpl;

    @NonNull
    public final TextView introText;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final ImageView ivheaderpic2;

    @NonNull
    public final LinearLayout layoutAudio;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final LinearLayout layoutPic;

    @NonNull
    public final LinearLayout layoutVideo;

    @NonNull
    public final LinearLayout llIntroMore;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final View lltJjView;

    @NonNull
    public final LinearLayout lltLoadMore;

    @NonNull
    public final LinearLayout lltPl;

    @NonNull
    public final TextView loadingStateText;

    @NonNull
    public final View mddview;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rclView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * In the shown subclass this is slot 0 of the mapped array, the root view the binding was
     * built on, rather than a child found by id.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topViewLoading;

    @NonNull
    public final TextView tvAllComment;

    @NonNull
    public final TextView tvAudioDesc;

    @NonNull
    public final TextView tvCheckAll;

    @NonNull
    public final TextView tvCityName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPicCount;

    @NonNull
    public final TextView tvQh;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVideoCount;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final JzvdStdVolumeAfterFullscreen videoplayer;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewGredientWhite;

    @NonNull
    public final View viewTransparent;

    /**
     * Parameters are positional and many share a type (over a dozen TextViews, several
     * LinearLayouts and FrameLayouts). A caller that swaps two of the same type still compiles but
     * wires the wrong view to a field. Any change to this list must be mirrored, in the same
     * order, in the subclass's super call.
     */
    protected FragmentNavigateNewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clcityname, LinearLayout clmddjj,
        FrameLayout fltExhibiton, FrameLayout fltImpression, FrameLayout fltListen,
        FrameLayout fltSee, ImageView imgIcon, ImageView imgXpl, TextView introText,
        ImageView ivAudio, ImageView ivheaderpic2, LinearLayout layoutAudio,
        FrameLayout layoutIntro, ConstraintLayout layoutMain, LinearLayout layoutPic,
        FrameLayout layoutTop, LinearLayout layoutVideo, LinearLayout llGuide,
        LinearLayout llIntroMore, LinearLayout llMore, LinearLayout lltJj, View lltJjView,
        LinearLayout lltLoadMore, LinearLayout lltPl, LinearLayout lltWhjn,
        TextView loadingStateText, View mddview, ProgressBar progressBar, RecyclerView rclView,
        RelativeLayout rlHeader, NestedScrollView scrollView, SwipeRefreshLayout swipeRefreshLayout,
        Toolbar toolbar, View topViewLoading, TextView tvAllComment, TextView tvAudioDesc,
        TextView tvCheckAll, TextView tvCityName, TextView tvName, TextView tvPicCount,
        TextView tvQh, TextView tvTime, TextView tvTitle, TextView tvVideoCount,
        TextView tvWeather, JzvdStdVolumeAfterFullscreen videoplayer, View view1,
        View viewGredientWhite, View viewTransparent) {
        // _localFieldCount tells the base class how many observable fields it may have to watch;
        // the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set once here, so a binding keeps the same view instances for
        // its whole life. The @NonNull marks are not checked, so a null argument would be stored
        // as is.
        this.clcityname = clcityname;
        this.clmddjj = clmddjj;
        this.imgIcon = imgIcon;
        this.imgXpl = imgXpl;
        this.introText = introText;
        this.ivAudio = ivAudio;
        this.ivheaderpic2 = ivheaderpic2;
        this.layoutAudio = layoutAudio;
        this.layoutMain = layoutMain;
        this.layoutPic = layoutPic;
        this.layoutVideo = layoutVideo;
        this.llIntroMore = llIntroMore;
        this.llMore = llMore;
        this.lltJjView = lltJjView;
        this.lltLoadMore = lltLoadMore;
        this.lltPl = lltPl;
        this.loadingStateText = loadingStateText;
        this.mddview = mddview;
        this.progressBar = progressBar;
        this.rclView = rclView;
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.topViewLoading = topViewLoading;
        this.tvAllComment = tvAllComment;
        this.tvAudioDesc = tvAudioDesc;
        this.tvCheckAll = tvCheckAll;
        this.tvCityName = tvCityName;
        this.tvName = tvName;
        this.tvPicCount = tvPicCount;
        this.tvQh = tvQh;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvVideoCount = tvVideoCount;
        this.tvWeather = tvWeather;
        this.videoplayer = videoplayer;
        this.view1 = view1;
        this.viewGredientWhite = viewGredientWhite;
        this.viewTransparent = viewTransparent;
    }
}
