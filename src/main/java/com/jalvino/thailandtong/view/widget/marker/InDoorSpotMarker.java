/*
 * Shows an indoor spot on a building map as a room marker with the spot's index, and opens either
 * the floor detail screen or the spot screen when tapped. While its view is attached it listens on
 * EventBus for AudioEvent. It animates its icon while the audio of its first broadcast point
 * plays, then switches to the played icon. An event belongs to this marker only when parentId,
 * buildingId and the point's scenic spot id all match.
 */
package com.jalvino.thailandtong.view.widget.marker;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.MathUtil;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.FloorBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.FloorDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicSpotsActivity;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InDoorSpotMarker extends BaseMarker implements View.OnClickListener {

    private View indoorMarkerView;
    private int parentId;
    private int buildingId;
    private TextView tipTv;
    private ImageView markerIcon;
    /**
     * True between startAnimation and endAnimation. onEventMainThread uses it to decide whether an
     * event starts the animation or may end it.
     */
    private boolean isPlaying = false;
    private int spotId;
    private Activity activity;
    private TextView numTV;
    /**
     * First broadcast point of the spot, or null when the spot has none. Audio events are matched
     * against its scenic spot id.
     */
    public BroadCastPointBean poi;
    int countryId;

    public InDoorSpotMarker(Activity activity, int parentId, int buildingId, int spotId, ScenicSpotsBean detailsBean, ScenicDetailBean bean) {
        this.activity = activity;
        this.parentId = parentId;
        this.buildingId = buildingId;
        this.spotId = spotId;
        this.scenicSpotsBean = detailsBean;
        // bean and its country must be non-null here, otherwise the constructor throws.
        countryId=bean.getCountry().getId();

        indoorMarkerView = LayoutInflater.from(activity).inflate(R.layout.layout_marker_room, null);
        markerIcon = (ImageView) indoorMarkerView.findViewById(R.id.markerImage);
        numTV = (TextView) indoorMarkerView.findViewById(R.id.indexText);
        numTV.setText(String.valueOf(detailsBean.getIndex()));
        tipTv = (TextView) indoorMarkerView.findViewById(R.id.imageView);
        // Only a must_listen value of 1 replaces the layout's own tip text.
        if (detailsBean.getMust_listen() == 1) {
            tipTv.setText("更多/必听");
        }

        indoorMarkerView.setOnClickListener(this);
        // Registered so audio events reach onEventMainThread, dropped while the view is detached
        // from its window; the guard avoids a duplicate-registration error from EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        indoorMarkerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(InDoorSpotMarker.this)) {
                    EventBus.getDefault().register(InDoorSpotMarker.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(InDoorSpotMarker.this)) {
                    EventBus.getDefault().unregister(InDoorSpotMarker.this);
                }
            }
        });

        // A null or empty list leaves poi null, and then onEventMainThread ignores every event.
        List<BroadCastPointBean> broadcastPoints = detailsBean.getBroadcast_points();
        if (broadcastPoints != null && broadcastPoints.size() > 0) {
            poi = broadcastPoints.get(0);
        }

    }

    @Override
    public View getInfoView() {
        return null;
    }

    /**
     * Spots with inside_type 2 open the floor view of their first inside scenic, so that list must
     * be non-empty for them. Every other type opens the spot screen with this marker's ids, name
     * and country.
     */
    @Override
    public void onClick(View view) {
        if (scenicSpotsBean.getInside_type() == 2) {
            FloorBean floorBean = scenicSpotsBean.getInside_scenic().get(0);
            FloorDetailActivity.open(activity, parentId, floorBean.getScenic_id(), 0, 0, 0, false);


        } else {
            ScenicSpotsActivity.open(activity, parentId, buildingId, spotId, scenicSpotsBean.getName(), countryId);
        }

    }

    @Override
    public View getRootView() {
        return indoorMarkerView;
    }


    /**
     * Called by EventBus on the main thread. The first check ends the animation when the previous
     * audio was this spot and playback has moved to another spot. The second check handles events
     * for this spot itself. It starts the animation if the spot is not yet playing. Otherwise it
     * ends the animation once the position-to-duration ratio exceeds 0.95, for example position
     * 58000 of duration 60000.
     */
    public void onEventMainThread(AudioEvent event) {
        if (poi == null) return;       //poi 有可能为空

        if (isPlaying
                && event.getExplainAudioBean().getPreAudioParentId() == parentId
                && event.getExplainAudioBean().getPreAudioBuildingId() == buildingId &&
                event.getExplainAudioBean().getPreAudioSpotId() == poi.getScenic_spot_id() &&
                event.getExplainAudioBean().getSpotId() != event.getExplainAudioBean().getPreAudioSpotId()) {

            endAnimation();

        }
        if (event.getExplainAudioBean().getParentId() == parentId
                && event.getExplainAudioBean().getBuildingId() == buildingId &&
                event.getExplainAudioBean().getSpotId() == poi.getScenic_spot_id()) {
            if (!isPlaying) {
                startAnimation();
            } else {
                ExoAudioPlayer exoAudioPlayer = AudioService.mMediaPlayer;
                if (exoAudioPlayer != null && MathUtil.div(exoAudioPlayer.getCurrentPosition(), exoAudioPlayer.getDuration(), 2) > 0.95) {
                    endAnimation();
                }

            }


        }
    }

    /**
     * The text color set by startAnimation is not restored, so the index stays blue after
     * playback.
     */
    public void endAnimation() {
        isPlaying = false;
        Drawable draw = markerIcon.getDrawable();
        if (draw != null && draw instanceof AnimationDrawable) {
            AnimationDrawable animDraw = (AnimationDrawable) draw;
            if (animDraw != null) {
                animDraw.stop();
            }
        }
        markerIcon.setImageResource(R.mipmap.icon_marker_played);
        markerIcon.postInvalidate();

    }


    public void startAnimation() {
        isPlaying = true;

        // The cast on the next line needs this resource to be an AnimationDrawable.
        markerIcon.setImageResource(R.drawable.marker_anim_drawable);
        AnimationDrawable anim = (AnimationDrawable) markerIcon.getDrawable();
        anim.start();
        numTV.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));


    }


    /**
     * GONE also takes the marker out of the layout.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            indoorMarkerView.setVisibility(View.VISIBLE);

        } else {
            indoorMarkerView.setVisibility(View.GONE);
        }
    }

}
