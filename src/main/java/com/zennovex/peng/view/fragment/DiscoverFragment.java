/*
 * Shows a discovery screen with a map centred on the user's position and shortcuts that open
 * search, weather, translation, currency and full-map screens. onCreateView inflates the layout,
 * passes the saved state to the map view and calls initMapSetting. initMapSetting configures the
 * map, registers this fragment as its location source and starts a single location fix. When the
 * fix arrives, onLocationChanged animates the camera to it and forwards it to the listener that
 * the map supplied through activate. Resume, pause, destroy and save-state callbacks are forwarded
 * to the map view, as the map SDK requires.
 */
package com.zennovex.peng.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.LatLng;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.PathResponseBean;
import com.zennovex.peng.presenter.scenic.AMapManager;
import com.zennovex.peng.view.activity.discover.MapAcitvity;
import com.zennovex.peng.view.activity.discover.MoneyActivity;
import com.zennovex.peng.view.activity.discover.TranslateActivity;
import com.zennovex.peng.view.activity.discover.WeatherActivity;
import com.zennovex.peng.view.activity.scenic.SearchCountryActivity;

import java.io.File;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener, LocationSource, AMapLocationListener {
    /**
     * Zoom level that moveMapTo uses when it centres the camera.
     */
    public static final int MAP_RANK = 15;
    private Context mContext;
    private MapView mMapView;
    private AMap aMap;
    private AMapManager aMapManager;
    private RelativeLayout mRlSearch;
    private LinearLayout mLlweather;
    private LinearLayout mLltranslate;
    private LinearLayout mLlmoney;
    private TextView mUseTv;
    private OnLocationChangedListener mListener;
    /**
     * Created only by startLocation and released and reset to null by deactivate, so a later
     * startLocation builds a new client.
     */
    private AMapLocationClient mLocationClient = null;
    private boolean aroundMyLocation = true;
    private PathResponseBean.Coordinate targetCoordinate;
    private static final int MARKER_Z_INDEX = 1;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.i("ycc", "deivaoboaoooa==222");
        view = inflater.inflate(R.layout.fragment_discover, null);
        mMapView = (MapView) view.findViewById(R.id.map_view);
        // The map view must receive onCreate with the saved state before initMapSetting calls
        // getMap.
        mMapView.onCreate(savedInstanceState);

        mContext = getActivity();
        mRlSearch = (RelativeLayout) view.findViewById(R.id.rl_search);
        mLlweather = (LinearLayout) view.findViewById(R.id.ll_weather);
        mLltranslate = (LinearLayout) view.findViewById(R.id.ll_translate);
        mLlmoney = (LinearLayout) view.findViewById(R.id.ll_weather);
        mLlmoney = (LinearLayout) view.findViewById(R.id.ll_money);
        mUseTv = (TextView) view.findViewById(R.id.tv_use_now);
        initMapSetting();
        // Creates the map cache folder under the app's external files directory if it is missing;
        // mkdirs also creates any missing parent folders.
        File file = new File(mContext.getExternalFilesDir(null) + "/cache/map");
        if (!file.exists()) {
            file.mkdirs();
        }

        mRlSearch.setOnClickListener(this);
        mLlweather.setOnClickListener(this);
        mLltranslate.setOnClickListener(this);
        mLlmoney.setOnClickListener(this);
        mUseTv.setOnClickListener(this);
        // The back arrow finishes the whole host activity.
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Clears and drops any earlier map object before it takes the view's current one, so repeated
     * calls start fresh. It must run after mMapView.onCreate. The built-in zoom and location
     * buttons and the rotate and tilt gestures are off, and any tap on the map opens the full map
     * screen.
     */
    public void initMapSetting() {
        XLog.i("ycc", "gaooiwiowo==99re999");
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
        aMap = mMapView.getMap();
        aMap.setLocationSource(this);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startMapActivity();
            }
        });

        aMapManager = new AMapManager(getActivity(), aMap);
        aMapManager.initHeadImg();
        //启动定位
        startLocation();
        // Enabling the location layer makes the map call activate, which stores the listener that
        // onLocationChanged passes fixes to.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    private void moveMapTo(double lat, double lng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), MAP_RANK));
    }

    /**
     * Dispatches by view id; each branch opens its target screen, and only the full-map path adds
     * extras.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(getActivity(), SearchCountryActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_weather:
                startActivity(mContext, WeatherActivity.class);
                break;
            case R.id.ll_translate:
                startActivity(mContext, TranslateActivity.class);
                break;
            case R.id.ll_money:
                startActivity(mContext, MoneyActivity.class);
                break;
            case R.id.tv_use_now:
                startMapActivity();
                break;
        }
    }

    /**
     * Reads the client's last known fix and adds lat and lng double extras only when that fix is
     * not null, so the map screen can start without them.
     */
    private void startMapActivity() {
        AMapLocation aMapLocation = mLocationClient.getLastKnownLocation();
        Intent intent = new Intent(mContext, MapAcitvity.class);
        if (aMapLocation != null) {
            intent.putExtra("lat", aMapLocation.getLatitude());
            intent.putExtra("lng", aMapLocation.getLongitude());
        }
        startActivity(intent);
    }

    /**
     * Builds a plain explicit Intent for the given class and starts it from this fragment.
     */
    private void startActivity(Context context, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Ignores null fixes and fixes whose error code is nonzero. A good fix moves the camera to
     * zoom 18, closer than MAP_RANK 15, and then goes to the map's listener so the map's own
     * location marker updates.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            XLog.i("ycc", "chagaoowoiioai==" + aMapLocation.getCity());
            if (aMapLocation.getErrorCode() == 0) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18));
                mListener.onLocationChanged(aMapLocation);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * Does anything only while mLocationClient is null, so later calls are ignored until
     * deactivate resets it. setOnceLocation(true) delivers a single fix, so the camera centres on
     * the user once and does not follow them.
     */
    public void startLocation() {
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
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Called by the map when its location layer turns off; it stops and destroys the client and
     * then nulls it, so startLocation can create a new one.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
}
