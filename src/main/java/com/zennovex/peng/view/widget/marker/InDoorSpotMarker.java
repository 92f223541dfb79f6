/*
 * Marker for a spot inside a building: it shows the spot's index on a small icon, opens a detail
 * screen when tapped, and animates the icon while audio for its first broadcast point plays. Audio
 * updates arrive as AudioEvent posts on the default EventBus. Each event is matched against
 * parentId, buildingId and that point's spot id to decide whether to start or stop the animation.
 * isPlaying is the state shared by the event handler and startAnimation/endAnimation, and remove
 * detaches the view and drops the bus registration.
 */
package com.zennovex.peng.view.widget.marker;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioEvent;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.MathUtil;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.FloorBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.view.activity.scenic.scenicdetails.FloorDetailActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicSpotsActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InDoorSpotMarker extends BaseMarker implements View.OnClickListener {
    private Activity activity;
    private View indoorMarkerView;
    private int parentId;
    private int buildingId;
    private ImageView markerIcon;
    private TextView numTV;
    private ScenicDetailBean scenicDetailBean;
    /**
     * First broadcast point of the spot, or null when it has none; audio events are ignored while
     * it is null.
     */
    public BroadCastPointBean poi;
    /**
     * Within this class spotId is only passed to ScenicSpotsActivity on click; audio matching uses
     * the broadcast point's own spot id instead.
     */
    public InDoorSpotMarker(Activity activity, int parentId, int buildingId, int spotId, ScenicSpotsBean bean, ScenicDetailBean scenicDetailBean) {
        this.activity = activity;
        this.parentId = parentId;
        this.buildingId = buildingId;
        this.spotId = spotId;
        this.scenicSpotsBean = bean;
        this.scenicDetailBean = scenicDetailBean;
        // Inflated with no parent, so the XML root's layout params are not applied until the view
        // is added to a layout.
        indoorMarkerView = LayoutInflater.from(activity).inflate(R.layout.layout_marker_room, null);
        markerIcon = (ImageView) indoorMarkerView.findViewById(R.id.markerImage);
        numTV = (TextView) indoorMarkerView.findViewById(R.id.indexText);
        // valueOf makes the index display as text instead of being taken as a string resource id
        // by setText(int).
        numTV.setText(String.valueOf(bean.getIndex()));
        indoorMarkerView.setOnClickListener(this);
        // Registers for audio events; onEventMainThread only runs while this marker stays
        // registered on the default bus, which it leaves while its view is detached from the window.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registration follows the view's window attachment, and the isRegistered checks keep the
        // marker from registering twice.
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
        // Only the first point is tracked; further broadcast points of the spot never drive the
        // animation.
        List<BroadCastPointBean> pois = bean.getBroadcast_points();
        if (pois != null && pois.size() > 0) {
            poi = pois.get(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Inside type 2 opens the floor detail for the first nested scenic entry; any other type
        // opens the spot's own page with its name.
        if(scenicSpotsBean.getInside_type() == 2){
            FloorDetailActivity.open(activity,parentId,scenicSpotsBean.getInside_scenic().get(0).getScenic_id(),false);
        }else{
            ScenicSpotsActivity.open(activity, parentId, buildingId, spotId, scenicSpotsBean.getName());
        }
    }

    @Override
    public View getInfoView() {
        return null;
    }

    @Override
    public View getRootView() {
        return indoorMarkerView;
    }

    @Override
    protected void remove(RelativeLayout parentView) {
        if (indoorMarkerView != null && parentView != null) {
            parentView.removeView(indoorMarkerView);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public int getSpotId() {
        return spotId;
    }

    public void setSpotId(int spotId) {
        this.spotId = spotId;
    }

    private int spotId;
    private boolean isPlaying = false;

    /**
     * Runs on the main thread for each AudioEvent posted while registered. It first handles the
     * previously playing audio, then the current one, both matched by parent, building and spot
     * ids.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        if (poi == null) {
            return;
        }
        if (isPlaying) {//停止前一个的动画
            if (audioEvent.getExplainAudioBean().getPreAudioParentId() == parentId &&
                    audioEvent.getExplainAudioBean().getPreAudioBuildingId() == buildingId &&
                    audioEvent.getExplainAudioBean().getPreAudioSpotId() == poi.getScenic_spot_id()) {
                // If the previous and current spot are the same, the same audio is continuing, so
                // the animation keeps running.
                if (audioEvent.getExplainAudioBean().getSpotId() != audioEvent.getExplainAudioBean().getPreAudioSpotId()) {
                    this.endAnimation();
                }
            }
        }
        if (audioEvent.getExplainAudioBean().getParentId() == parentId &&
                audioEvent.getExplainAudioBean().getBuildingId() == buildingId &&
                audioEvent.getExplainAudioBean().getSpotId() == poi.getScenic_spot_id()) {
            if (!isPlaying) this.startAnimation();//未播放,开启动画
            else if (AudioService.mMediaPlayer != null) {
                // Already animating: playback position and duration come from the shared static
                // player; if it is null, nothing changes.
                int currentPosition = AudioService.mMediaPlayer.getCurrentPosition();
                int duration = AudioService.mMediaPlayer.getDuration();
                // Ends the animation near the end of the track. For example, 58000 of 60000 ms
                // gives about 0.97, which exceeds 0.95.
                if (MathUtil.div(currentPosition, duration, 2) > 0.95) {
                    this.endAnimation();
                }
            }
        }
    }

    /**
     * Always leaves the played icon, so a spot whose audio was heard stays marked after stopping.
     */
    @Override
    public void endAnimation() {
        isPlaying = false;
        Drawable bd = markerIcon.getDrawable();
        // Stops only if the icon currently holds an animation; after an earlier end it holds the
        // static played image.
        if (bd != null && bd instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) bd;
            if (bd != null) {
                animationDrawable.stop();
            }
        }
        markerIcon.setImageResource(R.mipmap.icon_marker_played);
        markerIcon.postInvalidate();
    }

    @Override
    public void startAnimation() {
        isPlaying = true;
        markerIcon.setImageResource(R.drawable.marker_anim_drawable);
        AnimationDrawable animationDrawable = (AnimationDrawable) markerIcon.getDrawable();
        animationDrawable.start();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // GONE removes the marker from layout as well as hiding it.
            indoorMarkerView.setVisibility(View.VISIBLE);
        } else {
            indoorMarkerView.setVisibility(View.GONE);
        }
    }

}
