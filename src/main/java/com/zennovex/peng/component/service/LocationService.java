/*
 * Runs a Baidu location client that, once started, reports a fix each second, and lets bound
 * components reach the service instance through LocationBinder. Each accepted fix is first
 * smoothed against recent history by Algorithm, then passed to every registered Callback, then
 * checked against the current scenic area: inside it, each spot whose first broadcast point is in
 * range is posted on EventBus; outside it, updates stop. stopLocation also wipes the smoothing
 * history.
 */
package com.zennovex.peng.component.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.component.utils.view.AMapUtil;
import com.zennovex.peng.model.bean.response.CenterPointBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LocationService extends Service implements BDLocationListener {
    private LocationClient locationClient;
    /**
     * Created in onCreate, so addCallback and removeCallback only work once the service exists;
     * callbacks run in the order they were added.
     */
    private List<Callback> list;
    private ScenicDetailBean scenicDetailBean;
    private List<ScenicSpotsBean> spots = new ArrayList<>();

    public void addCallback(Callback callback) {
        list.add(callback);
    }

    public void removeCallback(Callback callback) {
        list.remove(callback);
    }

    public void setInMap(boolean inMap) {
        this.inMap = inMap;
    }

    private boolean inMap = false;

    public ScenicDetailBean getScenicDetailBean() {
        return scenicDetailBean;
    }

    /**
     * A null bean empties spots and turns off the area and spot checks in onReceiveLocation; a
     * non-null bean needs a non-null spot list, since addAll rejects null.
     */
    public void setScenicDetailBean(ScenicDetailBean scenicDetailBean) {
        this.scenicDetailBean = scenicDetailBean;
        spots.clear();
        if (this.scenicDetailBean != null)
            spots.addAll(this.scenicDetailBean.getMarkers().getSpots());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Message.obtain();
        list = new ArrayList<>();
        initLocationClient();
    }

    private void initLocationClient() {
        locationClient = new LocationClient(this.getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(1000);//每1秒定位一次
        option.setOpenGps(true);// 使用gps
        option.setLocationNotify(true);
        locationClient.setLocOption(option);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocationBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int ncode = bdLocation.getLocType();
        // Only GPS, network and offline fixes are processed; any other location type is dropped
        // without notifying callbacks.
        if (ncode == BDLocation.TypeGpsLocation || ncode == BDLocation.TypeNetWorkLocation || ncode == BDLocation.TypeOffLineLocation) {
            // Algorithm may overwrite this fix's latitude and longitude in place, so it runs
            // before callbacks and distance checks see the fix; its returned Bundle is not used
            // here.
            Algorithm(bdLocation);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++)
                    list.get(i).onLocationChange(bdLocation);
            }
            if (scenicDetailBean != null) {
                CenterPointBean sc = scenicDetailBean.getCenter_point();
                float d = AMapUtils.calculateLineDistance(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), new LatLng(sc.getCenter_lat(), sc.getCenter_lng()));
                double distance = scenicDetailBean.getCenter_point().getLocation_radius();
                // The area is the centre's location radius plus 3000 m: with a radius of 2000,
                // fixes under 5000 m from the centre go on to the spot checks, and anything
                // farther stops location updates.
                if (d < (distance + 3000)) {
                    LatLng startLatlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    for (ScenicSpotsBean spot : spots) {
                        if (spot.getBroadcast_points()!=null&&spot.getBroadcast_points().size()>=1) {
                            LatLng endLatlng = new LatLng(spot.getLat(), spot.getLng());
                            // When the map type is not 1 and auto navigation is 1, distance is
                            // measured to the first broadcast point as passed through
                            // AMapUtil.getDPoint rather than to the spot's own coordinates.
                            if (scenicDetailBean.getMap_type() != 1 && scenicDetailBean.getIs_auto_nav() == 1) {
                                XLog.i("ycc", "dadddffiddddbbb==" + d + "###" + distance);
                                DPoint dPoint = AMapUtil.getDPoint(spot.getBroadcast_points().get(0).getLat(), spot.getBroadcast_points().get(0).getLng());
                                endLatlng = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
                            }
                            float ds = AMapUtils.calculateLineDistance(startLatlng, endLatlng);
                            float dst = spot.getBroadcast_points().get(0).getRadius();
                            // The trigger radius has a floor of 15 m, and the negated comparison
                            // also sends NaN to 15; a radius of 10 triggers within 16 m, a radius
                            // of 20 within 21 m.
                            if (!(dst > 15)) dst = 15;
                            XLog.i("ycc", "dadddffidrtdbbb222==" + dst);
                            // The spot is posted again on every fix while it stays in range, so
                            // subscribers see repeated events about once a second.
                            if (ds <= (dst + 1))
                                EventBus.getDefault().post(spot);
                        }
                    }
                } else {
                    XLog.i("ycc", "glationalssaa");
                    stopLocation();
                }
            }
        }
    }

    public void startLocation() {
        if (!locationClient.isStarted())
            locationClient.start();
    }

    public void stopLocation() {
        XLog.i("ycc", "glationalss");
        locationClient.stop();
        // With the history cleared, the first two fixes after a restart are stored without
        // smoothing.
        locationList.clear();
    }

    public class LocationBinder extends Binder {
        public LocationService getLocationClient() {
            return LocationService.this;
        }
    }

    public interface Callback {
        void onLocationChange(BDLocation location);
    }

    public static float[] EARTH_WEIGHT = new float[]{(float) 0.1, (float) 0.2, (float) 0.4, (float) 0.6, (float) 0.8};

    private LinkedList<LocationEntity> locationList = new LinkedList<>();

    /**
     * Keeps a short history of fixes with arrival times and, from the third fix on, scores motion
     * against it. Each stored fix adds its distance in metres to the new fix, divided by
     * milliseconds since it was stored and again by 1000, times the weight at its index, so newer
     * entries weigh more; one entry 10 m away and 1000 ms old gives 0.00001 before weighting. A
     * score strictly between the two bounds moves the new fix to the midpoint of it and the newest
     * stored fix and sets iscalculate to 1.
     */
    private Bundle Algorithm(BDLocation location) {
        Bundle locData = new Bundle();
        if (!locationList.isEmpty() && locationList.size() >= 2) {
            // Trimming runs before the new fix is added, so the list peaks at six entries while at
            // most five are scored, one per weight; from the seventh fix on, each call drops the
            // oldest entry before scoring.
            if (locationList.size() > 5) {
                locationList.removeFirst();
            }
            double score = 0;
            for (int i = 0; i < locationList.size(); ++i) {
                LatLng lastPoint = new LatLng(locationList.get(i).location.getLatitude(), locationList.get(i).location.getLongitude());
                LatLng curPoint = new LatLng(location.getLatitude(), location.getLongitude());
                double distance = AMapUtils.calculateLineDistance(lastPoint, curPoint);
                double curSpeed = distance / (System.currentTimeMillis() - locationList.get(i).time) / 1000;
                score += curSpeed * EARTH_WEIGHT[i];
            }
            if ((score > 0.00000999 && score < 0.00005)) {
                location.setLongitude((locationList.get(locationList.size() - 1).location.getLongitude() + location.getLongitude()) / 2);
                location.setLatitude((locationList.get(locationList.size() - 1).location.getLatitude() + location.getLatitude()) / 2);
                locData.putInt("iscalculate", 1);
            } else {
                locData.putInt("iscalculate", 0);
            }
            LocationEntity newLocation = new LocationEntity();
            newLocation.location = location;
            newLocation.time = System.currentTimeMillis();
            locationList.add(newLocation);
        } else {
            LocationEntity temp = new LocationEntity();
            temp.location = location;
            temp.time = System.currentTimeMillis();
            locData.putInt("iscalculate", 0);
            locationList.add(temp);
        }
        return locData;
    }
    class LocationEntity {
        BDLocation location;
        long time;
    }
}
