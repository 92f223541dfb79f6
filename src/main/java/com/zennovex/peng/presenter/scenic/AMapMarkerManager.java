/*
 * Animates one scenic-spot map marker in step with explanation audio. The constructor registers on
 * EventBus, takes the spot's first broadcast point as poi and marks a marker titled "更多" as type
 * "more", which picks the room-map layout. Each AudioEvent is matched against buildingId and poi's
 * spot id. A match starts a four-frame icon animation and shows the info window, which handler
 * hides 4500 ms later. Stopping sets a single played icon, either when audio moves from this spot
 * to another or when playback nears its end. Call onDestroy to unregister.
 */
package com.zennovex.peng.presenter.scenic;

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
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.MathUtil;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AMapMarkerManager{


    /**
     * First broadcast point of the marker's spot; its scenic_spot_id is what audio events are
     * matched against.
     */
    public BroadCastPointBean poi=null;
    /**
     * "normal" or "more"; selects layout_marker or layout_marker_room_map for every icon this
     * class builds.
     */
    private String markerType="normal";

    private int parentId;
    private int buildingId;

    private Marker marker;
    private LayoutInflater inflater;

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Message 3 hides the info window if it is still open.
                case 3:
                    if(marker.isInfoWindowShown())
                        marker.hideInfoWindow();
                    break;
            }
        }
    };

    /**
     * True while the animated frames are set; it decides whether a matching event starts the
     * animation or checks progress.
     */
    private boolean isPlaying=false;
    public AMapMarkerManager(Activity act, int parentId, int buildingId, Marker marker){
        inflater = LayoutInflater.from(act);
        this.marker=marker;
        this.parentId=parentId;
        this.buildingId=buildingId;
        // The isRegistered check avoids registering the same instance twice, which EventBus
        // rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // poi is set only when the marker carries a ScenicSpotsBean with at least one broadcast
        // point.
        if(marker.getObject() instanceof ScenicSpotsBean) {
            ScenicSpotsBean scenicSpot = (ScenicSpotsBean) marker.getObject();
            XLog.i("ycc","asdfasdfa=="+scenicSpot.getName());
            List<BroadCastPointBean> pois=scenicSpot.getBroadcast_points();
            if(pois!=null&&pois.size()>0){
                poi=pois.get(0);
            }
        }
        if(marker.getTitle().equals("更多")){
            markerType="more";
        }
    }

    /**
     * EventBus calls methods with this name on the main thread, so marker and icon updates here
     * are made on the UI thread.
     */
    public void onEventMainThread(AudioEvent audioEvent){
        XLog.i("ycc","gosgtywalip=="+marker.getTitle()+"###"+buildingId+"###"+poi.getScenic_spot_id()+"###"+audioEvent.getExplainAudioBean().getBuildingId()+"###"+audioEvent.getExplainAudioBean().getSpotId());

        // Stops a marker still animating for audio that has moved on. For example, if it plays,
        // the previous audio was building 5, spot 12 (this marker) and the new spot is 13, it
        // switches to the played icon.
        if(isPlaying&&audioEvent.getExplainAudioBean().getPreAudioBuildingId()==this.buildingId&&audioEvent.getExplainAudioBean().getPreAudioSpotId()==this.poi.getScenic_spot_id()
                &&audioEvent.getExplainAudioBean().getSpotId()!=audioEvent.getExplainAudioBean().getPreAudioSpotId())
        {
            stopMarkerPlay();
        }

        // Only an event for this exact building and spot starts the animation or checks progress.
        if(audioEvent.getExplainAudioBean().getBuildingId()==this.buildingId&&audioEvent.getExplainAudioBean().getSpotId()==this.poi.getScenic_spot_id()){
            if(!isPlaying){
                startMarkerPlay();
                showMarkerInfoWindow();
            }else{
                if (AudioService.mMediaPlayer!=null){
                    int c=AudioService.mMediaPlayer.getCurrentPosition();
                    int d=AudioService.mMediaPlayer.getDuration();
                    // While already playing, the marker reverts to the played icon once
                    // MathUtil.div of the player's position and duration, at 2 places, exceeds
                    // 0.95.
                    if(MathUtil.div(c,d,2)>0.95){
                        stopMarkerPlay();
                    }
                }
            }

        }
    }
    private void showMarkerInfoWindow() {
        XLog.i("ycc","gjowogoaogllalg==adgq");
        marker.showInfoWindow();
        Message msg = Message.obtain();
        msg.what = 3;
        // The hide is scheduled on handler so the info window closes by itself after 4.5 seconds.
        handler.sendMessageDelayed(msg, 4500);
    }

    /**
     * Builds four icon frames, marker_1 to marker_4, each a freshly inflated layout showing the
     * spot's index. setIcons with setPeriod(10) makes the map cycle through them as an animation.
     */
    private void startMarkerPlay(){
        if(markerType.equals("more")){
            isPlaying=true;
            ArrayList<BitmapDescriptor> giflistb = new ArrayList<>();

            View markerLayout31 = inflater.inflate(R.layout.layout_marker_room_map, null);
            TextView indexText=(TextView)markerLayout31.findViewById(R.id.indexText);
            // The cast assumes the marker's object is a ScenicSpotsBean; every frame here and in
            // stopMarkerPlay relies on it.
            indexText.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage=(ImageView)markerLayout31.findViewById(R.id.markerImage);
            markerImage.setImageResource(R.mipmap.marker_1);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout31));

            View markerLayout32 = inflater.inflate(R.layout.layout_marker_room_map, null);
            TextView indexText2=(TextView)markerLayout32.findViewById(R.id.indexText);
            indexText2.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage2=(ImageView)markerLayout32.findViewById(R.id.markerImage);
            markerImage2.setImageResource(R.mipmap.marker_2);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout32));

            View markerLayout33 = inflater.inflate(R.layout.layout_marker_room_map, null);
            TextView indexText3=(TextView)markerLayout33.findViewById(R.id.indexText);
            indexText3.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage3=(ImageView)markerLayout33.findViewById(R.id.markerImage);
            markerImage3.setImageResource(R.mipmap.marker_3);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout33));

            View markerLayout34 = inflater.inflate(R.layout.layout_marker_room_map, null);
            TextView indexText4=(TextView)markerLayout34.findViewById(R.id.indexText);
            indexText4.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage4=(ImageView)markerLayout34.findViewById(R.id.markerImage);
            markerImage4.setImageResource(R.mipmap.marker_4);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout34));

            XLog.i("ycc","asdafrwqw==444");
            marker.setIcons(giflistb);
            marker.setPeriod(10);

        }else{
            isPlaying=true;
            ArrayList<BitmapDescriptor> giflistb = new ArrayList<>();

            View markerLayout3 = inflater.inflate(R.layout.layout_marker, null);
            TextView indexText=(TextView)markerLayout3.findViewById(R.id.indexText);
            indexText.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage=(ImageView)markerLayout3.findViewById(R.id.markerImage);
            markerImage.setImageResource(R.mipmap.marker_1);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout3));

            View markerLayout2 = inflater.inflate(R.layout.layout_marker, null);
            TextView indexText2=(TextView)markerLayout2.findViewById(R.id.indexText);
            indexText2.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage2=(ImageView)markerLayout2.findViewById(R.id.markerImage);
            markerImage2.setImageResource(R.mipmap.marker_2);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout2));

            View markerLayout12 = inflater.inflate(R.layout.layout_marker, null);
            TextView indexText12=(TextView)markerLayout12.findViewById(R.id.indexText);
            indexText12.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage12=(ImageView)markerLayout12.findViewById(R.id.markerImage);
            markerImage12.setImageResource(R.mipmap.marker_3);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout12));

            View markerLayout13 = inflater.inflate(R.layout.layout_marker, null);
            TextView indexText13=(TextView)markerLayout13.findViewById(R.id.indexText);
            indexText13.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage13=(ImageView)markerLayout13.findViewById(R.id.markerImage);
            markerImage13.setImageResource(R.mipmap.marker_4);
            giflistb.add(BitmapDescriptorFactory.fromView(markerLayout13));


            marker.setIcons(giflistb);
            marker.setPeriod(10);
        }
    }

    /**
     * Replaces the animation with one icon_marker_played icon that keeps the spot index, so a spot
     * once played stays marked as played.
     */
    private void stopMarkerPlay(){
        isPlaying=false;
        if(markerType.equals("more")){
            View markerLayout3 = inflater.inflate(R.layout.layout_marker_room_map, null);
            TextView indexText=(TextView)markerLayout3.findViewById(R.id.indexText);
            indexText.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage=(ImageView)markerLayout3.findViewById(R.id.markerImage);
            markerImage.setImageResource(R.mipmap.icon_marker_played);
            marker.setIcon(BitmapDescriptorFactory.fromView(markerLayout3));
        }else{
            View markerLayout3 = inflater.inflate(R.layout.layout_marker, null);
            TextView indexText=(TextView)markerLayout3.findViewById(R.id.indexText);
            indexText.setText(String.valueOf(((ScenicSpotsBean)marker.getObject()).getIndex()));
            ImageView markerImage=(ImageView)markerLayout3.findViewById(R.id.markerImage);
            markerImage.setImageResource(R.mipmap.icon_marker_played);
            marker.setIcon(BitmapDescriptorFactory.fromView(markerLayout3));
        }
    }

    /**
     * Unregisters from EventBus; the owner calls it when it drops this marker or its screen closes.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * poi and markerType came from the constructor's marker and are not recomputed for the new
     * one.
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
