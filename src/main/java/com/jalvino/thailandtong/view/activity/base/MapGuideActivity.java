/*
 * Shows one scenic spot on an embedded AMap view with a marker, and lists its picture, name and
 * distance from the last stored location. It can also hand navigation off to an installed external
 * map app. The spot arrives as a serialized ScenicDetailBean in the launching intent. onCreate
 * looks up the views first, then sets up the map and fills the details only if that bean is
 * present. The map's lifecycle calls depend on that same setup having happened. Tapping the guide
 * text opens a bottom popup, and the chosen row picks which map app gets a route intent.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.view.widget.customdialog.CallMapPopWindow;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.io.File;

/**
 * Implements AMapLocationListener, but onLocationChanged is empty, so location updates do not
 * change anything on this screen.
 */
public class MapGuideActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    Activity activity;

    ImageView iv_exit;
    TextView tv_title;
    TextView tv_guide;

    ImageView iv_image;
    TextView tv_scenic_name;
    TextView tv_length;

    /**
     * Gets the activity lifecycle forwarded (resume, pause, save, destroy) only after initMapView
     * has set aMap.
     */
    private MapView roadCardMapPic; // 定位地图
    private AMap aMap;
    private ScenicDetailBean scenicDetailBean;

    /**
     * Built lazily on the first guide tap and then reused for every later tap.
     */
    private CallMapPopWindow callMapPopWindow;

    private MainImageLoader imageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        imageLoader = new MainImageLoader(activity, activity.getClass().getName());
        setContentView(R.layout.activity_map_guide);

        // Reads the bean under the extra key "scenicDetailBean". initView runs before the null
        // check, so exit and title work even when no spot was passed.
        scenicDetailBean = (ScenicDetailBean)getIntent().getExtras().getSerializable("scenicDetailBean");
        initView();

        // With no bean, the map never gets onCreate and aMap stays null, which makes every
        // lifecycle override skip the MapView.
        if(scenicDetailBean != null){
            initMapView(savedInstanceState);
            fillUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null aMap means roadCardMapPic.onCreate already ran, so the MapView is never
        // resumed without having been created.
        if (aMap != null) {
            roadCardMapPic.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aMap != null) {
            roadCardMapPic.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (aMap != null) {
            roadCardMapPic.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the MapView before the superclass tears the activity down.
        if (aMap != null) {
            roadCardMapPic.onDestroy();
        }
        super.onDestroy();
    }

    private void initMapView(Bundle savedInstanceState){
        // The MapView needs onCreate with the saved state before getMap returns a map to
        // configure.
        roadCardMapPic.onCreate(savedInstanceState);
        aMap = roadCardMapPic.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        // 设置地图位置
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng())));

        // 增加自定义的标志View
        MarkerOptions markerOptions = new MarkerOptions().zIndex(1)
                .title(scenicDetailBean.getName())
                .position(new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng()))
                .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.layout_marker, null)));
        // Anchor fractions are of the marker's width and height: 0.5 centres it horizontally and
        // 1.0 puts its bottom edge on the coordinate, so the inflated layout sits above the point.
        markerOptions.anchor(0.5f, 1.0f);
        aMap.addMarker(markerOptions);
    }

    private void initView() {
        roadCardMapPic = (MapView) findViewById(R.id.iv_location_pic);
        iv_exit = (ImageView)findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("地图导航");

        tv_guide = (TextView)findViewById(R.id.tv_guide);
        tv_guide.setOnClickListener(this);

        iv_image = (ImageView)findViewById(R.id.iv_image);
        tv_scenic_name = (TextView)findViewById(R.id.tv_scenic_name);
        tv_length = (TextView)findViewById(R.id.tv_length);

    }

    private void fillUI() {

        // The picture is loaded only when an id is present; otherwise iv_image keeps whatever the
        // layout gave it.
        String pickPath = scenicDetailBean.getIntro_pic_id();
        if (pickPath != null) {
            imageLoader.displaySquareImageViewRound(pickPath, iv_image, 3);
        }

        tv_scenic_name.setText(scenicDetailBean.getName());

        // A stored coordinate of exactly 0.0 counts as no known location. For example, lat 13.75
        // with lng 0.0 leaves tv_length unset.
        if (SharedPreference.getLocationLat() != 0.0 && SharedPreference.getLocationLng() != 0.0) {
            // AMapUtil.getDistance takes strings, so each double is turned into text with
            // String.valueOf. The result is concatenated unrounded, so a value of 12.5 shows as
            // "距您12.5KM".
            double distance = AMapUtil.getDistance(String.valueOf(SharedPreference.getLocationLat()), String.valueOf(SharedPreference.getLocationLng()), String.valueOf(scenicDetailBean.getLat()), String.valueOf(scenicDetailBean.getLng()));
            tv_length.setText("距您" + distance + "KM");
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_guide uses this listener, because iv_exit has its own anonymous listener that
        // finishes the activity.
        switch (v.getId()) {
            case R.id.tv_guide:
                initPopupMapListView();
                break;
            default:
                break;
        }
    }

    private void initPopupMapListView() {
        if (callMapPopWindow == null) {
            callMapPopWindow = new CallMapPopWindow(MapGuideActivity.this);
            callMapPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            });
        }
        // The item listener is set again on every show, even when the popup is reused.
        callMapPopWindow.setOnCallMapClickListener(new CallMapPopWindow.OnCallMapClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // Without a spot there is no destination, so the selection is ignored.
                if (scenicDetailBean == null) {
                    return;
                }

                Uri uri = null;
                Intent intent = null;
                // Each position matches a popup row: 0 opens AMap, 1 opens Baidu Maps and 2 opens
                // Google Maps. Every branch first checks that the app's package is installed; if
                // it is not, it shows a long toast instead of starting anything.
                switch (position) {
                    case 0:     // 高德地图
                        Boolean isInstallAmapApk = isInstallByread("com.autonavi.minimap");
                        if (isInstallAmapApk) {
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            // The spot name and coordinates are concatenated straight into the
                            // route-plan URI as destination parameters.
                            intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=sanmao&sname=我的位置&dlat=" + scenicDetailBean.getLat() + "&dlon=" + scenicDetailBean.getLng() + "&dname=" + scenicDetailBean.getName() + "&dev=0&style=2"));
                            startActivity(intent);
                        } else {
                            ToastUtil.showLongToast(activity, "您还未安装高德地图");
                        }
                        break;
                    case 1:     // 百度地图
                        Boolean isInstallBaiduMapApk = isInstallByread("com.baidu.BaiduMap");
                        if (isInstallBaiduMapApk) {
                            intent = new Intent();
                            // The destination is given as the spot name plus "lat,lng". The intent
                            // carries only this data URI.
                            intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + scenicDetailBean.getName() + "|latlng:" + scenicDetailBean.getLat() + "," + scenicDetailBean.getLng()));
                            startActivity(intent);
                        } else {
                            ToastUtil.showLongToast(activity, "您还未安装百度地图");
                        }
                        break;
                    case 2:     // 谷歌地图
                        Boolean isInstallGoogleApk = isInstallByread("com.google.android.apps.maps");
                        if (isInstallGoogleApk) {
                            uri = Uri.parse("google.navigation:q=" + scenicDetailBean.getLat() + "," + scenicDetailBean.getLng());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            // Setting the package makes only the Google Maps app resolve the
                            // navigation intent.
                            it.setPackage("com.google.android.apps.maps");
                            startActivity(it);
                        } else {
                            ToastUtil.showLongToast(activity, "您还未安装谷歌地图");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The popup appears at the bottom edge of the layout's root view, with no offset.
        callMapPopWindow.showAtLocation((View) findViewById(R.id.root),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Installation is judged by asking the package manager for the package.
     */
    private boolean isInstallByread(String packageName) {
        try {
            // Flag 0 asks for no extra package details. A missing package throws
            // NameNotFoundException, which the catch turns into false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 监听高德定位
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
}
