/*
 * Shows a map centred on the user's position, with shortcuts to search, weather, translation,
 * currency and a full map screen. onCreateView inflates the layout, forwards onCreate to the
 * MapView and calls initMapSetting. initMapSetting sets up the AMap, registers this fragment as
 * its location source and starts a one-shot, high-accuracy location request. The result moves the
 * camera and goes to the listener that the map hands over in activate, which draws the position
 * dot. Resume, pause, destroy and save-state are forwarded to the MapView, and map taps and the
 * use-now button open MapAcitvity with the last known coordinates.
 */
package com.jalvino.thailandtong.view.fragment;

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
import com.jalvino.thailandtong.presenter.scenic.AMapManager;
import com.jalvino.thailandtong.view.activity.discover.MapAcitvity;
import com.jalvino.thailandtong.view.activity.discover.MoneyActivity;
import com.jalvino.thailandtong.view.activity.discover.TranslateActivity;
import com.jalvino.thailandtong.view.activity.discover.WeatherActivity;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import java.io.File;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener, LocationSource, AMapLocationListener {
    private View view;
    /**
     * Taken from mMapView in initMapSetting; null until the view has been created.
     */
    private AMap aMap;
    private MapView mMapView;
    private RelativeLayout mRlSearch;
    private LinearLayout mLlweather;
    private LinearLayout mLltranslate;
    private LinearLayout mLlmoney;
    private TextView mUseTv;
    private Context mContext;
    /**
     * Supplied by the map through activate and cleared in deactivate; onLocationChanged passes
     * each fix to it.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created once by startLocation and set back to null by deactivate, so a later startLocation
     * builds a new client.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapManager aMapManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.i("ycc", "deivaoboaoooa==222");
        view = inflater.inflate(R.layout.fragment_discover, null);
        mMapView = (MapView) view.findViewById(R.id.map_view);
        // The MapView has to follow the fragment's lifecycle, starting with onCreate here before
        // initMapSetting calls getMap; onResume, onPause, onDestroy and onSaveInstanceState
        // forward the other calls.
        mMapView.onCreate(savedInstanceState);
        mContext = getActivity();
        mRlSearch = (RelativeLayout) view.findViewById(R.id.rl_search);
        mLlweather = (LinearLayout) view.findViewById(R.id.ll_weather);
        mLltranslate = (LinearLayout) view.findViewById(R.id.ll_translate);
        mLlmoney = (LinearLayout) view.findViewById(R.id.ll_weather);
        mLlmoney = (LinearLayout) view.findViewById(R.id.ll_money);
        mUseTv = (TextView) view.findViewById(R.id.tv_use_now);

        initMapSetting();
        // Makes sure a cache/map folder exists under the app's external files directory, creating
        // any missing parent folders too.
        File file = new File(mContext.getExternalFilesDir(null) + "/cache/map");
        if (!file.exists()) {
            file.mkdirs();
        }
        mRlSearch.setOnClickListener(this);

        mLlweather.setOnClickListener(this);
        mLltranslate.setOnClickListener(this);
        mLlmoney.setOnClickListener(this);
        mUseTv.setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * 初始化地图设置
     */
    public void initMapSetting() {
        XLog.i("ycc", "gaooiwiowo==99re999");
        // Clears the overlays of a map set up earlier, so a repeated call works from the map
        // object freshly taken from the view.
        if (aMap != null) {
            //移除图层
            aMap.clear();
            aMap = null;
        }
        aMap = mMapView.getMap();
        aMap.setLocationSource(this);
        aMap.setMyLocationType(1);//设置定位蓝点的样式
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);  // 隐藏缩放按钮
        uiSettings.setRotateGesturesEnabled(false);// 禁止屏幕旋转
        uiSettings.setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，非必需设置。
        uiSettings.setTiltGesturesEnabled(false); // 禁止俯仰角
        // Any tap on the small map opens the full map screen, the same as the use-now button.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startMapActivity();
            }
        });
        // Gets the map so it can set the marker icon; it is released in onDestroy.
        aMapManager = new AMapManager(getActivity(), aMap);
        aMapManager.initHeadImg();//设置Marker图标
        startLocation();
        aMap.setLocationSource(this);// 设置定位监听
        // Turning on the location layer makes the map call activate with its listener, which
        // onLocationChanged needs to draw the position.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    @Override
    public void onClick(View v) {
        // Each shortcut opens its own screen; tv_use_now shares startMapActivity with map taps.
        switch (v.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), SearchCountryActivity.class));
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

    private void startMapActivity() {
        // Uses the client's cached fix; when there is no client or no fix, the map screen opens
        // without lat and lng extras.
        AMapLocation location = mLocationClient != null ? mLocationClient.getLastKnownLocation() : null;
        Intent i = new Intent(mContext, MapAcitvity.class);
        if (location!=null){
            i.putExtra("lat",location.getLatitude());
            i.putExtra("lng",location.getLongitude());
        }
        startActivity(i);
    }

    /**
     * Shorthand that opens an activity of the given class with no extras.
     */
    private void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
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
        // Null if the view was never created, because only initMapSetting builds it.
        if (aMapManager != null) {
            aMapManager.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            XLog.i("ycc", "chagaoowoiioai==" + amapLocation.getCity());
            // An error code of 0 marks a good fix; any other result leaves the camera and the dot
            // unchanged. A good fix moves the camera to zoom level 18.
            if (amapLocation.getErrorCode() == 0) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18));
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The null guard keeps a single client at a time, and setOnceLocation(true) makes it
        // deliver one fix and then stop.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置单次定位
            locationOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops both references, so no more fixes reach the map
        // until startLocation runs again.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;

    }
}
