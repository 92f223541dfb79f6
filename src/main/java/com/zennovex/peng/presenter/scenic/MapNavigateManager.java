/*
 * Sets up an AMap view for one scenic area and handles its map events. initMapView centres the
 * camera on the scenic and layers in tiles from an anonymous LocalTileProvider, which prefers the
 * scenic's own tile server and otherwise uses a fallback source; it also registers this class for
 * clicks. addMarkers places spot and POI markers built from inflated layouts. The class also
 * serves as AMap's LocationSource: activate starts a continuous AMapLocationClient whose fixes
 * reach AMap's listener through onLocationChanged, and deactivate stops and discards that client.
 */
package com.zennovex.peng.presenter.scenic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.common.config.APIURL;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.AMapUtil;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.MarkersBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.view.adapter.ScenicInfoWindowAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapNavigateManager implements AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener, AMap.OnMapClickListener,
        AMapLocationListener, LocationSource {

    private Context context;
    private RelativeLayout parentView;
    private ScenicDetailBean scenicDetailBean;
    private static final String TAG = PlaneNavigateManager.class.getName();

    private AMap aMap;
    public static final String BROADCAST_ACTION_SCENIC = "com.sanmao.map.navigate.scenic";
    public static final String BROADCAST_ACTION_SPOT = "com.sanmao.map.navigate.spot";
    private static final int MARKER_Z_INDEX = 1;
    /**
     * -1 means no camera move has finished yet; afterwards it holds the last settled zoom level.
     */
    private float currentZoom = -1;

    /**
     * Read on every tile request, so a change affects tiles requested afterwards; true makes
     * getTileUrl return null, which leaves LocalTileProvider with only its below-zoom-10 fallback.
     */
    public boolean isOffline = false;  //是否加载离线地图

    /**
     * Built on the first tile request from the scenic's tile list and id, then kept for the life
     * of this manager.
     */
    private List<String> myTiles;
    private MapView mapView;
    private LayoutInflater inflater;

    private OnLocationChangedListener mListener;
    private AMapLocationClient onceLocationClient = null;
    private AMapLocationClientOption onceLocationOption = null;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private int timeInterval = 3000;
    private List<Marker> mMarkers=new ArrayList<>();

    Random random=null;

    /**
     * 初始化地图
     */
    private void initMapView() {
        // Needs mapView, context and scenicDetailBean set beforehand; the camera starts at the
        // scenic's own lat, lng and zoom, with rotation gestures and zoom buttons off.
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng()), scenicDetailBean.getZoom()));

        // The same directory serves as LocalTileProvider's tilePath and as AMap's own disk cache
        // for this overlay.
        File tileDir = new File(context.getCacheDir() + "/cache/map");
        if (!tileDir.exists()) {
            tileDir.mkdirs();
        }

        LocalTileProvider tileProvider = new LocalTileProvider(tileDir.getAbsolutePath(),context) {
            @Override
            public String getTileUrl(int x, int y, int zoom) {
                String titleUrl = null;
                // Example: scenic id 7, zoom 16, x 5, y 3 gives API_IMAGE_HOST +
                // "scenic/7/map/16/5_3.png". If that exact string is not in myTiles, the fallback
                // URL for a random index from 0 to 2 replaces it, which needs the random field
                // set.
                if (!isOffline) {
                    /**
                     * 景区瓦片地址
                     */
                    titleUrl= APIURL.API_IMAGE_HOST+"scenic/"+scenicDetailBean.getId()+"/map/"+zoom+"/"+x+"_"+ y+".png";
                    if(myTiles==null){
                        myTiles= AMapUtil.getMyTileList(scenicDetailBean.getTitles(),scenicDetailBean.getId());
                    }

                    if(!myTiles.contains(titleUrl)){
                        titleUrl =AMapUtil.getGoogleMapTileUrl(random.nextInt(3)) + "&x=" + x + "&y=" + y + "&z=" + zoom;
                    }

                }
                return titleUrl;
            }
        };
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(tileProvider)
                .diskCacheDir(tileDir.getAbsolutePath())
                .diskCacheSize(5120)
                .diskCacheEnabled(true)
                .zIndex(1);
        aMap.addTileOverlay(tileOverlayOptions);


        // Marker and map clicks come back to this class, and info windows are drawn by
        // ScenicInfoWindowAdapter.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        //自定义InfoWindow
        aMap.setInfoWindowAdapter(new ScenicInfoWindowAdapter(context));

    }


    /**
     * 初始化一次定位和持续定位
     */
    private void initLocation(){
        //初始化一次定位
        onceLocationClient = new AMapLocationClient(context);
        //设置定位参数
        onceLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        onceLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        onceLocationOption.setOnceLocation(true);
        //设置是否返回地址信息
        onceLocationOption.setNeedAddress(false);
        //设置定位参数
        onceLocationClient.setLocationOption(onceLocationOption);

        //初始化持续定位
        locationClient = new AMapLocationClient(context);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //持续定位
        locationOption.setOnceLocation(false);
        // Only the continuous client gets this class as its listener, and the one-shot client is
        // configured but given none. The 3000 ms interval is set on locationOption before
        // setLocationOption applies it.
        locationClient.setLocationListener(this);
        //设置定位间隔，单位毫秒
        locationOption.setInterval(timeInterval);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 开启持续定位
     */
    public void startCotinuonsLocation() {
        // Creates the clients on first use, or again after deactivate has nulled them.
        if (locationClient == null) {
            initLocation();
        }
        locationClient.startLocation();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Only the zoom of the finished move is recorded, and positions are ignored.
        if (currentZoom != cameraPosition.zoom) {
            currentZoom = cameraPosition.zoom;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map closes the info window of the marker held in
        // MyApplication.mapSelectMarker, if there is one.
        if(MyApplication.mapSelectMarker!=null){
            MyApplication.mapSelectMarker.hideInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so AMap's default marker-click behaviour does not
        // run.
        return true;
    }

    /**
     * 添加markers
     */
    private void addMarkers() {
        // Requires inflater, aMap and a markers bean whose spot list and each spot's broadcast
        // list are non-null. Spot markers are added at once, while each POI marker is added only
        // after its icon has loaded.
        mMarkers.clear();
        //添加景点标记
        List<ScenicSpotsBean> spots = scenicDetailBean.getMarkers().getSpots();
        // The one-element array lets the anonymous image listener below assign to it.
        final TextView[] indexText = new TextView[1];
        for (int i = 0; i < spots.size(); i++) {
            final ScenicSpotsBean spot = spots.get(i);
            View mMarker = null;
            final List<BroadCastPointBean> broadCastPoionts=spot.getBroadcast_points();
            // A spot with more than one broadcast point uses the room layout without a name label
            // and is anchored at its centre. Any other spot gets the named layout anchored at
            // bottom centre, so the pin's tip sits on the coordinate.
            if (broadCastPoionts.size() > 1) {
                    mMarker=inflater.inflate(R.layout.layout_marker_room, null);
            }else{
                    mMarker=inflater.inflate(R.layout.layout_marker, null);
                    TextView nameText = (TextView) mMarker.findViewById(R.id.nameText);
                    nameText.setText(spot.getName());
            }
            indexText[0] = (TextView) mMarker.findViewById(R.id.indexText);
            indexText[0].setText(spot.getIndex());
            MarkerOptions markerOptions = new MarkerOptions().
                    zIndex(MARKER_Z_INDEX).title(spot.getName())
                    .position(new LatLng(spot.getLat(), spot.getLng()))
                    .icon(BitmapDescriptorFactory.fromView(mMarker));
            if(broadCastPoionts.size()>1){

                markerOptions.anchor(0.5f,0.5f);
            }else{
                markerOptions.anchor(0.5f,1);
            }
             Marker marker=aMap.addMarker(markerOptions);
            // The spot bean is attached so it can be read back from the marker.
            marker.setObject(spot);
            mMarkers.add(marker);
            }


        //添加Poi标记
        List<MarkersBean.ScenicPoint> mScenicPoi=scenicDetailBean.getMarkers().getPois();
        // A missing POI list is treated as empty, so no POI markers are added.
        if(mScenicPoi==null){
            mScenicPoi=new ArrayList<>();
        }
        for(int j=0;j<mScenicPoi.size();j++){
            MarkersBean.ScenicPoint scenicPoint=mScenicPoi.get(j);
            for(int i=0;i<scenicPoint.getPois_data().size();i++){
                MarkersBean.ScenicPointData spdata=(MarkersBean.ScenicPointData) scenicPoint.getPois_data().get(i);
                View mMarker = null;
                // Each POI gets its own inflated view, and the final copies below let the listener
                // fill that view in when the icon arrives.
                mMarker=inflater.inflate(R.layout.layout_marker, null);
                final ImageView markerPic = (ImageView) mMarker.findViewById(R.id.markerImage);
                final TextView nameText = (TextView) mMarker.findViewById(R.id.nameText);
                final ImageView finalMarkerPic = markerPic;
                final TextView finalNameText = nameText;
                final MarkersBean.ScenicPointData finalScenicPoi = spdata;
                final View finalMarker = mMarker;
                ImageLoader.getInstance().loadImage(spdata.getIcon_pic_url(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Runs only after a successful load; if the icon fails or is cancelled,
                        // the POI gets no marker at all.
                        finalMarkerPic.setImageBitmap(loadedImage);
                        finalNameText.setText(finalScenicPoi.getName());
                        indexText[0] = (TextView) finalMarker.findViewById(R.id.indexText);
                        MarkerOptions markerOptions = new MarkerOptions().
                                zIndex(MARKER_Z_INDEX).title(finalScenicPoi.getName())
                                .position(new LatLng(finalScenicPoi.getLat(), finalScenicPoi.getLng()))
                                .icon(BitmapDescriptorFactory.fromView(finalMarker))
                                .anchor(0.5f,1);
                        Marker marker=aMap.addMarker(markerOptions);
                        marker.setObject(finalScenicPoi);
                        mMarkers.add(marker);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are forwarded only while AMap's listener is attached and the client exists. Error
        // code 0 means success, and any other code is logged with its message.
        if (mListener != null && locationClient != null) {
            if (locationClient != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Under the LocationSource contract AMap calls this when its location layer is enabled;
        // the stored listener draws the position dot and continuous updates start.
        mListener = listener;
        startCotinuonsLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Dropping the listener first means a fix arriving during shutdown is not forwarded.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        // Cleared after stopping; activate then creates it again through initLocation.
        locationClient = null;
    }



}
