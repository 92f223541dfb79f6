/*
 * Shows a map that follows the device location, lets the user zoom or recenter it with buttons,
 * and draws a route leg passed in from outside. onCreateView inflates the layout, forwards
 * creation to the MapView and runs initMapSetting, which makes this fragment the map's location
 * source. When my-location is enabled the map calls activate, which starts a continuous
 * high-accuracy location client; its fixes arrive in onLocationChanged and are handed back to the
 * map. drawPath clears the map, re-adds the tile overlay, draws the polyline, start and end
 * markers and the distance and time texts, then fits the camera a second later. The lifecycle
 * callbacks forward to the MapView so it follows the fragment.
 */
package com.jalvino.thailandtong.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.model.bean.response.PathResponseBean;
import com.jalvino.thailandtong.presenter.scenic.LocalTileProvider;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapNavigateFragment extends Fragment implements View.OnClickListener, LocationSource, AMapLocationListener {
    private View rootView;
    private TextView distance;
    private TextView time;
    private MapView mapView;
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards fixes only while it is
     * non-null, so fixes that arrive after deactivate are dropped.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient = null;
    /**
     * One-shot flag raised by the location button and cleared once the next successful fix has
     * recentered the camera.
     */
    private boolean needMyLocation = false;
    private Random random = null;
    /**
     * Created in initMapSetting and read by addTileOverLay, so drawPath must not run before
     * onCreateView has finished.
     */
    private File tileCacheFile;
    private LocalTileProvider tileProvider = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map_navigate_layout, null);
        distance = (TextView) rootView.findViewById(R.id.tv_distance);
        time = (TextView) rootView.findViewById(R.id.tv_time);
        mapView = (MapView) rootView.findViewById(R.id.map_view);
        // The MapView needs the creation callback before initMapSetting asks it for its map.
        mapView.onCreate(savedInstanceState);
        initMapSetting();
        distance.setOnClickListener(this);
        time.setOnClickListener(this);
        rootView.findViewById(R.id.iv_up).setOnClickListener(this);
        rootView.findViewById(R.id.iv_down).setOnClickListener(this);
        rootView.findViewById(R.id.iv_location).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void initMapSetting() {
        // Guards the per-map setup so a second call on the same MapView keeps the same AMap and settings.
        AMap map = mapView.getMap();
        if (aMap != map) {
            aMap = map;
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        }

        // Unlike the block above, the style, cache directory and tile provider are rebuilt on
        // every call.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_marker));
        myLocationStyle.strokeColor(Color.WHITE);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_blue));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);

        // Tile cache directory under the app's external files directory; it is shared with the
        // overlay's disk cache.
        tileCacheFile = new File(this.getActivity().getExternalFilesDir(null) + "/cache/map");
        if (!tileCacheFile.exists()) {
            tileCacheFile.mkdirs();
        }
        random = new Random();
        XLog.e("lu", "谷歌地图=============6");
        // Returns null for any zoom above 10, so remote tiles exist only for levels 0 to 10.
        // Otherwise it passes a random index from 0 to 2 to AMapUtil to get a base URL and appends
        // the tile coordinates; for example x=3, y=5, z=4 gives base + "&x=3&y=5&z=4".
        tileProvider = new LocalTileProvider(tileCacheFile.getAbsolutePath(), this.getActivity()) {
            @Override
            public String getTileUrl(int x, int y, int z) {
                XLog.i("henry123", "zoom:" + z);
                if (z > 10) {
                    return null;
                }
                String googleTileUrl = AMapUtil.getGoogleMapTileUrl(random.nextInt(3)) + "&x=" + x + "&y=" + y + "&z=" + z;
                XLog.i("henry", "googleTileUrl: " + googleTileUrl);
                return googleTileUrl;
            }
        };

        // Enabling my-location after the source is set makes the map call activate, which starts
        // the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Called only from drawPath, right after the map has been cleared, because clearing removes
     * the overlay. zIndex 0 keeps the tiles below the route (1) and the markers (2).
     */
    private void addTileOverLay() {
        XLog.e("lu", "谷歌地图=============");
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(tileProvider)
                .diskCacheDir(tileCacheFile.getAbsolutePath()).diskCacheSize(5 * 1024).diskCacheEnabled(true)
                .zIndex(0);
        aMap.addTileOverlay(tileOverlayOptions);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The distance and time texts also send clicks here but fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_up:
                //地图放大一级
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_down:
                //地图缩小一级
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.iv_location:
                //点击定位按钮 能够将地图的中心移动到定位点
                needMyLocation = true;
                break;
            default: break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes with a nonzero error code are ignored entirely, so they neither recenter the
        // camera nor update the blue dot.
        if (mListener != null && location != null) {
            if (location.getErrorCode() == 0) {
                if (needMyLocation){
                    // Centers on the fix at zoom level 18.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18));
                    needMyLocation = false;
                }
                mListener.onLocationChanged(location);// 显示系统小蓝点
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only once, so a repeated activate just replaces the listener.
        // setOnceLocation(false) keeps fixes coming until deactivate.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this.getActivity());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(false);//是否只定位一次
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and releases the client and nulls it, so a later activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Flattens every step's polyline points, in order, into one list for a single polyline; a step
     * with no points adds nothing.
     */
    public void drawPath(PathResponseBean.Leg leg){
        List<com.amap.api.maps.model.LatLng> polylineOptions = new ArrayList<>();
        for(PathResponseBean.Step step : leg.getSteps()){
            List<PathResponseBean.Coordinate> coordinateList = step.getPolyline_points();
            for (PathResponseBean.Coordinate coordinate : coordinateList){
                com.amap.api.maps.model.LatLng latLng =  new com.amap.api.maps.model.LatLng(coordinate.getLat(),coordinate.getLng());
                polylineOptions.add(latLng);
            }
        }
        // Removes the previous route and markers (the true argument keeps the my-location layer),
        // which is why the tile overlay must be added again right after.
        aMap.clear(true);
        addTileOverLay();
        PolylineOptions polyline = new PolylineOptions();
        polyline.addAll(polylineOptions)
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.fragment_path))
                .width(32).zIndex(1f);
        aMap.addPolyline(polyline);

        // The leg's distance and duration texts are shown as given, without any formatting.
        distance.setText(leg.getDistance().getText());
        time.setText(leg.getDuration().getText());

        PathResponseBean.Coordinate start_location= leg.getStart_location();
        PathResponseBean.Coordinate end_location= leg.getEnd_location();

        addMarker(start_location, "起", R.drawable.icon_marker_green);
        addMarker(end_location, "终", R.drawable.icon_marker_red);

        // Bounds come from the start and end coordinates only, padded by 10 pixels. The camera
        // move is posted to run 1000 ms later on the MapView's thread.
        final LatLngBounds latLngBounds = AMapUtil.getLatLngBounds(start_location, end_location);
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds,10);
                aMap.animateCamera(cameraUpdate);
            }
        },1000);
    }

    /**
     * Inflates a bubble layout with the given icon and 12dp label text, renders it as the marker
     * bitmap and stores the coordinate on the marker through setObject so it can be read back
     * later.
     */
    public void addMarker(PathResponseBean.Coordinate coordinate,final String message, int icon_id) {

        View bubbleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_marker, null);

        ImageView header = (ImageView) bubbleView.findViewById(R.id.markerImage);
        header.setImageResource(icon_id);
        TextView content = (TextView) bubbleView.findViewById(R.id.indexText);
        content.setText(message);
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.zIndex(2).icon(BitmapDescriptorFactory.fromView(bubbleView)).position(new com.amap.api.maps.model.LatLng(coordinate.getLat(),coordinate.getLng())).title("导航");

        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(coordinate);

    }
}
