/*
 * Draws one numbered outdoor scenic-spot marker with a tap-to-open info window, and keeps its icon
 * animation in step with audio playback. The private constructor inflates the marker and info
 * window views, loads the thumbnail and registers with EventBus. The public constructor adds the
 * scale image view and the marker type. AudioEvent posts arrive in onEventMainThread, which
 * compares the event's parent, building and spot ids with this marker's first broadcast point and
 * calls startAnimation or endAnimation; both of these update isPlaying. play sends that point's
 * audio to AudioPlayManager, and remove detaches the view and drops the EventBus registration.
 */
package com.zennovex.peng.view.widget.marker;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.MathUtil;
import com.zennovex.peng.model.bean.response.AudioBean;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.presenter.audio.AudioUtil;
import com.zennovex.peng.presenter.scenic.MarkersManager;
import com.zennovex.peng.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.zennovex.peng.view.widget.subscaleview.SubsamplingScaleImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @desc: Marker与其关联的资源管理类
 */
public class OutDoorSpotMarker extends BaseMarker implements View.OnTouchListener {

    /**
     * Width ratio of the spot icon: 22 / 770 is about 0.0286.
     */
    public static final float SPOT_MARKER_WIDTH_RATIO = 22f / 770;//景点图标
    public static final float SPOT_MARKER_HEIGHT_RATIO = 0.03214286f;

    public static final float SPOT_INFO_WINDOW_WIDTH_RATIO = 0.4f;
    public static final float SPOT_INFO_WINDOW_HEIGHT_RATIO = 0.3f;

    /**
     * First broadcast point of the spot, or null when the spot has none; onEventMainThread returns
     * early and play shows a toast when it is null.
     */
    public BroadCastPointBean poi;

    private View outDoorMarker;
    private TextView numTV;

    private SubsamplingScaleImageView subScaleImageView;

    private ImageView spotThumbnail;

    private Activity activity;
    /**
     * Compared with the AudioEvent's parent and building ids and passed on to SpotPlayActivity and
     * AudioPlayManager; 0 until the constructor sets them.
     */
    private  int parentId=0;
    private  int buildingId=0;

    private ImageView markerIcon;
    /**
     * Bound to the looper of the thread that builds the marker; a message whose what is 0x42 hides
     * the info window.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0x42) {
                infoWindow.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Set by startAnimation and cleared by endAnimation; in onEventMainThread it decides whether a
     * matching event starts the animation or checks for the end of the track.
     */
    private boolean isPlaying = false;//是否在播放中

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private MarkersManager markersManager;
    private BroadCastPointBean introBroadCastBean;

    /**
     * Order matters: scenicSpotsBean must be assigned before initInfoWindow reads its broadcast
     * points, and the info window must be inflated before initInfoWindow looks up its thumbnail
     * view. Construction leaves the info window GONE and the marker registered with EventBus.
     */
    private OutDoorSpotMarker(Activity activity, int parentId, int buildingId, ScenicSpotsBean scenicSpotsBean, MarkersManager markersManager, BroadCastPointBean introBroadCastBean) {

        this.parentId=parentId;
        this.buildingId=buildingId;
        this.scenicSpotsBean = scenicSpotsBean;
        this.markersManager = markersManager;
        this.activity = activity;
        this.introBroadCastBean = introBroadCastBean;

        // Inflated without a parent, so the view shows only after a caller adds getRootView to a
        // layout.
        outDoorMarker = LayoutInflater.from(this.activity).inflate(R.layout.outdoor_spot_marker_layout, null);
        numTV = (TextView) outDoorMarker.findViewById(R.id.indexText);
        markerIcon = (ImageView) outDoorMarker.findViewById(R.id.markerImage);
        numTV.setText(String.valueOf(scenicSpotsBean.getIndex()));

        infoWindow = LayoutInflater.from(this.activity).inflate(R.layout.layout_info_window, null);

        initInfoWindow();

        infoWindow.setVisibility(View.GONE);
        outDoorMarker.setOnTouchListener(this);

        // The guard keeps a second register call off the same instance, since EventBus would
        // reject a duplicate subscriber. The registration is dropped while the view is detached
        // from its window.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        outDoorMarker.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(OutDoorSpotMarker.this)) {
                    EventBus.getDefault().register(OutDoorSpotMarker.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(OutDoorSpotMarker.this)) {
                    EventBus.getDefault().unregister(OutDoorSpotMarker.this);
                }
            }
        });

        // Only the first broadcast point is kept; a null or empty list leaves poi null.
        List<BroadCastPointBean> pois = scenicSpotsBean.getBroadcast_points();
        if (pois != null && pois.size() > 0) {
            poi = pois.get(0);
        }

    }

    /**
     * Runs the private constructor, then stores the scale view and tags the marker as
     * BaseMarker.MARKER_OUT.
     */
    public OutDoorSpotMarker(Activity activity, int parentId, int buildingId, ScenicSpotsBean scenicSpotsBean, MarkersManager markersManager, BroadCastPointBean introBroadCastBean, SubsamplingScaleImageView subScaleImageView) {
        this(activity, parentId,buildingId, scenicSpotsBean, markersManager, introBroadCastBean);
        this.subScaleImageView = subScaleImageView;
        this.activity = activity;

        marker_type = BaseMarker.MARKER_OUT;
    }

    /**
     * Stores this marker in the static SubsamplingScaleImageView.touchBasemarker, overwriting any
     * marker stored before. It returns false so the touch is not consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        SubsamplingScaleImageView.touchBasemarker = this;
        return false;

    }

    /**
     * The thumbnail loads from the first broadcast point's icon URL with memory and disk caching.
     * With no broadcast points the URL stays empty and the loader shows the configured empty-URI
     * image. A click opens SpotPlayActivity for this marker's parent and building ids.
     */
    private void initInfoWindow() {
        spotThumbnail = (ImageView) infoWindow.findViewById(R.id.iv_thumbnail);
        imageLoader = ImageLoader.getInstance();
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.bg_load_failed_rectangle)
                .showImageOnFail(R.mipmap.bg_load_failed_rectangle)
                .showImageOnLoading(R.mipmap.bg_loading_rectangle).build();
        String url = "";
        if (scenicSpotsBean.getBroadcast_points() != null && scenicSpotsBean.getBroadcast_points().size() > 0) {
            url = scenicSpotsBean.getBroadcast_points().get(0).getIcon_url();
        }
        imageLoader.displayImage(url, spotThumbnail, imageOptions);

        infoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                XLog.i("ycc","spogaoaa=="+parentId+"##"+buildingId);
                SpotPlayActivity.open(activity,SpotPlayActivity.OPENTYPE_FROMDETAIL,parentId,buildingId);

            }
        });
    }

    @Override
    public View getInfoView() {
        return infoWindow;
    }


    /**
     * EventBus calls this on the main thread for each posted AudioEvent. The first check ends the
     * animation when this marker is playing, was the previous track's spot, and the new track
     * belongs to another spot. The second check handles events for this spot: a marker that is not
     * playing starts animating, while a playing one ends once the play ratio from MathUtil.div
     * passes 0.95.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        if (poi == null) {
            return;
        }

        if (isPlaying && audioEvent.getExplainAudioBean().getPreAudioParentId() == parentId && audioEvent.getExplainAudioBean().getPreAudioBuildingId() == buildingId && audioEvent.getExplainAudioBean().getPreAudioSpotId() == poi.getScenic_spot_id()
                && audioEvent.getExplainAudioBean().getSpotId() != audioEvent.getExplainAudioBean().getPreAudioSpotId()) {
            endAnimation();
        }

        if (audioEvent.getExplainAudioBean().getParentId() == parentId &&audioEvent.getExplainAudioBean().getBuildingId() == buildingId && audioEvent.getExplainAudioBean().getSpotId() == poi.getScenic_spot_id()) {

            if (!isPlaying) {
                startAnimation();
            } else if (AudioService.mMediaPlayer != null) {
                int currentPosition = AudioService.mMediaPlayer.getCurrentPosition();
                int duration = AudioService.mMediaPlayer.getDuration();
                if (MathUtil.div(currentPosition, duration, 2) > 0.95) {
                    endAnimation();
                }
            }
        }

    }


    /**
     * Shows the no-broadcast toast when the spot has no broadcast point or AudioUtil finds no
     * audio for it. Otherwise it passes the point's ids, texts, icon and chosen audio URL to
     * AudioPlayManager with the "toggle" action, along with countryId and scenicName inherited
     * from BaseMarker.
     */
    public void play() {

        if (poi == null) {
            ToastUtil.showLongToast(activity, R.string.no_broadcast_data);
        } else {

            AudioBean audioBean = AudioUtil.getAudioBean(poi.getAudios(), poi.getScenic_id());

            if (audioBean == null) {
                ToastUtil.showLongToast(activity, R.string.no_broadcast_data);
            } else {
                XLog.i("ycc","asdfff2f=="+audioBean.getAudio_url());
                AudioPlayManager.play(activity, "toggle", countryId, parentId,buildingId, poi.getScenic_spot_id(), poi.getId(), scenicName, poi.getName(), poi.getIntro(), poi.getIcon_url(), audioBean.getAudio_url(), 2);
            }

        }

    }


    /**
     * Hiding uses INVISIBLE, so the hidden marker keeps its place in the layout; the info window
     * is left as it is.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            outDoorMarker.setVisibility(View.VISIBLE);
        } else {
            outDoorMarker.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Sets only the flag without changing the icon, so the next matching AudioEvent acts on this
     * value.
     */
    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public View getRootView() {
        return outDoorMarker;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * Removing the view detaches it, and the attach listener may already have unregistered the
     * marker; the isRegistered check keeps a second unregister from running.
     */
    @Override
    protected void remove(RelativeLayout parentView) {
        if (outDoorMarker != null && parentView != null) {
            parentView.removeView(outDoorMarker);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    //结束播放动画
    public void endPlay() {
        endAnimation();
    }

    /**
     * isPlaying is set first, then the frame animation drawable is swapped in. The cast relies on
     * marker_anim_drawable inflating to an AnimationDrawable.
     */
    @Override
    public void startAnimation() {

        isPlaying = true;

        //切换为帧动画
        markerIcon.setImageResource(R.drawable.marker_anim_drawable);

        AnimationDrawable animationDrawable = (AnimationDrawable) markerIcon.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops the frame animation if the icon holds one, then always switches to the played icon,
     * even when nothing was animating.
     */
    @Override
    public void endAnimation() {

        isPlaying = false;

        Drawable bd = markerIcon.getDrawable();
        if (bd != null && bd instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) bd;

            if (bd != null) {
                animationDrawable.stop();
            }
        }


        markerIcon.setImageResource(R.mipmap.icon_marker_played);
        // postInvalidate requests a redraw and may be called off the UI thread.
        markerIcon.postInvalidate();

    }
}
