/*
 * Turns orientation sensor readings into rotations of one map marker. The caller builds the helper
 * with a Context and calls setCurrentMarker. It then pairs registerSensorListener with
 * unregisterSensorListener, and each reading in between rotates the marker.
 */
package com.jalvino.thailandtong.component.utils.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

/**
 * 方向传感器：按手机朝向转动当前位置的标记
 */
public class SensorEventHelper implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private Marker currentMarker;

    public SensorEventHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no orientation sensor; register and unregister then do nothing.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregisterSensorListener() {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    /**
     * Readings that arrive before a marker is set are dropped.
     */
    public void setCurrentMarker(Marker marker) {
        currentMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees from 0 to 360; facing east (90) sets a rotation of
        // 270.
        if (currentMarker != null && event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // 地图上的标记按逆时针旋转，方位角是顺时针的
            currentMarker.setRotateAngle(360 - event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
