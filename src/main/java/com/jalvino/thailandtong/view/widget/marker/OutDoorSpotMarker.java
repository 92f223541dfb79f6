/*
 * Shows an outdoor spot on the scenic map. It keeps a hidden info window with the spot thumbnail,
 * and tapping that window opens the spot play screen. A touch records this marker as the map's
 * touched marker, and museum markers also post a MarkerClickEvent with their position. play starts
 * the first broadcast point's audio through AudioPlayManager, either as a single toggle or as a
 * continuous list beginning at this point. While its view is attached, the marker listens on
 * EventBus and animates its icon as its audio plays.
 */
package com.jalvino.thailandtong.view.widget.marker;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.MathUtil;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.config.event.MarkerClickEvent;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.audio.AudioUtil;
import com.jalvino.thailandtong.presenter.scenic.MarkersManager;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.widget.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OutDoorSpotMarker extends BaseMarker implements View.OnTouchListener {
    private View outDoorMarker;
    private int parentId = 0;
    private int buildingId = 0;
    /**
     * When true, onTouch also posts a MarkerClickEvent, and play only turns the marker blue
     * without starting audio.
     */
    boolean fromMuseum = false;
    /**
     * Ordered audio list of the scenic area, used by play for continuous playback. It must be
     * non-null when that mode is on.
     */
    private ArrayList<ExplainAudioBean> scenicAudioList;
    private ImageView spotThumbnail;
    private boolean isPlaying = false;
    /**
     * Index sent with each MarkerClickEvent so the receiver can tell which museum marker was
     * touched.
     */
    public int position;


    /**
     * A Handler built without arguments binds to the looper of the creating thread, so the marker
     * must be built on a thread with a looper, normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 66) {
                infoWindow.setVisibility(View.GONE);

            }

        }
    };

    private Activity activity;
    private ImageView markerIcon;
    private ImageLoader imageLoader;
    public BroadCastPointBean poi;
    private TextView numTV;
    private DisplayImageOptions imageOptions;


    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Private so that every marker also receives the audio list and MARKER_OUT through the public
     * constructor.
     */
    private OutDoorSpotMarker(Activity activity, final int parentId, final int worldId, ScenicSpotsBean bean, MarkersManager manager, BroadCastPointBean pointBean) {
        this.parentId = parentId;
        this.buildingId = worldId;
        this.scenicSpotsBean = bean;
        this.activity = activity;

        // Must-listen and museum spots share the room layout, which has a text label. Museum spots
        // show their name there instead of the must-listen text.
        if (bean.getMust_listen() == 1 || bean.isFrom_museum()) {
            outDoorMarker = LayoutInflater.from(this.activity).inflate(R.layout.layout_marker_room, null);

            TextView imageView = (TextView) outDoorMarker.findViewById(R.id.imageView);
            imageView.setText("必听");
            if (bean.isFrom_museum()) {
                imageView.setText(bean.getName());
            }
        } else {
            outDoorMarker = LayoutInflater.from(
                    this.activity).inflate(R.layout.outdoor_spot_marker_layout, null);
        }
        numTV = (TextView) outDoorMarker.findViewById(R.id.indexText);
        markerIcon = (ImageView) outDoorMarker.findViewById(R.id.markerImage);
        // An index of 0 shows a blank space instead of the number.
        if (bean.getIndex() == 0) {
            numTV.setText(" ");
        } else {
            numTV.setText(String.valueOf(bean.getIndex()));
        }


        // Created hidden; the map decides when to show it through getInfoView.
        infoWindow = LayoutInflater.from(this.activity).inflate(R.layout.layout_info_window, null);
        initInfoWindow();
        infoWindow.setVisibility(View.GONE);


        outDoorMarker.setOnTouchListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {//用于接受播放事件的state
            EventBus.getDefault().register(this);
        }
        // Keeps the EventBus registration in step with the view: the marker is unregistered while
        // detached and registered again on reattach.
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
        // Only the first broadcast point is used. With none, poi stays null, audio events are
        // ignored and play shows a no-data toast.
        List<BroadCastPointBean> broadcast_points = bean.getBroadcast_points();
        if (broadcast_points != null && broadcast_points.size() > 0) {
            this.poi = broadcast_points.get(0);
        }
    }


    public OutDoorSpotMarker(Activity activity, final int parentId, final int worldId, ScenicSpotsBean bean,
                             MarkersManager manager, BroadCastPointBean pointBean, SubsamplingScaleImageView scaleImageView, ArrayList<ExplainAudioBean> scenicAudioList) {
        this(activity, parentId, worldId, bean, manager, pointBean);
        this.activity = activity;
        this.scenicAudioList = scenicAudioList;
        marker_type = MARKER_OUT;


    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The field is static, so only the most recently touched marker is kept.
        SubsamplingScaleImageView.touchBasemarker = this;
        if (fromMuseum) {
            MarkerClickEvent markerClickEvent = new MarkerClickEvent();
            markerClickEvent.setScenicSpotsBean(scenicSpotsBean);
            markerClickEvent.setPosition(position);
            EventBus.getDefault().post(markerClickEvent);
        }
        // Returning false leaves the gesture to the map view.
        return false;
    }


    private void initInfoWindow() {
        spotThumbnail = (ImageView) infoWindow.findViewById(R.id.iv_thumbnail);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder bulider = new DisplayImageOptions.Builder();
        // 设置要加载的图片是否缓存在内存中
        bulider.cacheInMemory(true);
        // 设置要加载的图片是否缓存在SD卡中
        bulider.cacheOnDisk(true);
        bulider.showImageForEmptyUri(R.mipmap.bg_load_failed_rectangle);
        bulider.showImageOnFail(R.mipmap.bg_load_failed_rectangle);
        bulider.imageScaleType(ImageScaleType.NONE);
        bulider.showImageOnLoading(R.mipmap.bg_loading_rectangle);

        imageOptions = bulider.build();


        String url = "";
        if (scenicSpotsBean.getBroadcast_points() != null && scenicSpotsBean.getBroadcast_points().size() > 0) {
            BroadCastPointBean broadCastPointBean = scenicSpotsBean.getBroadcast_points().get(0);
            url = broadCastPointBean.getIcon_url();
        }
        imageLoader.displayImage(url, spotThumbnail, imageOptions);
        // The tap opens the play screen for the parent and building, with no point id passed.
        infoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XLog.i("ycc","spogaoaa=="+parentId+"##"+buildingId);
                SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROMDETAIL, parentId, buildingId);
            }
        });

    }

    @Override
    public View getInfoView() {
        return infoWindow;
    }


    /**
     * Called by EventBus on the main thread. The first check ends the animation when the previous
     * audio was this spot and playback has moved to another spot. The second check handles events
     * for this spot itself. It starts the animation when the spot is not playing. When it is
     * playing, it ends the animation once the position-to-duration ratio exceeds 0.95, for example
     * position 58000 of duration 60000.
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
     * Shows the marker as played. Museum markers also get the blue label background.
     */
    public void setIconBlue() {

        markerIcon.setImageResource(R.mipmap.icon_marker_played);
        markerIcon.postInvalidate();
        if (scenicSpotsBean.isFrom_museum()) {
            TextView imageView = (TextView) outDoorMarker.findViewById(R.id.imageView);
            imageView.setBackgroundResource(R.drawable.blue_bg_drawable);

        }


    }

    /**
     * Shows the marker as unplayed. Museum markers also get the green label background.
     */
    public void setIconGreen() {

        markerIcon.setImageResource(R.mipmap.marker_0);
        markerIcon.postInvalidate();
        if (scenicSpotsBean.isFrom_museum()) {
            TextView imageView = (TextView) outDoorMarker.findViewById(R.id.imageView);
            imageView.setBackgroundResource(R.drawable.green_bg_drawable);

        }


    }


    /**
     * Museum markers only change color here. Other markers need a broadcast point with a playable
     * audio, otherwise play stops after a no-data toast.
     */
    public void play() {
        if (fromMuseum) {
            setIconBlue();
        } else {
            if (poi == null) {
                ToastUtil.showLongToast(activity, R.string.no_broadcast_data);
                return;
            }
            // Picks one AudioBean from the point's audios for the point's scenic id. A null result
            // means there is nothing to play.
            AudioBean audioBean = AudioUtil.getAudioBean(poi.getAudios(), poi.getScenic_id());
            if (audioBean == null) {
                ToastUtil.showLongToast(activity, R.string.no_broadcast_data);
                return;
            }
            XLog.i("ycc", "asdfff2f==" + audioBean.getAudio_url());

            // With continuous play off for this parent, the tap toggles just this point's audio.
            if (!SPUtil.getContinuouslyPlay(activity, parentId)) {
                AudioPlayManager.play(activity, "toggle", countryId, parentId, buildingId, poi.getScenic_spot_id(), poi.getId(), scenicName, poi.getName(), poi.getIntro(), poi.getIcon_url(), audioBean.getAudio_url(), 2);
            } else {
                ExoAudioPlayer mExoMediaPlayer = AudioService.mMediaPlayer;
                // If the player already holds this URL, the call with the extra true argument
                // toggles it instead of restarting the list.
                if (mExoMediaPlayer != null && mExoMediaPlayer.getUrl() != null && mExoMediaPlayer.getUrl().equals(audioBean.getAudio_url())) {// 正在播放


                    AudioPlayManager.play(activity, "toggle", countryId, parentId, buildingId, poi.getScenic_spot_id(), poi.getId(), scenicName, poi.getName(), poi.getIntro(), poi.getIcon_url(), audioBean.getAudio_url(), 2, true);
                } else {// 停止/等待播放


                    // Works on a copy so that scenicAudioList keeps every entry for later taps.
                    // For example, with broadcast ids 4, 7 and 9 and a poi id of 7, entry 4 is
                    // removed and 7 and 9 are played. If no entry matches, every entry is removed
                    // and nothing is played.
                    ArrayList<ExplainAudioBean> scenicAudioList2 = new ArrayList<>();
                    scenicAudioList2.addAll(scenicAudioList);
                    Iterator<ExplainAudioBean> iterator = scenicAudioList2.iterator();
                    while (iterator.hasNext()) {//去掉当前点之前的条目，从当前点开始连续播放
                        ExplainAudioBean contentItem = iterator.next();

                        int broadcastId = contentItem.getBroadcastId();

                        if (broadcastId == poi.getId()) {//找到已点击的点
                            AudioPlayManager.playScenicAudioList(activity, scenicAudioList2);
                            break;
                        }
                        iterator.remove();
                    }

                }
            }
        }


    }


    /**
     * INVISIBLE hides the marker but keeps its place in the layout.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            outDoorMarker.setVisibility(View.VISIBLE);

        } else {
            outDoorMarker.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getRootView() {
        return outDoorMarker;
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
     * Leaves the index text blue, so it keeps marking the spot as played.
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


    /**
     * Set after construction; it changes what both onTouch and play do.
     */
    public void setFromMuseum(boolean fromMuseum) {
        this.fromMuseum = fromMuseum;
    }
}
