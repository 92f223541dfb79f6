/*
 * Shows a navigation map that draws a route leg with start and end markers, its distance and
 * duration text, zoom buttons and a recentre button. onCreateView sets up the map through
 * initMapSetting, which applies the location style and a tile overlay whose provider returns tile
 * URLs only up to zoom 10, then enables the location layer. Enabling it makes the map call
 * activate, which starts continuous location updates. onLocationChanged forwards each good fix and
 * recentres the camera only after the location button was pressed. drawPath clears the map, adds
 * the tile overlay again, draws the route and markers, and fits the camera to both ends one second
 * later.
 */
package com.zennovex.peng.view.fragment;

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
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.AMapUtil;
import com.zennovex.peng.model.bean.response.PathResponseBean;
import com.zennovex.peng.presenter.scenic.LocalTileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapNavigateFragment extends Fragment implements View.OnClickListener, LocationSource, AMapLocationListener {
    private View rootView;
    private MapView mapView;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient = null;
    /**
     * Set by the location button and cleared after the next good fix recentres the camera, so each
     * press moves the camera once.
     */
    private boolean needMyLocation = false;
    private TextView distance;//距离
    private TextView time;//时间
    private File tileCacheFile;
    /**
     * Created again on every initMapSetting call; the tile provider uses it to pick one of three
     * tile sources.
     */
    private Random random = null;
    /**
     * Rebuilt by initMapSetting and reused by addTileOverLay, including after drawPath clears the
     * map.
     */
    private LocalTileProvider tileProvider = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map_navigate_layout, null);
        distance = (TextView) rootView.findViewById(R.id.tv_distance);
        time = (TextView) rootView.findViewById(R.id.tv_time);
        mapView = (MapView) rootView.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        initMapSetting();
        distance.setOnClickListener(this);
        time.setOnClickListener(this);
        rootView.findViewById(R.id.iv_up).setOnClickListener(this);
        rootView.findViewById(R.id.iv_down).setOnClickListener(this);
        rootView.findViewById(R.id.iv_location).setOnClickListener(this);
        return rootView;
    }

    private void initMapSetting() {
        // The map and UI settings are set up once per map view. Style, tile overlay and location are
        // applied on every call.
        if (aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_marker));
        myLocationStyle.strokeColor(Color.WHITE);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent_blue));
        aMap.setMyLocationStyle(myLocationStyle);

        //set cache file dir
        tileCacheFile = new File(getActivity().getExternalFilesDir(null) + "/cache/map");
        // The same cache folder is given both to the provider and to the overlay's disk cache.
        if (!tileCacheFile.exists()) {
            tileCacheFile.mkdirs();
        }
        //设置地图瓦片图层
        random = new Random();
        tileProvider = new LocalTileProvider(tileCacheFile.getAbsolutePath(), getActivity()) {
            @Override
            public String getTileUrl(int x, int y, int zoom) {
                XLog.i("henry123", "zoom:" + zoom);
                String googleTileUrl = null;
                // Only zoom 10 and below get a URL: a random source from 0 to 2 plus the tile
                // parameters, so x=5, y=3, zoom=4 appends &x=5&y=3&z=4. Higher zooms return null.
                if (zoom <= 10) {
                    int source = random.nextInt(3);
                    googleTileUrl = AMapUtil.getGoogleMapTileUrl(source) + "&x=" + x + "&y=" + y + "&z=" + zoom;
                    XLog.i("henry", "googleTileUrl: " + googleTileUrl);
                }
                return googleTileUrl;
            }
        };
        addTileOverLay();

        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    private void addTileOverLay() {
        // 5 * 1024 is passed as the disk cache size; zIndex 0 keeps the tiles under the route at 1
        // and the markers at 2.
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(tileProvider)
                .diskCacheDir(tileCacheFile.getAbsolutePath())
                .diskCacheSize(5 * 1024)
                .diskCacheEnabled(true)
                .zIndex(0f);
        aMap.addTileOverlay(tileOverlayOptions);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * deactivate runs first so the location client stops before the map view is destroyed;
     * mapView.onDestroy pairs with the onCreate in onCreateView.
     */
    @Override
    public void onDestroyView() {
        deactivate();
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                needMyLocation = true;
                break;
            case R.id.iv_up:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_down:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is dropped when no listener is set, as after deactivate, or when its error code is
        // nonzero.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (needMyLocation) {
                    // Recentres at zoom 18 and clears the flag so later fixes do not pull the
                    // camera back.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18));
                    needMyLocation = false;
                }
                mListener.onLocationChanged(aMapLocation);
            }
        }
    }

    /**
     * Stores the map's listener and creates a client only if none exists; setOnceLocation(false)
     * keeps fixes coming until deactivate stops them.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        //初始化定位
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption mLocationOption = null;
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 绘制路线
     *
     * @param leg 路线数据
     */
    public void drawPath(PathResponseBean.Leg leg) {
        //leg中存放的起点和终点
        List<LatLng> mapLatLngs = new ArrayList<>();
        // Flattens the points of every step, in order, into one list; the leg, its steps and each
        // step's point list must be non-null.
        List<PathResponseBean.Step> latlngs = leg.getSteps();
        for (PathResponseBean.Step step : latlngs) {
            List<PathResponseBean.Coordinate> lngs = step.getPolyline_points();
            for (PathResponseBean.Coordinate lng : lngs) {
                mapLatLngs.add(new LatLng(lng.getLat(), lng.getLng()));
            }
        }
        // clear(true) removes every overlay, including the tiles, but keeps the my-location
        // marker, so the tile overlay is added back before drawing.
        aMap.clear(true);
        addTileOverLay();
        PolylineOptions options = new PolylineOptions();
        // Draws the route with a textured bitmap 32 pixels wide at zIndex 1, above the tiles and
        // below the markers.
        options.addAll(mapLatLngs).setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.fragment_path)).width(32)
                .zIndex(1f);

        aMap.addPolyline(options);

        distance.setText(leg.getDistance().getText());
        time.setText(leg.getDuration().getText());

        PathResponseBean.Coordinate startPoint = leg.getStart_location();
        PathResponseBean.Coordinate endPoint = leg.getEnd_location();
        addMarker(startPoint, "起", R.drawable.icon_marker_green);
        addMarker(endPoint, "终", R.drawable.icon_marker_red);
        // The camera is fitted to the box spanned by the start and end points with padding 10, run
        // one second later through a post on the map view.
        final LatLngBounds bounds = AMapUtil.getLatLngBounds(startPoint, endPoint);
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 10);
                aMap.animateCamera(mCameraUpdate);
            }
        }, 1000);
    }

    /**
     * Renders the inflated layout, showing the given drawable and a short tag such as 起 at 12dp,
     * into the marker icon at zIndex 2. It places the marker at the coordinate and attaches the
     * coordinate so getObject can return it later.
     */
    public void addMarker(PathResponseBean.Coordinate coordinate, String tag, int drawableId) {
        //设置Marker覆盖物
        View markerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_marker, null);

        ImageView markerPic = (ImageView) markerLayout.findViewById(R.id.markerImage);
        markerPic.setImageResource(drawableId);
        TextView nameText = (TextView) markerLayout.findViewById(R.id.indexText);
        nameText.setText(tag);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        MarkerOptions options = new MarkerOptions().zIndex(2).icon(BitmapDescriptorFactory.fromView(markerLayout))
                .position(new LatLng(coordinate.getLat(), coordinate.getLng())).title("导航");
        Marker marker = aMap.addMarker(options);
        marker.setObject(coordinate);
    }
}
