/*
 * Animates one AMap marker according to audio-guide playback events. The constructor stores the
 * marker and building id, takes the first broadcast point of the ScenicSpotsBean attached to the
 * marker, and registers with EventBus. Each AudioEvent is checked against the building id and that
 * point's scenic spot id. A match starts a four-frame icon animation and shows the info window,
 * which the handler hides 4500 ms later. Moving to another spot, or reaching the end of the
 * current clip, swaps in a single played icon. isPlaying keeps start and stop from repeating, and
 * onDestroy must be called to unregister.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.jalvino.thailandtong.component.utils.base.MathUtil;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * marker的管理类
 */

public class AMapMarkerManager {
    private Activity activity;
    private LayoutInflater inflater;
    private Marker marker;
    /**
     * Stays null when the marker's object is not a ScenicSpotsBean or has no broadcast points, and
     * then onEventMainThread ignores every event.
     */
    public BroadCastPointBean poi=null;
    /**
     * Compared with both the current and the previous building id carried by each event.
     */
    private int buildingId;
    /**
     * Becomes "more" only when the marker title equals 更多, which makes every icon use
     * layout_marker_room_map instead of layout_marker.
     */
    private String markerType="normal";
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, and it only reacts to what == 3, which showMarkerInfoWindow posts.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==3){
                // Skips the hide when the window was already closed during the 4500 ms delay.
                if (marker.isInfoWindowShown()){
                    marker.hideInfoWindow();
                }
            }
        }
    };
    /**
     * True from startMarkerPlay until stopMarkerPlay, so repeated matching events do not restart
     * the animation.
     */
    private boolean isPlaying=false;

    public AMapMarkerManager(Activity activity,int index,int buildingId,Marker marker){
        // If inflation setup throws, inflater stays null and both startMarkerPlay and
        // stopMarkerPlay return early, leaving the icon unchanged.
        try {
            inflater=LayoutInflater.from(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
        this.activity=activity;
        this.marker=marker;
        this.buildingId=buildingId;
        // Registering in the constructor keeps this manager reachable through EventBus, along with
        // the Activity and Marker it holds, until onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Only a ScenicSpotsBean object yields a poi; any other attached object leaves this
        // manager inert.
        if (marker.getObject() instanceof ScenicSpotsBean){
            ScenicSpotsBean scenicSpotsBean=(ScenicSpotsBean)marker.getObject();
            XLog.i("ycc","asdfasdfa=="+scenicSpotsBean.getName());
            List<BroadCastPointBean> broadcast_points=scenicSpotsBean.getBroadcast_points();
            if (broadcast_points!=null&&broadcast_points.size()>0){
                poi=broadcast_points.get(0);
            }
        }
        if (marker.getTitle().equals("更多")){
            markerType="more";
        }
    }

    /**接收到audio事件时候
     *
     * @param audioEvent
     */
    public void onEventMainThread(AudioEvent audioEvent){
        // Without a poi there is no spot id to match, so the event is dropped.
        if (poi==null){
            return;
        }
        // Stop case: this marker was playing, the event names this building and spot as the
        // previous audio, and the new spot differs. For building 5, spot 12, an event with
        // previous 5/12 and current spot 13 stops it, and the check below then fails because 13 is
        // not 12.
        if (isPlaying){
            if (audioEvent.getExplainAudioBean().getPreAudioBuildingId()==buildingId&&audioEvent.getExplainAudioBean().getPreAudioSpotId()==poi.getScenic_spot_id()
                    &&audioEvent.getExplainAudioBean().getSpotId()!=audioEvent.getExplainAudioBean().getPreAudioSpotId()){
                stopMarkerPlay();
            }
        }

        // The first matching event starts the animation. Later matching events while playing act
        // as progress ticks that can end it.
        if (audioEvent.getExplainAudioBean().getBuildingId()==buildingId&&audioEvent.getExplainAudioBean().getSpotId()==poi.getScenic_spot_id()){
            if (!isPlaying){
                startMarkerPlay();
                showMarkerInfoWindow();
            }else {
                // The player is a static shared field and may be null. Reading div as position
                // over duration at scale 2, 58000 of 60000 ms gives 0.97 and stops, while 57000
                // gives 0.95, which is not above the threshold.
                if (AudioService.mMediaPlayer!=null&&MathUtil.div(AudioService.mMediaPlayer.getCurrentPosition(),AudioService.mMediaPlayer.getDuration(),2)>0.95){
                    stopMarkerPlay();
                }
            }
        }
    }

    /**
     * Each call queues another delayed hide, and whichever runs first closes the window.
     */
    private void showMarkerInfoWindow(){
        XLog.i("ycc","gjowogoaogllalg==adgq");
        marker.showInfoWindow();
        // Message.obtain takes a message from the global pool instead of allocating one.
        Message message=Message.obtain();
        message.what=3;
        handler.sendMessageDelayed(message,4500);
    }

    /**开始播放时使用更新动画
     *
     */
    private void startMarkerPlay(){
        // Without an inflater or activity, no frames can be built, so isPlaying also stays false.
        if (inflater==null||activity==null){
            return;
        }
        // Both branches build the same four frames and differ only in the layout inflated.
        if (markerType.equals("more")){
            isPlaying=true;
            // Each frame needs its own inflated view because fromView turns the view into a
            // bitmap. Every frame shows the spot index in blue, with marker_1 through marker_4 as
            // the image.
            ArrayList<BitmapDescriptor> bitmapDescriptors=new ArrayList<>();
            View view1=inflater.inflate(R.layout.layout_marker_room_map,null);
            TextView tv_text= (TextView) view1.findViewById(R.id.indexText);
            tv_text.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view1= (ImageView) view1.findViewById(R.id.markerImage);
            img_view1.setImageResource(R.mipmap.marker_1);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view1));
            View view2=inflater.inflate(R.layout.layout_marker_room_map,null);
            TextView tv_text2= (TextView) view2.findViewById(R.id.indexText);
            tv_text2.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text2.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view2= (ImageView) view2.findViewById(R.id.markerImage);
            img_view2.setImageResource(R.mipmap.marker_2);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view2));
            View view3=inflater.inflate(R.layout.layout_marker_room_map,null);
            TextView tv_text3= (TextView) view3.findViewById(R.id.indexText);
            tv_text3.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text3.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view3= (ImageView) view3.findViewById(R.id.markerImage);
            img_view3.setImageResource(R.mipmap.marker_3);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view3));
            View view4=inflater.inflate(R.layout.layout_marker_room_map,null);
            TextView tv_text4= (TextView) view4.findViewById(R.id.indexText);
            tv_text4.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text4.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view4= (ImageView) view4.findViewById(R.id.markerImage);
            img_view4.setImageResource(R.mipmap.marker_4);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view4));
            XLog.i("ycc","asdafrwqw==444");
            marker.setIcons(bitmapDescriptors);//添加了四帧图片后开始用于组成动画
            // Sets the period at which the four icons are cycled.
            marker.setPeriod(10);
        }else {
            isPlaying=true;
            ArrayList<BitmapDescriptor> bitmapDescriptors=new ArrayList<>();
            View view1=inflater.inflate(R.layout.layout_marker,null);
            TextView tv_text= (TextView) view1.findViewById(R.id.indexText);
            tv_text.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view1= (ImageView) view1.findViewById(R.id.markerImage);
            img_view1.setImageResource(R.mipmap.marker_1);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view1));
            View view2=inflater.inflate(R.layout.layout_marker,null);
            TextView tv_text2= (TextView) view2.findViewById(R.id.indexText);
            tv_text2.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text2.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view2= (ImageView) view2.findViewById(R.id.markerImage);
            img_view2.setImageResource(R.mipmap.marker_2);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view2));
            View view3=inflater.inflate(R.layout.layout_marker,null);
            TextView tv_text3= (TextView) view3.findViewById(R.id.indexText);
            tv_text3.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text3.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view3= (ImageView) view3.findViewById(R.id.markerImage);
            img_view3.setImageResource(R.mipmap.marker_3);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view3));
            View view4=inflater.inflate(R.layout.layout_marker,null);
            TextView tv_text4= (TextView) view4.findViewById(R.id.indexText);
            tv_text4.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text4.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img_view4= (ImageView) view4.findViewById(R.id.markerImage);
            img_view4.setImageResource(R.mipmap.marker_4);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view4));
            marker.setIcons(bitmapDescriptors);//添加了四帧图片后开始用于组成动画
            marker.setPeriod(10);
        }
    }

    /**停止播放时停止更新动画，直接使用播放完毕的显示即可
     *
     */
    private void stopMarkerPlay(){
        // Returning here leaves isPlaying true, so later matching events keep reaching the
        // progress check.
        if (inflater==null||activity==null){
            return;
        }
        // Cleared first so that a later matching event can start the animation again.
        isPlaying=false;
        if (markerType.equals("more")){
            View view1=inflater.inflate(R.layout.layout_marker_room_map,null);
            TextView tv_text= (TextView) view1.findViewById(R.id.indexText);
            tv_text.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img= (ImageView) view1.findViewById(R.id.markerImage);
            // A single played icon built the same way, with the index text kept, replaces the
            // animated frame list.
            img.setImageResource(R.mipmap.icon_marker_played);
            marker.setIcon(BitmapDescriptorFactory.fromView(view1));
        }else {
            View view1=inflater.inflate(R.layout.layout_marker,null);
            TextView tv_text= (TextView) view1.findViewById(R.id.indexText);
            tv_text.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            tv_text.setTextColor(activity.getResources().getColor(R.color.color_blue_marker));
            ImageView img= (ImageView) view1.findViewById(R.id.markerImage);
            img.setImageResource(R.mipmap.icon_marker_played);
            marker.setIcon(BitmapDescriptorFactory.fromView(view1));
        }
    }

    /**
     * Unregisters from EventBus; the owner calls it when it drops this marker or its screen closes.
     */
    public void onDestroy() {
        // Must run before the owner discards this manager, otherwise EventBus keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the same Marker instance passed to the constructor.
     */
    public Marker getMarker() {
        return marker;
    }

    /**
     * Same value as the public poi field: the spot's first broadcast point, or null.
     */
    public BroadCastPointBean getPoi() {
        return poi;
    }
}
