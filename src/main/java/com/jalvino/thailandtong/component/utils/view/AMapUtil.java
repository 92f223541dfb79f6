/*
 * Static map helpers with no shared state apart from three constant query values: a spherical
 * distance between string coordinates, tile URLs built from a host index or from tile rows and
 * columns, offset decoding of coordinates and tile orders, conversion of GPS points to the AMap
 * coordinate system, bounds from two points, and a GPS check with a prompt dialog. Each method
 * stands alone, so they can be called in any order. The two getDPoint overloads share one
 * conversion flow and differ only in where the context comes from.
 */
package com.jalvino.thailandtong.component.utils.view;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.DPoint;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.jalvino.thailandtong.MyApplication;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.model.bean.response.PathResponseBean;
import com.jalvino.thailandtong.model.bean.response.TileBean;
import com.bratetra.basecomponet.download.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Map helpers for tile URLs, coordinate decoding and conversion to AMap coordinates.
 */
public class AMapUtil {

    /**
     * These three values are appended as lyrs, hl and gl query parameters to every URL that
     * getGoogleMapTileUrl returns.
     */
    private static final String lyrs = "m";
    private static final String hl = "zh-CN";
    private static final String gl = "cn";

    /**
     * 两点间的球面距离，单位公里，保留两位小数；参数为经纬度的字符串
     */
    public static double getDistance(String lat1, String lng1, String lat2, String lng2) {
        // Haversine form: the squared half-angle sines of the latitude and longitude differences
        // are combined, and asin gives the central angle s in radians. A null string throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        double radLat1 = Math.toRadians(Double.parseDouble(lat1));
        double radLat2 = Math.toRadians(Double.parseDouble(lat2));
        double a = radLat1 - radLat2;
        double b = Math.toRadians(Double.parseDouble(lng1)) - Math.toRadians(Double.parseDouble(lng2));
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Example: (0,0) to (0,1) gives s ≈ 0.0174533 rad, and 0.0174533 × 6378.137 ≈ 111.319 km.
        // Math.round(11131.9) is 11132, so the result is 111.32.
        return Math.round(s * 6378.137 * 100) / 100.0;
    }

    /**
     * 返回地图的瓦片地址
     * @param random
     * @return
     */
    public static String getGoogleMapTileUrl(int random) {
        // Index 0, 1 or 2 picks host mt1, mt2 or mt3; any other index leaves the empty string.
        String url ="";
        switch (random) {
            case 0:
                url = "http://mt1.google.cn/vt/lyrs="+lyrs+"&hl="+hl+"&gl="+gl;
                break;
            case 1:
                url = "http://mt2.google.cn/vt/lyrs="+lyrs+"&hl="+hl+"&gl="+gl;
                break;
            case 2:
                url = "http://mt3.google.cn/vt/lyrs="+lyrs+"&hl="+hl+"&gl="+gl;
                break;
        }

        return url;
    }

    /**
     * 获取自己服务器上的瓦片
     * */
    public static List<String> getMyTileList(List<TileBean> list, int scenicSpotId){
        // A null list is treated as empty, so the result is an empty list, never null.
        if(list == null){
            list = new ArrayList<TileBean>();
        }
        List<String> tileList = new ArrayList<String>();
        for(TileBean tileBean: list){
            // Example: scenicSpotId 5, level 16, row 3, col 7 gives "/scenic/5/map/16/3_7.png?".
            String urlNet = "/scenic/"+scenicSpotId+"/map/"+tileBean.getLevel()+"/"+ tileBean.getRow()+"_"+tileBean.getCol()+".png?";
            XLog.i("tilelog","瓦片地址"+urlNet);
            tileList.add(urlNet);
        }
        return tileList;
    }

    /**
     * 解密经纬度
     * d=(cityId+(cityId*scenicSpotId))
     * 结果 = latLng-d
     * @param latLng 加密的经度或纬度
     * @param cityId 城市ID
     * @return 解密后的经度或纬度
     */
    public static double decodeCoordinate(double latLng ,int cityId,int scenicSpotId){
        // Example: cityId 2, scenicSpotId 10 gives d = 2 + 20 = 22, so 135.5 decodes to 113.5. The
        // int product can overflow for large ids.
        int d=(cityId+(cityId*scenicSpotId));
        return (latLng-d);
    }

    /**
     * Example: order 50, cityId 4, gridIndex 3 gives 50 - 8 - 3 = 39.
     */
    public static int decodeTileOrder(int order,int cityId,int gridIndex){
       return order-2*cityId-gridIndex;
    }

    /**
     * 转换为高德坐标
     *
     * @param gps
     * @return
     */
    public static LatLng convertGPSToAMAP(Context context, LatLng gps) {
        // Unlike getDPoint, nothing here catches exceptions, so any exception thrown by the
        // converter reaches the caller.
        CoordinateConverter converter = new CoordinateConverter(context);
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标点 LatLng类型
        converter.coord(gps);
// 执行转换操作
        LatLng mLatLng = converter.convert();
        return mLatLng;
    }

    /**
     * 获取转换后的经纬度
     *
     * @param lat
     * @param lng
     * @return
     */
    public static DPoint getDPoint(Context context, double lat, double lng) {
        // The converted point is returned only when the converter reports AMap data at that point.
        // Otherwise, or if any step throws, the original GPS point is returned unchanged.
        com.amap.api.location.CoordinateConverter converter  = new com.amap.api.location.CoordinateConverter(context);
// CoordType.GPS 待转换坐标类型
        converter.from(com.amap.api.location.CoordinateConverter.CoordType.GPS);

        DPoint sourceLatLng=new DPoint();
        sourceLatLng.setLatitude(lat);
        sourceLatLng.setLongitude(lng);
// sourceLatLng待转换坐标点 DPoint类型
        try {
            converter.coord(sourceLatLng);
            DPoint desLatLng = converter.convert();

            // The check uses the converted point, not the source point.
            boolean isAMapDataAvailable = converter.isAMapDataAvailable(desLatLng.getLatitude(),desLatLng.getLongitude());
            if (isAMapDataAvailable) {
                XLog.i("map", "是在境内（包括港澳）");
                XLog.i("map", "是在境内（包括港澳）src+"+lat+"=="+"=to+"+desLatLng.getLatitude());
                return desLatLng;
            } else {
                XLog.i("map", "是在境外（包括台湾地区）");
                return sourceLatLng;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when coord, convert or the availability check throws; the untouched source
        // point is the fallback.
        return  sourceLatLng;
    }


    /**
     * 获取转换后的经纬度
     *
     * @param lat
     * @param lng
     * @return
     */
    public static DPoint getDPoint(double lat, double lng) {
        // Same flow as the overload above, but it uses the application context, so it can be
        // called without a Context at hand.
        com.amap.api.location.CoordinateConverter converter  = new com.amap.api.location.CoordinateConverter(MyApplication.getContext());
// CoordType.GPS 待转换坐标类型
        converter.from(com.amap.api.location.CoordinateConverter.CoordType.GPS);

        DPoint sourceLatLng=new DPoint();
        sourceLatLng.setLatitude(lat);
        sourceLatLng.setLongitude(lng);
// sourceLatLng待转换坐标点 DPoint类型
        try {
            converter.coord(sourceLatLng);
            DPoint desLatLng = converter.convert();

            boolean isAMapDataAvailable = converter.isAMapDataAvailable(desLatLng.getLatitude(),desLatLng.getLongitude());
            if (isAMapDataAvailable) {
                XLog.i("map", "是在境内（包括港澳）");
                XLog.i("map", "是在境内（包括港澳）src+"+lat+"=="+"=to+"+desLatLng.getLatitude());
                return desLatLng;
            } else {
                XLog.i("map", "是在境外（包括台湾地区）");
                return sourceLatLng;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  sourceLatLng;
    }


    /**
     * SW takes the smaller latitude and smaller longitude and NE the larger ones. Example: start
     * (30, 120) and end (31, 119) give SW (30, 119) and NE (31, 120).
     */
    public static LatLngBounds getLatLngBounds(PathResponseBean.Coordinate startLocation, PathResponseBean.Coordinate endLocation){
       LatLng latLngSW;
       LatLng latLngNE;
        // Equal latitudes or longitudes fall into the else branches, which still give a valid
        // SW/NE pair.
        if(startLocation.getLat()<endLocation.getLat()){
            if(startLocation.getLng() < endLocation.getLng()){
                latLngSW = new LatLng(startLocation.getLat(),startLocation.getLng());
                latLngNE = new LatLng(endLocation.getLat(),endLocation.getLng());
            }else{
                latLngSW = new LatLng(startLocation.getLat(),endLocation.getLng());
                latLngNE = new LatLng(endLocation.getLat(),startLocation.getLng());
            }
        }else{
            if(startLocation.getLng() < endLocation.getLng()){
                latLngSW = new LatLng(endLocation.getLat(),startLocation.getLng());
                latLngNE = new LatLng(startLocation.getLat(),endLocation.getLng());
            }else{
                latLngSW = new LatLng(endLocation.getLat(),endLocation.getLng());
                latLngNE = new LatLng(startLocation.getLat(),startLocation.getLng());
            }
        }
        LatLngBounds latLngBounds = new LatLngBounds(latLngSW,latLngNE);
        return latLngBounds;
    }

    /**
     * 判断是否开启GPS定位
     * @param activity
     * @return
     */
    public static final boolean isOPenLocation(Activity activity) {
        // Only the GPS provider is checked, so having the network provider enabled alone still
        // returns false.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * 开启GPS 提示弹窗
     * @param activity
     */
    public static final void openGPSSetting(final Activity activity, final GPSSetCallback gpsSetCallback) {
        // Confirm forwards to gpsSetCallback with no null check, so a null callback makes a
        // confirm tap throw NullPointerException. Cancel does nothing.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity, com.bratetra.basecomponet.common.utils.ScreenUtil.getDisplayMetrics(activity));
        customAlertDialog.setAlertContentText(R.string.open_gps);
        customAlertDialog.setConfirmText(R.string.confirm);
        customAlertDialog.setCancelText(R.string.cancel);
        customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
            @Override
            public void clickConfirm() {
                gpsSetCallback.onConfirm();
            }

            @Override
            public void clickCancel() {

            }
        });
        customAlertDialog.show();
    }

    /**
     * onConfirm is called only when the user taps confirm in the dialog from openGPSSetting; what
     * happens after that is up to the implementer.
     */
    public interface GPSSetCallback{
        void onConfirm();
    }
}
