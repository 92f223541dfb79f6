/*
 * Counts how many GPS satellites are used in the current fix while a GPS status listener is
 * registered. addGPSListener registers a location listener with empty callbacks on the GPS
 * provider, plus gpsStatusListener, which passes every status event to callPhone. On
 * satellite-status events, callPhone recounts the satellites used in the fix into the static
 * gpsCount. After more than three such events it calls removeGPSListener, so addGPSListener must
 * be called again to resume counting. The instance fields lm, locationListener and time are shared
 * between these methods.
 */
package com.jalvino.thailandtong.component.utils.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.jalvino.thailandtong.MyApplication;

import java.util.Iterator;

public class GPSUtil {
    private LocationManager lm = null;
    private LocationListener locationListener = null;
    /**
     * Static, so every GPSUtil instance writes to the same counter. It is reset to 0 at the start
     * of every callPhone call, whatever the event, so a non-satellite event leaves it at 0.
     */
    public static int gpsCount = 0;
    public GPSUtil() {
        lm = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The same listener object is passed to both addGpsStatusListener and removeGpsStatusListener,
     * so removal matches what was registered.
     */
    GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            callPhone(event);
        }
    };

    /**
     * Counts satellite-status events since the last automatic removal and is reset only inside
     * callPhone.
     */
    private int time=0;
    public void callPhone(int event) {
        gpsCount = 0;
        switch (event) {
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                // Events 1 to 3 keep listening. On the 4th event, time becomes 4 > 3, so it is
                // reset and the listeners are removed, but that 4th event is still counted below.
                time++;
                // 收到3次以上卫星状态后停止监听
                if(time>3){
                    time=0;
                    removeGPSListener();
                }

                // Without fine-location permission on API 23+, this returns with gpsCount still at
                // 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Android6.0需要动态获取权限
                    if (MyApplication.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return ;
                    }
                    GpsStatus gpsStauts = lm.getGpsStatus(null);
                    int maxSatellites = gpsStauts.getMaxSatellites();
                    Iterator<GpsSatellite> sats = gpsStauts.getSatellites()
                            .iterator();
                    // Only satellites with usedInFix true are counted; for example, 12 satellites
                    // reported with 7 in the fix gives gpsCount 7. The loop also stops once
                    // gpsCount exceeds maxSatellites.
                    while (sats.hasNext() && gpsCount <= maxSatellites) {
                        GpsSatellite satellite = sats.next();
                        if (satellite.usedInFix()) {
                            gpsCount++;
                        }
                    }
                } else {
                    GpsStatus gpsStauts = lm.getGpsStatus(null);
                    int maxSatellites = gpsStauts.getMaxSatellites();
                    Iterator<GpsSatellite> sats = gpsStauts.getSatellites()
                            .iterator();
                    while (sats.hasNext() && gpsCount <= maxSatellites) {
                        GpsSatellite satellite = sats.next();
                        if (satellite.usedInFix()) {
                            gpsCount++;
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    public void removeGPSListener(){
        lm.removeGpsStatusListener(gpsStatusListener);
        // The null check skips removeUpdates when no location listener exists, and clearing the
        // field lets the next addGPSListener start fresh.
        if (locationListener != null) {
            lm.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    public void addGPSListener(){
        locationListener = new LocationListener() {

            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            // Provider被enable时触发此函数，比如GPS被打开
            @Override
            public void onProviderEnabled(String provider) {

            }

            // Provider被disable时触发此函数，比如GPS被关闭
            @Override
            public void onProviderDisabled(String provider) {

            }

            // 当坐标改变时触发此函数
            @Override
            public void onLocationChanged(Location location) {

            }
        };
        // Registering for GPS updates (minimum 3000 ms or 1 m apart) keeps the GPS provider
        // running while satellite status is being watched.
        String locationProvider = LocationManager.GPS_PROVIDER;

        // On API 23+ without the permission, nothing is registered, so callPhone is never
        // triggered and gpsCount keeps its last value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MyApplication.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
                // 请求定位
                lm.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                lm.addGpsStatusListener(gpsStatusListener);
            }
        }else {
            lm.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
            lm.addGpsStatusListener(gpsStatusListener);
        }

    }
}
