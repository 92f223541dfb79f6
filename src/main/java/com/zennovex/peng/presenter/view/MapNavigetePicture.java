/*
 * Shows one scenic area on an AMap map. It moves the camera to the area, draws numbered spot
 * markers and point-of-interest markers, and lays a picture of the area over the map. It also
 * tracks the user's location against a radius around the area's centre. The constructor sets up
 * the map and its listeners, and show() then builds the markers and the picture overlay.
 * locationChange sets inScenice and the static AMapManager.isAutoGuide flag, and the camera
 * re-centres on the user unless the map was moved by hand in the last 15 seconds. The picture is
 * read from disk, or else fetched on a background thread that tells the handler to add it once the
 * file exists.
 */
package com.zennovex.peng.presenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.BDLocation;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.view.AMapUtil;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.CenterPointBean;
import com.zennovex.peng.model.bean.response.FloorBean;
import com.zennovex.peng.model.bean.response.MarkersBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.presenter.Interface.view.INavigatePicture;
import com.zennovex.peng.presenter.audio.AudioPlayManager;
import com.zennovex.peng.presenter.scenic.AMapManager;
import com.zennovex.peng.presenter.scenic.AMapMarkerManager;
import com.zennovex.peng.presenter.user.PayManager;
import com.zennovex.peng.view.activity.scenic.scenicdetails.FloorDetailActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicSpotsActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.zennovex.peng.view.adapter.ScenicInfoWindowAdapter;
import com.zennovex.peng.view.widget.customdialog.CustomAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor registers this object as the map's camera-change and marker-click listener, and
 * marker taps lead to payment, detail screens or audio playback.
 */
public class MapNavigetePicture implements INavigatePicture, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    /**
     * One z-index shared by the location marker and every spot and point marker; the picture
     * overlay is given 2.
     */
    private static final int MARKER_Z_INDEX = 1;
    protected ImageView location;
    private INavigatePicture.listener listener;

    /**
     * Latest fix from locationChange; the handler reads it only when inScenice is 1, which a
     * location update must set first, so it is never null there.
     */
    private BDLocation bdLocation;
    /**
     * Filled by initAnim with four marker frames, each scaled to 55 x 32 dp.
     */
    private ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
    /**
     * Created once on the first location update, then moved only by GPS fixes.
     */
    private Marker locationMarker;
    /**
     * Set in loadsuccess from the converter's check of the area's centre point.
     */
    boolean isAMapDataAvailable = false;             //经纬度是否在中国

    /**
     * True until the first hint toast has been shown; after that, outside-area hints appear only
     * when clickLocation is true.
     */
    private boolean toastTag = true;                            //默认提示Toast出现
    /**
     * Set by every camera change and cleared by the handler 15 s later; while it is true,
     * locationChange does not re-centre the map.
     */
    private boolean isManual = false;                           //是否手动滑动地图
    /**
     * Stays -1 until the first onCameraChangeFinish records a real zoom level.
     */
    private float currentZoom = -1;                             //当前缩放层级

    private LayoutInflater inflater;
    /**
     * One manager per spot and point marker, in the order addMarkers added them; cutSpots filters
     * this list and onDestroy releases it.
     */
    private List<AMapMarkerManager> mMarkers = new ArrayList<>();
    private List<ScenicSpotsBean> spots;
    /**
     * 1 means the last fix was inside the radius and 2 means outside; the start value 4 is
     * neither, so isInScenice is false until a location arrives.
     */
    private int inScenice = 4;
    private MapView mapView;
    private AMap aMap;
    private Activity activity;
    /**
     * A one-slot holder reused for each marker layout's index label in turn.
     */
    private TextView[] indexText = new TextView[1];
    protected ScenicDetailBean scenicDetailBean;
    private int parentId;
    private int buildingId;

    /**
     * Folder for the downloaded picture under the app's external files, one folder per scenic id;
     * it is set only when the map exists.
     */
    protected String map_pic_dir = "";
    /**
     * File name taken from the picture URL by showTile; loadTile and the download thread both use
     * it.
     */
    protected String map_pic_name = "";

    /**
     * Generation counter for the 15 s follow timer. Each camera change bumps it and tags a delayed
     * message with the new value, and only a message whose tag still matches acts. Example: moves
     * tagged 5, 6 and 7 in quick succession leave only 7 able to restore following. Values run
     * from 2 to 300 and then wrap.
     */
    private int intDragParam = 1;

    /**
     * Handles two message codes: 77 from onCameraChange, which ends manual mode, and 66 from the
     * download thread, which adds the picture.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 15秒后没有手动操作地图，恢复跟随定位
            if ((msg.what == 77) && (msg.obj != null) && (intDragParam == Integer.parseInt(msg.obj.toString()))) {
                // Re-centres only when the last fix was inside the area; manual mode is cleared
                // either way.
                if (inScenice == 1) {
                    LatLng marker1 = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));
                }
                isManual = false;
            } else if (msg.what == 66) {
                // Runs loadTile on this handler's thread rather than the download thread, now that
                // the file is on disk.
                loadTile();
            }
        }
    };

    private AMapManager aMapManager;

    private boolean isUnLock;
    private String scenicPrice;

    /**
     * If mapView or its map is null, aMap and aMapManager stay null and loadsuccess does nothing.
     */
    public MapNavigetePicture(Activity activity, int parentId, int buildingId, MapView mapView, ScenicDetailBean scenicDetailBean, boolean isUnLock, String scenicPrice) {

        this.activity = activity;
        this.parentId = parentId;
        this.buildingId = buildingId;
        this.mapView = mapView;
        this.scenicDetailBean = scenicDetailBean;
        this.isUnLock = isUnLock;
        this.scenicPrice = scenicPrice;

        inflater = LayoutInflater.from(this.activity);

        // Needs activity set above, because it decodes app resources.
        initAnim();

        if (this.mapView != null) {
            aMap = this.mapView.getMap();

            if (aMap != null) {
                aMap.setOnCameraChangeListener(this);

                UiSettings uiSettings = aMap.getUiSettings();
                uiSettings.setRotateGesturesEnabled(false); //是否禁用地图旋转手势,默认为false
                uiSettings.setZoomControlsEnabled(false);   //设置缩放按钮
                uiSettings.setTiltGesturesEnabled(false);

                // Must run after aMap is assigned, since it registers the info-window click
                // listener on it.
                setCustomInfoWindow();

                aMap.setOnMarkerClickListener(this);

                aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {

                    @Override
                    public void onTouch(MotionEvent motionEvent) {
                        System.gc();
                    }

                });

                aMap.setInfoWindowAdapter(new ScenicInfoWindowAdapter(activity));

                // The manager supplies the location icon used by addLocationMarker and the extra
                // tiles used by loadsuccess.
                aMapManager = new AMapManager(activity, aMap);

                aMapManager.initHeadImg();

                aMapManager.startAutoNavigate();

                // The path also needs scenicDetailBean to be non-null, for its id.
                map_pic_dir = activity.getExternalFilesDir("scenics") + "/scenic/online_map_pic/" + scenicDetailBean.getId() + "/";

            }

        }

    }


    @Override
    public void setListener(listener listener) {
        this.listener = listener;
    }

    @Override
    public void locationChange(final BDLocation bdLocatio, final boolean clickLocation) {
        bdLocation = bdLocatio;


        XLog.i("ycc", "asdfasyyy=222=" + bdLocation.getLatitude() + "###" + bdLocation.getLongitude());
        CenterPointBean sc = scenicDetailBean.getCenter_point();

        final double scenicLat = sc.getCenter_lat();
        final double scenicLng = sc.getCenter_lng();


        XLog.i("ycc", "asdfasdaa==" + bdLocation.getLatitude() + "###" + bdLocation.getLongitude() + "###" + scenicLat + "###" + scenicLng);
        float distance = AMapUtils.calculateLineDistance(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), new LatLng(scenicLat, scenicLng));
        double radius = scenicDetailBean.getCenter_point().getLocation_radius();

        // The first fix of any type creates the marker; later fixes move it only when they come
        // from GPS.
        if (locationMarker == null) {
            addLocationMarker(bdLocation);
        } else {
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                locationMarker.setPosition(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
        }

        // The test is <=, so a fix exactly on the radius counts as inside.
        if (distance <= radius) {
            if (toastTag) {
                ToastUtil.showLongToast(activity, R.string.open_navigate);
                toastTag = false;
            }

            // Follows the user only when the map has not been dragged within the last 15 s.
            if (isManual == false) {
                LatLng marker1 = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));
            }

            // A static flag, so it changes auto-guide for every user of AMapManager and not only
            // this map.
            AMapManager.isAutoGuide = true; // 景区内跟随模式开关
            XLog.i("ycc", "ccccahaidf==cccc");
            inScenice = 1;
        } else {
            XLog.i("ycc", "ccccahasidf==cccc");
            XLog.i("ycc", "ccccahasidf==dd");
            inScenice = 2;

            AMapManager.isAutoGuide = false;
            // Hints appear on the first update and on each tap of the location control; a plain
            // later update stays silent.
            if (clickLocation || toastTag) {
                if (distance < (3000 + radius)) {
                    ToastUtil.showLongToast(activity, R.string.near_in_scenic);
                }
                if (distance > (3000 + radius)) {
                    ToastUtil.showLongToast(activity, R.string.ont_in_scenic);
                }
                toastTag = false;
            }
        }
    }

    /**
     * Centres the icon on the fix and does nothing if the marker already exists.
     */
    private void addLocationMarker(final BDLocation bdLocation) {
        if (locationMarker == null) {
            XLog.i("ycc", "aaadddmama===");
            MarkerOptions markerOptions = new MarkerOptions().zIndex(MARKER_Z_INDEX)
                    .position(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).
                            icon(aMapManager.getmLocationBitmap()).anchor(0.5f, 0.5f).period(2).title("");
            locationMarker = aMap.addMarker(markerOptions);
        }
    }

    /**
     * Converts 55 x 32 dp to pixels for this screen, then decodes and scales each of the four
     * frames to that size in a fixed order.
     */
    private void initAnim() {
        int width = DisplayUtil.dip2px(activity, 55);
        int height = DisplayUtil.dip2px(activity, 32);

        Bitmap bp2 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_1);
        giflist.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bp2, width, height, true)));

        Bitmap bp3 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_2);
        giflist.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bp3, width, height, true)));

        Bitmap bp4 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_3);
        giflist.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bp4, width, height, true)));

        Bitmap bp5 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_4);
        giflist.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bp5, width, height, true)));
    }

    /**
     * Reflects only the most recent location update.
     */
    @Override
    public boolean isInScenice() {
        return inScenice == 1;
    }

    /**
     * Type -2 shows every marker. Type -1 shows spots and hides point markers. Any other value
     * shows only the point markers whose label id equals type and hides all spots. Example: with
     * type 3, a point labelled 3 is shown and one labelled 5 is hidden. Markers holding any other
     * object keep their state under -1 and label filters.
     */
    @Override
    public void cutSpots(int type) {

        for (AMapMarkerManager markerManager : mMarkers) {
            if (type == -2) {
                markerManager.getMarker().setVisible(true);
            } else {
                if (type == -1) {
                    Object obj = markerManager.getMarker().getObject();
                    if (obj instanceof MarkersBean.ScenicPointData) {
                        markerManager.getMarker().setVisible(false);
                    } else if (obj instanceof ScenicSpotsBean) {
                        markerManager.getMarker().setVisible(true);
                    }
                } else {
                    Object obj = markerManager.getMarker().getObject();
                    if (obj instanceof MarkersBean.ScenicPointData) {
                        MarkersBean.ScenicPointData bean = (MarkersBean.ScenicPointData) obj;
                        if (bean.getLable_id() == type) {
                            markerManager.getMarker().setVisible(true);
                        } else {
                            markerManager.getMarker().setVisible(false);
                        }
                    } else if (obj instanceof ScenicSpotsBean) {
                        markerManager.getMarker().setVisible(false);
                    }

                }
            }
        }
    }

    /**
     * Only spot markers react. The activity is opened with the stored parent and building ids, not
     * the id of the tapped spot.
     */
    private void setCustomInfoWindow() {
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (marker.getObject() instanceof ScenicSpotsBean) {
                    XLog.i("ycc", "gaowlglals==" + parentId + "##" + scenicDetailBean.getId());
                    SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROMDETAIL, parentId, buildingId);
                }
            }
        });
    }

    /**
     * All the work happens in loadsuccess; calling it again clears and rebuilds the markers.
     */
    @Override
    public void show() {
        loadsuccess();
    }

    @Override
    public void bigger() {
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    @Override
    public void smaller() {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * Releases the markers' EventBus registrations, for the screen holding this map to call when
     * it is destroyed.
     */
    public void onDestroy() {
        for (AMapMarkerManager manager : mMarkers) {
            manager.onDestroy();
        }
    }

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // The bean attached by addMarkers decides the action.
        Object obj = marker.getObject();
        // A locked spot opens the payment dialog for the parent id at the stored price, unless the
        // whole area is already unlocked.
        if (!isUnLock && obj instanceof ScenicSpotsBean && ((ScenicSpotsBean) obj).isLocked()) {
            PayManager payManager = new PayManager(activity);
            payManager.showWeixinPay(parentId, scenicPrice);
        } else {

            // Point-of-interest markers are consumed here without any action.
            if (obj instanceof MarkersBean.ScenicPointData) {

            } else if (obj instanceof ScenicSpotsBean) {
                // For inside type 2, the first inside-scenic entry gives the floor id, so that
                // list must not be empty.
                if (((ScenicSpotsBean) obj).getInside_type() == 2) {
                    FloorDetailActivity.open(activity, parentId, ((ScenicSpotsBean) obj).getInside_scenic().get(0).getScenic_id(), false);
                } else {
                    // More than one broadcast point opens the spot list, exactly one plays its
                    // audio directly, and none does nothing.
                    if (((ScenicSpotsBean) obj).getBroadcast_points().size() > 1) {
                        XLog.i("ycc", "broadcastpoints###" + ((ScenicSpotsBean) obj).getBroadcast_points());
                        ScenicSpotsActivity.open(activity, parentId, scenicDetailBean.getId(), ((ScenicSpotsBean) obj).getId(), ((ScenicSpotsBean) obj).getName());
                    } else {
                        if (((ScenicSpotsBean) obj).getBroadcast_points().size() == 1) {
                            BroadCastPointBean broadCastPointBean = ((ScenicSpotsBean) obj).getBroadcast_points().get(0);
                            AudioPlayManager.play(activity, "play", scenicDetailBean.getCountry().getId(), parentId, buildingId, scenicDetailBean.getName(), broadCastPointBean);
                        }
                    }
                }
            }
        }

        // Returning true tells AMap the click has been handled.
        return true;
    }

    /**
     * Always reports 1 for this map implementation.
     */
    @Override
    public int getMapType() {
        return 1;
    }

    /**
     * Every camera change counts as manual. Each one queues its own 77 message, and only the
     * newest survives the tag check.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The wrap runs before the increment, so the counter never goes past 300.
        if (intDragParam >= 300) intDragParam = 1;
        isManual = true;
        intDragParam++;
        Message msg = Message.obtain();
        msg.what = 77;
        msg.obj = intDragParam;
        handler2.sendMessageDelayed(msg, 15000);

        XLog.i("ycc", "gaogwolbbbbhuuuu");
    }

    /**
     * Records the settled zoom level.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (currentZoom != cameraPosition.zoom) {
            currentZoom = cameraPosition.zoom;
        }
    }

    /**
     * Hides the info window of the marker held in MyApplication.mapSelectMarker, if there is one.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (MyApplication.mapSelectMarker != null) {
            MyApplication.mapSelectMarker.hideInfoWindow();
        }
    }

    /**
     * 定位到景区，添加标记点、提示打开GPS并载入地图
     */
    protected void loadsuccess() {

        if (aMap != null) {
            // Uses the area's own lat, lng and zoom fields, not the centre point used for distance
            // checks.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng()), scenicDetailBean.getZoom());

            if (cu != null) {
                aMap.animateCamera(cu);
            }

            //判断经纬度是否在中国
            CoordinateConverter converter = new CoordinateConverter(MyApplication.getContext());
            isAMapDataAvailable = converter.isAMapDataAvailable(scenicDetailBean.getCenter_point().getCenter_lat(), scenicDetailBean.getCenter_point().getCenter_lng());

            // Markers are rebuilt before the overlay is added, and their z-index of 1 sits below
            // the overlay's 2.
            addMarkers();     //添加景点标记点（按条件过滤）

            LocationManager systemLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // The prompt appears only while the user preference is on and the GPS provider is off.
            if (MyApplication.userGPSPreference && !systemLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this.activity, ScreenUtil.getDisplayMetrics(this.activity));
                customAlertDialog.setAlertContentText(R.string.open_gps);
                customAlertDialog.setConfirmText(R.string.confirm);
                customAlertDialog.setCancelText(R.string.cancel);
                customAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // Clears the preference as soon as the dialog shows, so later loads do not
                        // prompt again.
                        MyApplication.setUserGPSPreference(false);
                    }
                });
                customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {

                    @Override
                    public void clickConfirm() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The settings screen is started for a result with request code 4112, so
                        // its return is delivered to the activity.
                        activity.startActivityForResult(intent, 4112);
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                customAlertDialog.show();
            }

            //载入地图
            showTile();

            // Any in_china value other than "1" also adds AMapManager's extra tiles on top of the
            // map.
            if (scenicDetailBean.getIn_china().equals("1") == false) {
                aMapManager.showGoogleTile(aMap);
            }
        }
    }

    /**
     * 清除旧标记点，添加景点和兴趣点标记点
     */
    private void addMarkers() {

        // Each old marker is removed from the map and its manager released before the list is
        // cleared.
        if (mMarkers != null) {
            for (AMapMarkerManager manager : mMarkers) {
                manager.getMarker().remove();
                manager.onDestroy();
            }
        }

        mMarkers.clear();

        // Spots are read fresh from the bean on each call.
        spots = scenicDetailBean.getMarkers().getSpots();

        for (int i = 0; i < spots.size(); i++) {
            ScenicSpotsBean scenicSpot = spots.get(i);
            List<BroadCastPointBean> broadCastPoionts = scenicSpot.getBroadcast_points();
            View markerLayout;
            // The layout is chosen by lock state, inside type and the number and radius of
            // broadcast points. Radius 0 means a manual click-to-play spot. An unlocked spot that
            // is not inside type 2 and has no broadcast point gets the normal icon.
            if (scenicSpot.isLocked()) {
                if (scenicSpot.getInside_type() == 2 || broadCastPoionts.size() > 1) {
                    markerLayout = inflater.inflate(R.layout.layout_marker_lock_more, null);    // R.layout.layout_marker_lock_more--锁定图标
                } else {
                    markerLayout = inflater.inflate(R.layout.layout_marker_lock, null);  // R.layout.layout_marker_lock--锁定图标

                }
            } else {
                if (scenicSpot.getInside_type() == 2) {
                    markerLayout = inflater.inflate(R.layout.layout_marker_room_map, null);      // R.layout.layout_marker_room_map--收完展览图标---切换景点
                } else {
                    if (!broadCastPoionts.isEmpty() && broadCastPoionts.get(0).getRadius() == 0) {
                        markerLayout = inflater.inflate(R.layout.layout_marker_manual_map, null);      // R.layout.layout_marker_manual_map-----点击播放图标
                    } else {
                        if (broadCastPoionts.size() > 1) {
                            markerLayout = inflater.inflate(R.layout.layout_marker_room_map, null);      // R.layout.layout_marker_room_map--收完展览图标------切换景点
                        } else {
                            markerLayout = inflater.inflate(R.layout.layout_marker, null);      // R.layout.layout_marker--正常图标---自动播放
                        }
                    }
                }
            }
            // Every layout chosen above must contain an indexText view. Spots are numbered from 1
            // in list order, so the third spot shows "3".
            indexText[0] = (TextView) markerLayout.findViewById(R.id.indexText);
            indexText[0].setText(String.valueOf(i + 1));
            MarkerOptions markerOptions = new MarkerOptions().zIndex(MARKER_Z_INDEX)
                    .title("景点")
                    .position(new LatLng(scenicSpot.getLat(), scenicSpot.getLng()))
                    .icon(BitmapDescriptorFactory.fromView(markerLayout));
            // Multi-point spots are centred on their coordinate; the rest sit above it, with the
            // icon's bottom edge at the point.
            if (broadCastPoionts.size() > 1) {
                markerOptions.anchor(0.5f, 0.5f);
            } else {
                markerOptions.anchor(0.5f, 1f);
            }

            Marker marker = aMap.addMarker(markerOptions);
            // The attached bean is what onMarkerClick, cutSpots and the info-window listener later
            // read.
            marker.setObject(scenicSpot);
            mMarkers.add(new AMapMarkerManager(activity, parentId, buildingId, marker));
        }

        // A null point list is treated as empty.
        List<MarkersBean.ScenicPoint> mScenicPoi = scenicDetailBean.getMarkers().getPois();

        if (mScenicPoi == null) {
            mScenicPoi = new ArrayList<>();
        }

        for (int j = 0; j < mScenicPoi.size(); j++) {
            MarkersBean.ScenicPoint scenicPoint = mScenicPoi.get(j);
            for (int i = 0; i < scenicPoint.getPois_data().size(); i++) {
                MarkersBean.ScenicPointData spdata = scenicPoint.getPois_data().get(i);
                // Point markers all share one layout, have no index number and are centred on
                // their coordinate.
                View markerLayout = inflater.inflate(R.layout.layout_custom_marker, null);
                MarkerOptions markerOptions = new MarkerOptions().zIndex(MARKER_Z_INDEX)
                        .title("景点")
                        .position(new LatLng(spdata.getLat(), spdata.getLng()))
                        .icon(BitmapDescriptorFactory.fromView(markerLayout));
                markerOptions.anchor(0.5f, 0.5f);
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(spdata);
                mMarkers.add(new AMapMarkerManager(activity, parentId, buildingId, marker));
            }
        }
    }

    /**
     * Derives the file name from the picture URL, then falls back to a download if neither local
     * copy exists.
     */
    private void showTile() {

        // A null URL is replaced before parsing, so the string calls below never run on null.
        if (scenicDetailBean.getMap_pic() == null) {
            scenicDetailBean.setMap_pic("/nulll");
        }

        // The name is everything after the last '/', cut at the last '?' only if one follows it.
        // Example: ".../map/area.jpg?v=2" gives "area.jpg"; with no '?', end is -1 and the whole
        // tail is kept.
        int start = scenicDetailBean.getMap_pic().lastIndexOf("/") + 1;
        int end = scenicDetailBean.getMap_pic().lastIndexOf("?");
        map_pic_name = scenicDetailBean.getMap_pic().substring(start);

        if (end > start) {
            map_pic_name = scenicDetailBean.getMap_pic().substring(start, end);
        }

        XLog.i("ycc", "mappppp==" + map_pic_name);

        boolean rst = loadTile();
        XLog.i("ycc", "PPPXXX==222");

        // Downloads only when no local file was found and a network connection is up.
        if (rst == false && NetUtils.isConnected(activity)) {
            XLog.i("ycc", "PPPXXX==333");
            imageDownload(scenicDetailBean.getMap_pic());
        }

    }

    /**
     * The download runs off the calling thread. The handler is told only if the file exists
     * afterwards, and any exception ends the thread without a message.
     */
    private void imageDownload(final String imgUrl) {
        new Thread(new Runnable() {
            public void run() {
                XLog.i("ycc", "aimgurlaaa###" + imgUrl + "###" + map_pic_dir + "###" + map_pic_name);
                try {
                    XLog.i("ycc", "aimgurlbbb###" + imgUrl + "###" + map_pic_dir + "###" + map_pic_name);
                    // Saves into map_pic_dir under map_pic_name, the same path that loadTile
                    // checks first.
                    FileUtil.download(imgUrl, map_pic_dir, map_pic_name);

                    File targetfile = new File(map_pic_dir + map_pic_name);

                    if (targetfile != null && targetfile.exists() == true) {
                        Message msg = Message.obtain();
                        msg.what = 66;
                        handler2.sendMessageDelayed(msg, 0);
                    }

                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * 加载大图
     */
    protected boolean loadTile() {


        // Returns true only when an overlay was added.
        boolean result = true;
        String online_map_pic_path = map_pic_dir + map_pic_name;

        // The second place to look is inside the unpacked scenic package, at
        // <package>/scenic/<id>/map/<name>.
        String zip_path = activity.getExternalFilesDir("scenics") + "/scenic/" + scenicDetailBean.getId() + "/";
        String zip_map_pic_path = zip_path + "scenic/" + scenicDetailBean.getId() + "/map/" + map_pic_name;

        File online_map_pic_file = new File(online_map_pic_path);
        File zip_path_file = new File(zip_path);
        File zip_map_pic_file = new File(zip_map_pic_path);

        // The downloaded copy is preferred over the packaged one when both exist.
        if (online_map_pic_file.exists()) {
            XLog.i("ycc", "PPATH==111EEE==" + online_map_pic_path);
            addBigOverlay(online_map_pic_path);
        } else if (zip_map_pic_file.exists()) {
            XLog.i("ycc", "PPATH==222EEE==" + zip_map_pic_path);
            addBigOverlay(zip_map_pic_path);
        } else {
            result = false;
        }

        return result;

    }

    /**
     * Builds the overlay bounds from the area's top-left and bottom-right corners, each passed
     * through AMapUtil.decodeCoordinate with the city and scenic ids. Each call adds a new ground
     * overlay.
     */
    protected void addBigOverlay(String path) {
        XLog.i("ycc", "PPATH==DDD==" + scenicDetailBean.getCity_id() + "##" + scenicDetailBean.getId() + "###" + path);
        LatLng ll1 = new LatLng(AMapUtil.decodeCoordinate(scenicDetailBean.getLeft_top_lat(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()), AMapUtil.decodeCoordinate(scenicDetailBean.getLeft_top_lng(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()));
        LatLng ll2 = new LatLng(AMapUtil.decodeCoordinate(scenicDetailBean.getRight_bottom_lat(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()), AMapUtil.decodeCoordinate(scenicDetailBean.getRight_bottom_lng(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()));
        // The builder includes both corners, so their order does not change the bounds.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(ll1)
                .include(ll2)
                .build();
        if (null != aMap) {

            // Transparency 0 draws the picture fully opaque; it is loaded from the file path and
            // stretched to the bounds.
            aMap.addGroundOverlay(new GroundOverlayOptions()
                    .anchor(0.5f, 0.5f)
                    .transparency(0.0f)
                    .zIndex(2)
                    .image(BitmapDescriptorFactory.fromPath(path))
                    .positionFromBounds(bounds));
        }
    }

}
