/*
 * View contract for a scenic-area map that can switch spots, follow a Baidu location fix, zoom in
 * and out, and report updated scenic data through the nested listener.
 */
package com.zennovex.peng.presenter.Interface.view;

import com.baidu.location.BDLocation;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;

public interface INavigatePicture {
    void show();
    void cutSpots(int spotId);
    void locationChange(BDLocation location, boolean direction);
    void bigger();
    void smaller();
    void setListener(listener l);
    boolean isInScenice();
    int getMapType();
    /**
     * Receives a ScenicDetailBean whenever the map's data is refreshed.
     */
    interface listener{
        void onDataUpdate(ScenicDetailBean rootSpotData);
    }
}
