/*
 * Creates the map's marker views and keeps each one in a per-type list, so their visibility can be
 * switched together. Each get...Marker method constructs a new marker, registers it and returns
 * it; the outdoor-spot and POI markers also receive this manager. No method here removes a marker,
 * so the lists grow with every call.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.content.Context;

import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.MarkersBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.view.widget.marker.InDoorSpotMarker;
import com.jalvino.thailandtong.view.widget.marker.LockMarker;
import com.jalvino.thailandtong.view.widget.marker.OutDoorSpotMarker;
import com.jalvino.thailandtong.view.widget.marker.PoisMarker;
import com.jalvino.thailandtong.view.widget.subscaleview.SubsamplingScaleImageView;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;

import java.util.ArrayList;
import java.util.List;

public class MarkersManager {

    private List<PoisMarker> poisMarkers = new ArrayList<>();
    private List<OutDoorSpotMarker> outDoorSpotMarkers = new ArrayList<>();
    private List<InDoorSpotMarker> inDoorSpotMarkers = new ArrayList<>();
    private List<LockMarker> lockMarkers = new ArrayList<>();

    /**
     * The int lon is passed to setCountryId and the String lat to setScenicName, while lang, index
     * and the other arguments go to the constructor unchanged. Every call makes and registers a
     * new marker, even for a spot that was already added.
     */
    public OutDoorSpotMarker getOutDoorSpotMarker(Activity activity, int lon, String lat, int lang, int index,
                                                  ScenicSpotsBean spot, BroadCastPointBean bPoint,
                                                  SubsamplingScaleImageView imageView, ArrayList<ExplainAudioBean> spotExplain){
        OutDoorSpotMarker outDoorSpotMarker = new OutDoorSpotMarker(activity, lang, index, spot, this, bPoint,
                imageView,spotExplain);
        outDoorSpotMarker.setCountryId(lon);
        outDoorSpotMarker.setScenicName(lat);
        outDoorSpotMarkers.add(outDoorSpotMarker);
        return outDoorSpotMarker;
    }

    /**
     * Each call constructs a new LockMarker with the given text and click listener and registers
     * it in lockMarkers.
     */
    public LockMarker getLockMarker(Context context, SubsamplingScaleImageView imageView, String Text, LockMarker.OnLockMarkerClickListener listener){
        LockMarker lockMarker = new LockMarker(context,imageView, Text,listener);
        lockMarkers.add(lockMarker);
        return lockMarker;
    }

    public InDoorSpotMarker getInDoorSpotMarker(Activity activity, int lon, int lang, int index, ScenicSpotsBean spot, ScenicDetailBean scenicDetailBean){
        InDoorSpotMarker inDoorSpotMarker = new InDoorSpotMarker(activity, lon, lang, index, spot,scenicDetailBean);
        inDoorSpotMarkers.add(inDoorSpotMarker);
        return inDoorSpotMarker;
    }

    public PoisMarker getPoisMarker(Context context, MarkersBean.ScenicPointData scenicPoint){
        PoisMarker poisMarker = new PoisMarker(context, scenicPoint, this);
        poisMarkers.add(poisMarker);
        return poisMarker;
    }

    /**
     * Applies the same state to the outdoor-spot, indoor-spot and POI markers; lock markers are
     * not included and keep their current visibility.
     */
    public void setMarkersVisible(boolean state){
        setOutDoorSpotMarkersVisible(state);
        setInDoorSpotMarkersVisible(state);
        setPoisMarkersVisible(state);
    }

    public void setOutDoorSpotMarkersVisible(boolean state){
        for(OutDoorSpotMarker change : outDoorSpotMarkers){
            change.setVisible(state);
        }
    }

    public void setInDoorSpotMarkersVisible(boolean state){
        for(InDoorSpotMarker change : inDoorSpotMarkers){
            change.setVisible(state);
        }
    }

    public void setPoisMarkersVisible(boolean state){
        for(PoisMarker change : poisMarkers){
            change.setVisible(state);
        }
    }

    /**
     * Shows only the POI markers whose scenic point label id equals type and hides all others, so
     * a type matching no marker hides every POI marker. For example, with label ids 1, 2 and 1 and
     * a type of 1, the first and third markers show.
     */
    public void setPoisMarkersVisibleByType(int type){
        for(PoisMarker change : poisMarkers){
            if(type == change.getScenicPoint().getLable_id()){
                change.setVisible(true);
            }else {
                change.setVisible(false);
            }
        }
    }

}
