/*
 * Creates the map markers for a scenic view and keeps each one in a list for its kind, so the
 * caller can later show or hide them as a group. Each get method builds a marker, appends it to
 * its list and returns it. The visibility methods then walk those lists. Outdoor-spot and POI
 * markers are given this manager when they are built.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;
import android.content.Context;

import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.MarkersBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.view.widget.marker.InDoorSpotMarker;
import com.zennovex.peng.view.widget.marker.LockMarker;
import com.zennovex.peng.view.widget.marker.OutDoorSpotMarker;
import com.zennovex.peng.view.widget.marker.PoisMarker;
import com.zennovex.peng.view.widget.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class MarkersManager {

    /**
     * The lists only grow, because each get call appends and nothing here removes. Bulk visibility
     * changes therefore reach every marker made through this manager.
     */
    private List<PoisMarker> poisMarkers;
    private List<OutDoorSpotMarker> outDoorSpotMarkers;
    private List<InDoorSpotMarker> inDoorSpotMarkers;
    private List<LockMarker> lockMarkers;

    public MarkersManager() {
        poisMarkers = new ArrayList<>();
        outDoorSpotMarkers = new ArrayList<>();
        inDoorSpotMarkers = new ArrayList<>();
        lockMarkers = new ArrayList<>();
    }

    /**
     * Despite the get prefix, every call builds a new marker and registers it, so calling twice
     * for the same spot gives two tracked markers. The country id and scenic name are set after
     * the marker is built rather than passed in.
     */
    public OutDoorSpotMarker getOutDoorSpotMarker(Activity activity, int countryId, String scenicName, int parentId, int id, ScenicSpotsBean scenicSpotsBean, BroadCastPointBean introBroadCastBean, SubsamplingScaleImageView subScaleView) {
        OutDoorSpotMarker outDoorSpotMarker = new OutDoorSpotMarker(activity, parentId, id,scenicSpotsBean, this, introBroadCastBean,subScaleView);
        outDoorSpotMarker.setCountryId(countryId);
        outDoorSpotMarker.setScenicName(scenicName);
        outDoorSpotMarkers.add(outDoorSpotMarker);
        return outDoorSpotMarker;
    }

    /**
     * Lock markers are tracked, but no method here changes their visibility, so setMarkersVisible
     * leaves them as they are.
     */
    public LockMarker getLockMarker(Context context, SubsamplingScaleImageView subScaleView, String lockId, LockMarker.OnLockMarkerClickListener lockMarkerListener) {
        LockMarker lockMarker = new LockMarker(context, subScaleView, lockId, lockMarkerListener);
        lockMarkers.add(lockMarker);
        return lockMarker;
    }

    public InDoorSpotMarker getInDoorSpotMarker(Activity activity, int lockId, int id, int bgId,ScenicSpotsBean scenicSpotsBean, ScenicDetailBean scenicDetailBean) {
        InDoorSpotMarker inDoorSpotMarker = new InDoorSpotMarker(activity, lockId, id, bgId,scenicSpotsBean, scenicDetailBean);
        inDoorSpotMarkers.add(inDoorSpotMarker);
        return inDoorSpotMarker;
    }

    public PoisMarker getPoisMarker(Context context, MarkersBean.ScenicPointData scenicPoint) {
        PoisMarker poisMarker = new PoisMarker(context, scenicPoint, this);
        poisMarkers.add(poisMarker);
        return poisMarker;
    }

    public void setMarkersVisible(boolean visible) {
        setOutDoorSpotMarkersVisible(visible);
        setInDoorSpotMarkersVisible(visible);
        setPoisMarkersVisible(visible);
    }

    public void setOutDoorSpotMarkersVisible(boolean visible) {
        for (OutDoorSpotMarker outDoorSpotMarker : outDoorSpotMarkers) {
            outDoorSpotMarker.setVisible(visible);
        }
    }

    public void setInDoorSpotMarkersVisible(boolean visible) {
        for (InDoorSpotMarker inDoorSpotMarker : inDoorSpotMarkers) {
            inDoorSpotMarker.setVisible(visible);
        }
    }

    public void setPoisMarkersVisible(boolean visible) {
        for (PoisMarker poisMarker : poisMarkers) {
            poisMarker.setVisible(visible);
        }
    }

    /**
     * This filters rather than adds: a POI is shown only when its label id equals lableId and is
     * hidden otherwise. For example, with lableId 3, markers labelled 3 appear and those labelled
     * 5 disappear.
     */
    public void setPoisMarkersVisibleByType(int lableId) {
        for (PoisMarker poisMarker : poisMarkers) {
            if (lableId == poisMarker.getScenicPoint().getLable_id()) {
                poisMarker.setVisible(true);
            } else {
                poisMarker.setVisible(false);
            }
        }
    }
}
