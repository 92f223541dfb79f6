/*
 * Declares the navigation picture view that a presenter drives: zooming, adding and removing a
 * route, cutting and filtering visible spots, reacting to location fixes, and notifying a listener
 * when scenic detail data updates.
 */
package com.jalvino.thailandtong.presenter.Interface.view;

import com.baidu.location.BDLocation;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;

/**
 * 图片展示接口
 */
public interface INavigatePicture {
    interface listener{
        void onDataUpdate(ScenicDetailBean data);
    }

    void setListener(listener listener);

    void removeRoute();

    void addRoute(Route route);

    void bigger();

    void smaller();

    void cutSpots(int scenicId);

    boolean isInScenice();

    void locationChange(BDLocation location, boolean isClosest);

    void show();

    void dealVisibleSpots(Route route);
}
