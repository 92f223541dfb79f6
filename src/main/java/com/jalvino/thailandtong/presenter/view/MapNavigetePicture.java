/*
 * Runs an AMap map screen for one scenic area. It sets up the map, draws a marker for each spot
 * and facility point, overlays the area's painted map picture and optional tiles, follows the
 * user's position, and reacts to taps by asking for payment, opening detail screens or playing
 * audio. The constructor configures the map and its listeners, show() then loads the camera,
 * markers and overlays, and locationChange() is fed positions after that. All markers live in
 * mMarkers, which the two filters and onDestroy walk. One Handler ends the 15-second pause in
 * position-following that starts after a camera move, and it also brings a finished background
 * download back to redraw the picture overlay.
 */
package com.jalvino.thailandtong.presenter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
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
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.baidu.location.BDLocation;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.request.RouteNode;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CenterPointBean;
import com.jalvino.thailandtong.model.bean.response.MarkersBean;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.model.bean.response.TileBean;
import com.jalvino.thailandtong.presenter.Interface.view.INavigatePicture;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.scenic.AMapManager;
import com.jalvino.thailandtong.presenter.scenic.AMapMarkerManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicSpotsActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.adapter.ScenicInfoWindowAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.CustomAlertDialog;
import com.zennovex.peng.R;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor registers this object as the map's camera-change and marker-click listener, so
 * those callbacks arrive here.
 */
public class MapNavigetePicture implements INavigatePicture, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    private Activity activity;
    /**
     * The parent and building ids are passed on to every detail activity, to audio playback, to
     * the payment prompt and to each marker manager.
     */
    private int parentId;
    private int buildingId;
    private MapView mapView;
    /**
     * Holds four marker frames that initAnim builds in order, from marker_1 to marker_4.
     */
    private ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
    /**
     * Stays true until the first location toast has been shown; locationChange then clears it, so
     * the range toast appears only once unless forceMove is passed.
     */
    private boolean toastTag = true;
    private AMap aMap;
    private LayoutInflater inflater;
    private AMapManager aMapManager;
    /**
     * When false, a tap on a locked spot opens the payment prompt instead of any content.
     */
    private boolean isUnLock;
    private String scenicPrice;
    /**
     * Any camera change sets this flag, and message 77 clears it 15 s after the last change; while
     * it is true, locationChange does not recenter the camera on the user.
     */
    private boolean isManual = false;
    /**
     * Stays -1 until onCameraChangeFinish reports the first zoom level.
     */
    private float currentZoom = -1;

    /**
     * Last reported position; it is null until the first locationChange call.
     */
    private BDLocation bdLocation;
    protected ScenicDetailBean scenicDetailBean;
    private List<ScenicSpotsBean> spots;
    /**
     * Holds one manager per marker that addMarkers and displayMarkerLocal add, for both spots and
     * facility points; cutSpots, dealVisibleSpots and onDestroy iterate it.
     */
    private List<AMapMarkerManager> mMarkers = new ArrayList<>();
    /**
     * Starts at 4 before any location arrives, becomes 1 when the last location was within the
     * radius and 2 otherwise; only 1 counts as inside.
     */
    private int inScenice = 4;
    /**
     * A single slot, reused for each spot's index label while that spot's marker view is built.
     */
    private TextView[] indexText = new TextView[1];
    /**
     * The route line that addRoute drew most recently.
     */
    protected Polyline polyline;
    /**
     * Folder for the downloaded map picture, under the app's external "scenics" files directory
     * and keyed by scenic id; the constructor sets it.
     */
    protected String map_pic_dir = "";
    /**
     * File name that showTile takes from the map picture URL; it stays empty until then.
     */
    protected String map_pic_name = "";
    TileOverlayOptions tileOverlayOptions;
    /**
     * The current tile layer; useOMCMap removes it before adding a new one.
     */
    private TileOverlay mtileOverlay;
    /**
     * Each delayed camera message carries this counter, and only a message holding the current
     * value acts, so earlier moves are ignored. The reset in onCameraChange keeps it between 2 and
     * 300.
     */
    private int intDragParam = 1;
    /**
     * Whole-picture ground overlay from the latest addBigOverlay call; the tile provider shows or
     * hides it depending on zoom.
     */
    GroundOverlay redGroundOverlay;
    /**
     * Audio entries for this scenic, parent and building; onMarkerClick builds its continuous-play
     * queue from them.
     */
    protected ArrayList<ExplainAudioBean> scenicAudioList = new ArrayList<>();


    public MapNavigetePicture(Activity activity, int parentId, int buildingId, MapView mapView, ScenicDetailBean scenicDetailBean, boolean isUnLock, String scenicPrice) {
        this.activity = activity;
        this.parentId = parentId;
        this.buildingId = buildingId;
        this.mapView = mapView;
        this.scenicDetailBean = scenicDetailBean;
        this.isUnLock = isUnLock;
        this.scenicPrice = scenicPrice;
        inflater = LayoutInflater.from(activity);
        // initAnim runs before the map checks, so its bitmaps exist even when mapView or its map
        // is null. In that case the constructor returns early and aMap and aMapManager stay null.
        initAnim();
        if (mapView == null) {
            return;
        }
        aMap = mapView.getMap();
        if (aMap == null) {
            return;
        }
        aMap.setOnCameraChangeListener(this);
        UiSettings mUiSettings = aMap.getUiSettings();
        // Rotation, tilt and the zoom buttons are all switched off, which keeps the map flat and
        // north-up; zoom still works through gestures and through bigger() and smaller().
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);//禁止3D
        setCustomInfoWindow();
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Every touch on the map asks the JVM to run garbage collection.
                System.gc();
            }
        });
        aMap.setInfoWindowAdapter(new ScenicInfoWindowAdapter(activity));
        // AMapManager is set up to show the heading arrow and head image and starts auto
        // navigation; locationChange hands it the location marker on each update.
        aMapManager = new AMapManager(activity, aMap);
        aMapManager.setShowArrow(true);
        aMapManager.initHeadImg();
        aMapManager.startAutoNavigate();
        // Online download folder for the map picture; loadTile checks it before the unpacked zip
        // folder.
        map_pic_dir = activity.getExternalFilesDir("scenics") + "/scenic/online_map_pic/" + scenicDetailBean.getId() + "/";

        scenicAudioList = AudioPlayManager.getScenicAudioList(scenicDetailBean, parentId, buildingId);
    }


    @Override
    public void locationChange(BDLocation bdLocation, boolean forceMove) {
        // Measures the straight-line distance in metres from the position to the scenic centre and
        // compares it with the centre's location_radius. Example with radius 500: a distance of
        // 300 is inside. A distance of 2000 is outside but within radius + 3000, so the "near"
        // toast shows when forceMove or toastTag allows it. A distance of 4000 shows the "not in
        // scenic" toast and, with forceMove, moves the camera to the scenic's own lat/lng.
        this.bdLocation = bdLocation;

        XLog.i("ycc", "asdfasyyy=222=" + this.bdLocation.getLatitude() + "###" + this.bdLocation.getLongitude());

        CenterPointBean centerPointBean = scenicDetailBean.getCenter_point();
        double lat = centerPointBean.getCenter_lat();
        double lng = centerPointBean.getCenter_lng();
        XLog.i("ycc", "asdfasdaa==" + this.bdLocation.getLatitude() + "###" + this.bdLocation.getLongitude() + "###" + lat + "###" + lng);

        float distance = AMapUtils.calculateLineDistance(new LatLng(this.bdLocation.getLatitude(), this.bdLocation.getLongitude()),
                new LatLng(lat, lng));
        double distanceScenic = scenicDetailBean.getCenter_point().getLocation_radius();
        // The first location creates the pin; later ones move it only when the location type is
        // 61, so other types leave it where it was.
        if (locationMarker == null) {
            addLocationMarker(this.bdLocation);
        } else {
            if (this.bdLocation.getLocType() == 61) {
                locationMarker.setPosition(new LatLng(this.bdLocation.getLatitude(), this.bdLocation.getLongitude()));
            }
        }

        // The manager gets the marker after it has been created or moved, so it always sees the
        // latest pin.
        if (aMapManager != null) {
            aMapManager.onlocationChange(locationMarker);
        }


        // Inside the radius: show the navigation toast once, keep the camera on the user unless a
        // manual pan is pending, set inScenice to 1, and return before the outside branch runs.
        if (distance <= distanceScenic) {
            if (toastTag) {
                ToastUtil.showLongToast(activity, R.string.open_navigate);
                toastTag = false;
            }
            if (!isManual) {
                LatLng curlat = new LatLng(this.bdLocation.getLatitude(), this.bdLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(curlat));

            }
            // isAutoGuide is reached through the class, so it is a static flag shared by every
            // AMapManager user.
            AMapManager.isAutoGuide = true;
            XLog.i("ycc", "ccccahaidf==cccc");
            inScenice = 1;
            return;
        } else {
            XLog.i("ycc", "ccccahasidf==cccc");

        }

        XLog.i("ycc", "ccccahasidf==dd");
        inScenice = 2;
        AMapManager.isAutoGuide = false;


        // A distance of exactly radius + 3000 passes neither check, so no toast shows, yet
        // toastTag is still cleared.
        if (forceMove || toastTag) {
            if (distance < distanceScenic + 3000) {
                ToastUtil.showLongToast(activity, R.string.near_in_scenic);
            }
            if (distance > distanceScenic + 3000) {
                ToastUtil.showLongToast(activity, R.string.ont_in_scenic);
                if (forceMove) {
                    LatLng latlng = new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                }
            }

            toastTag = false;
        }

    }

    /**
     * Pin for the user's position; addLocationMarker creates it once and locationChange moves it
     * afterwards.
     */
    private Marker locationMarker;

    /**
     * 添加位置图钉
     */
    private void addLocationMarker(BDLocation bdLocation) {

        if (locationMarker == null) {
            XLog.i("ycc", "aaadddmama===");

            // The centred anchor puts the middle of the icon on the position. The icon comes from
            // aMapManager, so this method needs the map to have been set up in the constructor.
            MarkerOptions markerOption = new MarkerOptions().
                    zIndex(1)
                    .position(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                    .icon(aMapManager.getmLocationBitmap())
                    .anchor(0.5f, 0.5f)
                    .period(2)
                    .title("");
            locationMarker = aMap.addMarker(markerOption);


        }

    }

    private void initAnim() {
        //初始化动图
        int width = DisplayUtil.dip2px(activity, 55);
        int height = DisplayUtil.dip2px(activity, 32);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_1);
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(newBitmap);
        giflist.add(descriptor);

        Bitmap bitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_2);
        Bitmap newBitmap2 = Bitmap.createScaledBitmap(bitmap2, width, height, true);
        BitmapDescriptor descriptor2 = BitmapDescriptorFactory.fromBitmap(newBitmap2);
        giflist.add(descriptor2);

        Bitmap bitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_3);
        Bitmap newBitmap3 = Bitmap.createScaledBitmap(bitmap3, width, height, true);
        BitmapDescriptor descriptor3 = BitmapDescriptorFactory.fromBitmap(newBitmap3);
        giflist.add(descriptor3);

        Bitmap bitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.marker_4);
        Bitmap newBitmap4 = Bitmap.createScaledBitmap(bitmap4, width, height, true);
        BitmapDescriptor descriptor4 = BitmapDescriptorFactory.fromBitmap(newBitmap4);
        giflist.add(descriptor4);
    }

    @Override
    public boolean isInScenice() {
        // Returns true only after the last location was inside the radius; before any location
        // arrives it is false.
        return inScenice == 1;
    }

    /**
     * 根据标签  过滤景点
     *
     * @param Id -2 显示全部; -1 只显示景点; 其他值只显示该标签的设施点
     */
    @Override
    public void cutSpots(int Id) {
        // Id -2 shows every marker. Id -1 hides facility points and shows spots. Any other Id
        // shows only facility points whose label id equals it and hides every spot. Example: Id 3
        // leaves only the points with label id 3. Outside the -2 case, markers holding neither
        // kind of object keep their visibility.
        for (AMapMarkerManager aMapMarkerManager : mMarkers) {
            if (Id == -2) {
                aMapMarkerManager.getMarker().setVisible(true);
            } else if (Id == -1) {
                Object o = aMapMarkerManager.getMarker().getObject();
                if (o instanceof MarkersBean.ScenicPointData) {
                    aMapMarkerManager.getMarker().setVisible(false);
                } else {
                    if (o instanceof ScenicSpotsBean) {
                        aMapMarkerManager.getMarker().setVisible(true);
                    }
                }
            } else {
                Object o = aMapMarkerManager.getMarker().getObject();
                if (o instanceof MarkersBean.ScenicPointData) {
                    if (((MarkersBean.ScenicPointData) o).getLable_id() == Id) {
                        aMapMarkerManager.getMarker().setVisible(true);
                    } else {
                        aMapMarkerManager.getMarker().setVisible(false);
                    }
                } else {
                    if (o instanceof ScenicSpotsBean) {
                        aMapMarkerManager.getMarker().setVisible(false);
                    }
                }
            }
        }

    }

    /*** * 根据线路 过滤景点 * @param route */
    @Override
    public void dealVisibleSpots(Route route) {
        // Keeps only route nodes that carry a non-empty spot id. Only spot markers are changed
        // below; facility points are left as they are.
        List<RouteNode> routeNodes = new ArrayList<RouteNode>();
        if (route != null) {
            for (RouteNode node : route.getNodes()) {
                if (node.getSpot_id() != null && !node.getSpot_id().equals("")) {
                    routeNodes.add(node);
                }
            }
        }
        for (AMapMarkerManager aMapMarkerManager : mMarkers) {
            Object temp = aMapMarkerManager.getMarker().getObject();
            if (temp instanceof ScenicSpotsBean) {
                if (route == null) { //说明不需要过滤
                    aMapMarkerManager.getMarker().setVisible(true);
                } else {
                    // Each node that doesn't match hides the marker, and a match shows it and
                    // stops the loop. The result is that a marker is visible only when some node's
                    // spot id equals its poi's scenic_spot_id as text. If the route has no spot
                    // nodes, the loop never runs and each spot marker keeps its earlier
                    // visibility.
                    for (RouteNode node : routeNodes) {
                        if (node.getSpot_id() != null && aMapMarkerManager.getPoi() != null &&
                                node.getSpot_id().equals("" + aMapMarkerManager.getPoi().getScenic_spot_id())) {
                            aMapMarkerManager.getMarker().setVisible(true);
                            XLog.e("routeId", node.getSpot_id());
                            break;
                        }
                        aMapMarkerManager.getMarker().setVisible(false);
                    }
                }
            }
            //此处不处理SpotMarker(泊点).
        }
    }

    /**
     * 在地图上面显示景区信息详情
     */
    private void setCustomInfoWindow() {
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Only spot markers react. The activity opens with the parent and building ids and
                // no id of the tapped spot.
                Object object = marker.getObject();
                if (object instanceof ScenicSpotsBean) {
                    XLog.i("ycc", "gaowlglals==" + parentId + "##" + scenicDetailBean.getId());

                    SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROMDETAIL, parentId, buildingId);
                }
            }
        });
    }

    @Override
    public void show() {
        // Entry point after construction; it does nothing when the map was unavailable, because
        // loadsuccess returns when aMap is null.
        loadsuccess();
    }

    /**
     * Releases the orientation sensor that the map's AMapManager registered and the markers'
     * EventBus registrations; the screen calls it when it is destroyed.
     */
    public void onDestroy() {
        if (aMapManager != null) {
            aMapManager.onDestroy();
        }
        for (AMapMarkerManager aMapMarkerManager : mMarkers) {
            aMapMarkerManager.onDestroy();
        }
    }

    @Override
    public void bigger() {
        // Animated one-level zoom. It uses aMap without a check, so it needs the map the
        // constructor found.
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    @Override
    public void smaller() {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    @Override
    public void addRoute(Route route) {
        // Node coordinates are strings; Double.parseDouble throws NumberFormatException on a
        // non-numeric value, and that happens before the old route is removed. The earlier line is
        // removed first so only one route shows. The new yellow 8-pixel line is drawn at zIndex 2,
        // and then the spot markers are filtered to this route.
        List<LatLng> latLngs = new ArrayList<>();
        for (RouteNode node : route.getNodes()) {
            latLngs.add(new LatLng(Double.parseDouble(node.getLat()), Double.parseDouble(node.getLng())));
        }
        removeRoute();

        polyline = mapView.getMap().addPolyline(new PolylineOptions().
                addAll(latLngs).width(8).color(Color.YELLOW).zIndex(2));
        dealVisibleSpots(route);
    }

    @Override
    public void removeRoute() {
        // The reference is kept after removal, so polyline still points at the removed line.
        if (polyline != null) {
            polyline.remove();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Always returns true, which consumes the tap so the map skips its default marker
        // behaviour.
        Object object = marker.getObject();

        // A locked spot in a scenic that is not unlocked opens PayManager's payment prompt and
        // nothing else.
        if (!isUnLock && object instanceof ScenicSpotsBean && ((ScenicSpotsBean) object).isLocked()) {
            new PayManager(activity).showWeixinPay(parentId, scenicPrice, scenicDetailBean);
            return true;
        }

        // Facility points have no tap action.
        if (object instanceof MarkersBean.ScenicPointData) {

        } else if (object instanceof ScenicSpotsBean) {
            int countryId = 0;
            if (scenicDetailBean.getCountry() != null) {
                countryId = scenicDetailBean.getCountry().getId();
            }

            ScenicSpotsBean scenicSpotsBean = ((ScenicSpotsBean) object);
            // inside_type 2 marks a spot that leads into another scenic; the first entry of its
            // inside list gives the scenic to open.
            if (scenicSpotsBean.getInside_type() == 2) {
                ScenicDetailActivity.open(activity, parentId, scenicSpotsBean.getInside_scenic().get(0).getScenic_id(), false);
                return true;
            }

            // More than one broadcast point opens the spot list screen, exactly one starts
            // playback, and zero does nothing.
            if (scenicSpotsBean.getBroadcast_points().size() > 1) {
                XLog.i("ycc", "broadcastpoints###" + scenicSpotsBean.getBroadcast_points());
                ScenicSpotsActivity.open(activity, parentId, buildingId, scenicSpotsBean.getId(), scenicSpotsBean.getName(), countryId);
            } else if (scenicSpotsBean.getBroadcast_points().size() == 1) {
                BroadCastPointBean pointBean = scenicSpotsBean.getBroadcast_points().get(0);
                // Without continuous play, the single point plays on its own.
                if (!SPUtil.getContinuouslyPlay(activity, parentId)) {
                    AudioPlayManager.play(activity, "play", countryId, parentId, buildingId, scenicDetailBean.getName(), pointBean);
                } else {
                    // With continuous play, the queue is rebuilt when nothing is loaded or a
                    // different first audio URL is loaded. Entries before the first one whose
                    // broadcast id matches this point are dropped from a copy, and playback starts
                    // from there. Example: ids [5, 8, 9] and a tapped point 8 play [8, 9]. If no
                    // entry matches, the copy ends up empty and nothing plays.
                    if (AudioService.mMediaPlayer == null || AudioService.mMediaPlayer.getUrl() == null ||
                            !AudioService.mMediaPlayer.getUrl().equals(pointBean.getAudios().get(0).getAudio_url())) {

                        int currentbroadCastPointId = scenicSpotsBean.getBroadcast_points().get(0).getId();

                        ArrayList<ExplainAudioBean> list = new ArrayList<>();
                        list.addAll(scenicAudioList);
                        Iterator<ExplainAudioBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ExplainAudioBean temp = iterator.next();
                            if (temp.getBroadcastId() == currentbroadCastPointId) {
                                AudioPlayManager.playScenicAudioList(activity, list);
                                return true;
                            }
                            iterator.remove();
                        }
                    } else {
                        // The same URL is already loaded, so play is called with the extra true
                        // argument.
                        AudioPlayManager.play(activity, "play", countryId, parentId, buildingId, scenicDetailBean.getName(), pointBean, true);
                    }
                }

            }
        }

        return true;
    }

    @Override
    public void setListener(listener listener) {

    }

    /**
     * 对地图的移动做个延时
     */

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Each change stamps a new counter value on a message due 15 s later, and handler2 acts
        // only on a message whose stamp still equals the counter. Example: changes at 0 s (stamp
        // 2) and 5 s (stamp 3). At 15 s stamp 2 is stale and ignored; at 20 s stamp 3 matches, so
        // the camera returns to the user if they are inside and isManual clears.
        if (intDragParam >= 300) {
            intDragParam = 1;
        }

        isManual = true;
        intDragParam++;
        Message message = Message.obtain();
        message.what = 77;
        message.obj = intDragParam;

        handler2.sendMessageDelayed(message, 15000L);
        XLog.i("ycc", "gaogwolbbbbhuuuu");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            // Records the zoom each time a camera move settles.
            if (currentZoom != cameraPosition.zoom) {
                currentZoom = cameraPosition.zoom;
            }
        }
    }

    @Override
    public void onMapClick(LatLng LatLng) {
        // Hides the info window of the marker held in MyApplication.mapSelectMarker.
        if (MyApplication.mapSelectMarker != null) {
            MyApplication.mapSelectMarker.hideInfoWindow();
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates this object. Message 77 ends manual mode; message 66 comes from the download thread
     * and redraws the map picture.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 77) {
                // msg.obj holds the counter value, and comparing it as text after parseInt matches
                // the stamp. bdLocation is never null here when inScenice is 1, because
                // locationChange sets it before setting inScenice to 1.
                if (msg.obj != null && intDragParam == Integer.parseInt(msg.obj.toString())) {
                    if (inScenice == 1) {
                        LatLng latlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                    }
                    isManual = false;
                }

                return;
            }

            if (msg.what == 66) {
                loadTile();
            }

        }
    };

    protected void loadsuccess() {
        if (aMap == null) {
            return;
        }
        // Opens the camera on the scenic's lat/lng at the tiles' minimum level, so the first view
        // starts at the lowest tiled zoom.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng()), scenicDetailBean.getTiles_level().getMin_level());
        XLog.i("ycc", "getMaxZoomLevel===" + aMap.getMaxZoomLevel());

        if (mCameraUpdate != null) {
            aMap.animateCamera(mCameraUpdate);
        }

        CoordinateConverter converter = new CoordinateConverter(MyApplication.getContext());
        boolean aa = CoordinateConverter.isAMapDataAvailable(scenicDetailBean.getCenter_point().getCenter_lat(), scenicDetailBean.getCenter_point().getCenter_lng());
        // Markers are rebuilt before the GPS prompt and the overlays.
        addMarkers();

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Prompts only when the user GPS preference is set and the GPS provider is off.
        if (MyApplication.userGPSPreference && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            customAlertDialog.setAlertContentText(R.string.open_gps);
            customAlertDialog.setConfirmText("确认");
            customAlertDialog.setCancelText("取消");
            customAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Clears the preference as soon as the dialog appears, so later loads skip the
                    // prompt while that flag stays false.
                    MyApplication.setUserGPSPreference(false);
                }
            });
            customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
                @Override
                public void clickConfirm() {
                    Intent gpsOptionsIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Opens the system location settings; the result comes back to the activity's
                    // onActivityResult under request code 4112.
                    activity.startActivityForResult(gpsOptionsIntent,
                            4112);
                }

                @Override
                public void clickCancel() {

                }
            });
            customAlertDialog.show();
        }

        // The picture overlay and tiles are added after the markers. For areas whose in_china flag
        // is not "1", AMapManager also adds a Google tile layer.
        showTile();
        if (!scenicDetailBean.getIn_china().equals("1")) {
            aMapManager.showGoogleTile(aMap, activity);
        }

    }

    private void addMarkers() {

        // Old markers are removed from the map and their managers released before the list is
        // cleared, so calling this again doesn't stack markers.
        if (mMarkers != null) {
            for (AMapMarkerManager aMapMarkerManager : mMarkers) {
                aMapMarkerManager.getMarker().remove();
                aMapMarkerManager.onDestroy();
            }
        }
        mMarkers.clear();

        spots = scenicDetailBean.getMarkers().getSpots();

        // Spot numbers follow list order and start at 1 (i + 1).
        for (int i = 0; i < spots.size(); i++) {
            ScenicSpotsBean spot = spots.get(i);
            final List<BroadCastPointBean> broadcastPoints = spot.getBroadcast_points();

            // Locked spots use layout_marker_lock_more when they lead inside, have several
            // broadcast points or are must-listen, and layout_marker_lock otherwise. Unlocked
            // spots use layout_marker_room_map for inside_type 2 or must-listen. Otherwise they
            // use layout_marker_manual_map when the first point has radius 0, then room_map for
            // several points, and layout_marker last.
            View markView = null;
            if (spot.isLocked()) {
                if (spot.getInside_type() == 2 || broadcastPoints.size() > 1) {
                    markView = inflater.inflate(R.layout.layout_marker_lock_more, null);
                    if (spot.getMust_listen() == 1) {
                        TextView tv = (TextView) markView.findViewById(R.id.imageView);
                        tv.setText("更多/必听");
                    }
                } else {
                    if (spot.getMust_listen() == 1) {
                        markView = inflater.inflate(R.layout.layout_marker_lock_more, null);
                        TextView tv = (TextView) markView.findViewById(R.id.imageView);
                        tv.setText("必听");
                    } else {
                        markView = inflater.inflate(R.layout.layout_marker_lock, null);
                    }
                }
            } else {
                if (spot.getInside_type() == 2) {
                    markView = inflater.inflate(R.layout.layout_marker_room_map, null);
                    if (spot.getMust_listen() == 1) {
                        TextView tv = (TextView) markView.findViewById(R.id.imageView);
                        tv.setText("更多/必听");
                    }
                } else {
                    if (spot.getMust_listen() == 1) {
                        markView = inflater.inflate(R.layout.layout_marker_room_map, null);
                        TextView tv = (TextView) markView.findViewById(R.id.imageView);
                        tv.setText("必听");
                    } else {
                        if (broadcastPoints.size() > 0 && broadcastPoints.get(0).getRadius() == 0) {
                            markView = inflater.inflate(R.layout.layout_marker_manual_map, null);
                        } else {
                            if (broadcastPoints.size() > 1) {
                                markView = inflater.inflate(R.layout.layout_marker_room_map, null);
                            } else {
                                markView = inflater.inflate(R.layout.layout_marker, null);
                            }
                        }
                    }
                }
            }

            // Every layout chosen above must contain an indexText view, or this line throws
            // NullPointerException.
            indexText[0] = (TextView) markView.findViewById(R.id.indexText);
            indexText[0].setText(String.valueOf(i + 1));

            MarkerOptions markerOptions = new MarkerOptions().
                    zIndex(1)
                    .title("景点")
                    .position(new LatLng(spot.getLat(), spot.getLng()))
                    .icon(BitmapDescriptorFactory.fromView(markView));

            // Markers with several points are anchored at their centre; the others at bottom
            // centre, so the pin's tip marks the spot.
            if (broadcastPoints.size() > 1) {
                markerOptions.anchor(0.5f, 0.5f);
            } else {
                markerOptions.anchor(0.5f, 1.0f);
            }


            Marker marker = aMap.addMarker(markerOptions);
            // The spot bean is attached to the marker, and the tap handlers and filters tell
            // markers apart by the type of this object.
            marker.setObject(spot);

            mMarkers.add(new AMapMarkerManager(activity, parentId, buildingId, marker));
        }

        List<MarkersBean.ScenicPoint> pois = scenicDetailBean.getMarkers().getPois();

        // A null pois becomes an empty list, so an area with only spots adds no facility points.
        if (pois == null) {
            pois = new ArrayList<>();
        }

        for (int i = 0; i < pois.size(); i++) {
            MarkersBean.ScenicPoint scenicPoint = pois.get(i);
            for (int j = 0; j < scenicPoint.getPois_data().size(); j++) {
                MarkersBean.ScenicPointData scenicPointData = scenicPoint.getPois_data().get(j);
                final View markView = inflater.inflate(R.layout.layout_custom_marker, null);
                final ImageView img = (ImageView) markView.findViewById(R.id.markerImage);
                final String add = scenicPointData.getIcon_pic_url();
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.imageScaleType(ImageScaleType.NONE);
                builder.showImageOnLoading(R.mipmap.bg_loading_rectangle);//图片下载期间显示的图片
                builder.showImageOnFail(R.mipmap.bg_load_failed_rectangle);//图片下载失败显示图片
                builder.showImageForEmptyUri(R.mipmap.bg_load_failed_rectangle);//连接地址为空图片
                builder.cacheOnDisk(true);//图片设置缓存
                builder.cacheInMemory(true);
                builder.bitmapConfig(Bitmap.Config.RGB_565);
                DisplayImageOptions options = builder.build();
                // Each facility point in each group gets its own marker from displayMarkerLocal.
                displayMarkerLocal(scenicPointData, img);
                XLog.e("icon_url---", add);

            }
        }
    }

    private void displayMarkerLocal(MarkersBean.ScenicPointData scenicPointData, ImageView img) {
        int markerImg = R.mipmap.icon_poi_14_common_map;
        // Facility types 1 to 14 each get a bundled icon; any other type falls back to the common
        // icon, the same one as type 14.
        switch (scenicPointData.getType()) {
            case 1:
                markerImg = R.mipmap.icon_poi_1_ticket_map;
                break;
            case 2:
                markerImg = R.mipmap.icon_poi_2_toilet_map;
                break;
            case 3:
                markerImg = R.mipmap.icon_poi_3_tourist_map;
                break;
            case 4:
                markerImg = R.mipmap.icon_poi_4_shopping_map;
                break;
            case 5:
                markerImg = R.mipmap.icon_poi_5_restaurant_map;
                break;
            case 6:
                markerImg = R.mipmap.icon_poi_6_parking_map;
                break;
            case 7:
                markerImg = R.mipmap.icon_poi_7_medical_map;
                break;
            case 8:
                markerImg = R.mipmap.icon_poi_8_police_map;
                break;
            case 9:
                markerImg = R.mipmap.icon_poi_9_exit_map;
                break;
            case 10:
                markerImg = R.mipmap.icon_poi_10_hotel_map;
                break;
            case 11:
                markerImg = R.mipmap.icon_poi_11_bus_map;
                break;
            case 12:
                markerImg = R.mipmap.icon_poi_12_elevator_map;
                break;
            case 13:
                markerImg = R.mipmap.icon_poi_13_stairs_map;
                break;
            case 14:
                markerImg = R.mipmap.icon_poi_14_common_map;
                break;
        }
        img.setImageResource(markerImg);

        // The marker icon is built straight from the resource and centred on the point.
        MarkerOptions markerOptions = new MarkerOptions().
                zIndex(1)
                .title("景点")
                .position(new LatLng(scenicPointData.getLat(), scenicPointData.getLng()))
                .icon(BitmapDescriptorFactory.fromResource(markerImg));

        markerOptions.anchor(0.5f, 0.5f);
        Marker marker = aMap.addMarker(markerOptions);
        // The point bean is attached so that cutSpots can filter by its label id.
        marker.setObject(scenicPointData);

        mMarkers.add(new AMapMarkerManager(activity, parentId, buildingId, marker));
    }

    private void showTile() {
        // A null picture URL becomes "/nulll" so the string steps below have a value; the derived
        // name is then "nulll".
        if (scenicDetailBean.getMap_pic() == null) {
            scenicDetailBean.setMap_pic("/nulll");
        }

        int index = scenicDetailBean.getMap_pic().lastIndexOf("/");
        int index2 = scenicDetailBean.getMap_pic().lastIndexOf("?");
        // The name is the text after the last slash, cut at a later "?". Example:
        // "a/maps/park.jpg?v=2" gives "park.jpg". With no "?" after the slash, the whole tail is
        // kept.
        map_pic_name = scenicDetailBean.getMap_pic().substring(index + 1);
        if (index2 > index + 1) {
            map_pic_name = scenicDetailBean.getMap_pic().substring(index + 1, index2);
        }
        XLog.i("ycc", "mappppp==" + map_pic_name);
        // loadTile starts a download itself when no local copy of the picture exists.
        boolean flag = loadTile();
        XLog.i("ycc", "PPPXXX==222");

        if (!flag) {
            if (NetUtils.isConnected()) {
                XLog.i("ycc", "PPPXXX==333");

                imageDownload(scenicDetailBean.getMap_pic());
            }
        }
    }

    private void imageDownload(String bigUrl) {

        final String imgUrl = bigUrl;
        // The download runs on a new thread. If the file then exists, message 66 is posted with no
        // delay, so loadTile runs again on handler2's thread and draws the overlay.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                XLog.i("ycc", "aimgurlaaa###" + imgUrl + "###" + map_pic_dir + "###" + map_pic_name);

                try {
                    XLog.i("ycc", "aimgurlbbb###" + imgUrl + "###" + map_pic_dir + "###" + map_pic_name);

                    FileUtil.download(imgUrl, map_pic_dir, map_pic_name);
                    File imgfile = new File(map_pic_dir + map_pic_name);
                    if (imgfile.exists()) {
                        Message message = Message.obtain();
                        message.what = 66;
                        handler2.sendMessageDelayed(message, 0);
                    }

                } catch (Exception e) {

                }

            }
        });
        thread.start();
    }

    /*
     * 从本地加载完整大图
     */
    protected boolean loadTile() {
        // When tile entries exist, the tile layer is rebuilt first, replacing any earlier one,
        // including on the second call after a download.
        if (scenicDetailBean.getTiles().size() > 0) {
            useOMCMap();
        }

        String img_url = map_pic_dir + map_pic_name;

        // The unpacked zip copy sits under scenics/scenic/<id>/, with an inner scenic/<id>/map/
        // path holding the picture.
        String zip_map_pic_dir = activity.getExternalFilesDir("scenics") + "/scenic/" + scenicDetailBean.getId() + "/";
        String zip_map_pic_path = zip_map_pic_dir + "scenic/" + scenicDetailBean.getId() + "/map/" + map_pic_name;//唯一性

        File imgFile = new File(img_url);
        File zip_map_pic_path_file = new File(zip_map_pic_path);
        File dir = new File(zip_map_pic_dir);

        // The downloaded copy is used before the zip copy. With neither present, a download
        // starts, and when it finishes this method is called again.
        if (imgFile.exists()) {
            XLog.i("ycc", "PPATH==111EEE==" + img_url);
            addBigOverlay(img_url);
            return true;
        } else if (zip_map_pic_path_file.exists()) {
            XLog.i("ycc", "PPATH==222EEE==" + zip_map_pic_path);
            addBigOverlay(zip_map_pic_path);
            return true;
        } else {
            String mappPicUrl = scenicDetailBean.getMap_pic();
            XLog.i("ycc", "PPATH==333EEE==" + mappPicUrl);
            imageDownload(mappPicUrl);
            return true;
        }
    }

    protected void addBigOverlay(String path) {
        // Corner coordinates are stored encoded and are decoded with the city and scenic ids; the
        // bounds span the top-left and bottom-right corners.
        LatLng latLng1 = new LatLng(AMapUtil.decodeCoordinate(scenicDetailBean.getLeft_top_lat(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()),
                AMapUtil.decodeCoordinate(scenicDetailBean.getLeft_top_lng(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()));

        LatLng latLng2 = new LatLng(AMapUtil.decodeCoordinate(scenicDetailBean.getRight_bottom_lat(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()),
                AMapUtil.decodeCoordinate(scenicDetailBean.getRight_bottom_lng(), scenicDetailBean.getCity_id(), scenicDetailBean.getId()));

        LatLngBounds bounds = new LatLngBounds.Builder().include(latLng1).include(latLng2)
                .build();

        // The check on aMap comes after the bounds are built, so the decoding runs even when there
        // is no map.
        if (aMap == null) {
            return;
        }
        // zIndex is 0 for areas flagged as in China and 1 elsewhere.
        int zIndex=1;
        if (scenicDetailBean.getIn_china().equals("1")) {
            zIndex=0;
        }else{
            zIndex=1;
        }

        // Transparency 0 makes the picture opaque, and positionFromBounds stretches it to the
        // bounds. Each call adds a new overlay, and redGroundOverlay points at the newest one.
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                .anchor(0.5f, 0.5f).transparency(0)// 透明度
                .zIndex(zIndex)
                .image(BitmapDescriptorFactory.fromPath(path)).positionFromBounds(bounds);
                redGroundOverlay = aMap.addGroundOverlay(groundOverlayOptions);
        XLog.i("ycc", "PPATH==DDD==" + scenicDetailBean.getCity_id() + "##" + scenicDetailBean.getId() + "###" + path);
    }

    private void useOMCMap() {
        // Tiles are read from the unpacked zip folder of this scenic.
        final String zip_path = activity.getExternalFilesDir("scenics") + "/scenic/" + scenicDetailBean.getId() + "/";


        // Any earlier tile layer is removed first, so only one stays on the map.
        if (mtileOverlay != null) {
            mtileOverlay.remove();
        }

        // For each 256 by 256 tile, the provider returns a local file URL, a host URL, or null for
        // no tile.
        tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(new UrlTileProvider(256, 256) {

                    @Override
                    @SuppressLint("DefaultLocale")
                    public URL getTileUrl(int x, int y, int z) {
                        try {
                            // Outside the configured zoom range no tile is returned and the
                            // whole-picture overlay is shown instead. Inside the range that
                            // overlay is hidden so the tiles are not drawn over it. Both branches
                            // leave redGroundOverlay alone until addBigOverlay has set it.
                            if (z >= scenicDetailBean.getTiles_level().getMin_level()&&z <= scenicDetailBean.getTiles_level().getMax_level()) {

                                if (redGroundOverlay != null) {
                                    redGroundOverlay.setVisible(false);
                                }
                                // With meta data, zoom z needs an entry keyed by its decimal
                                // string, x must lie in min_row..max_row and y in
                                // min_col..max_col, both inclusive; otherwise there is no tile.
                                // Example: meta for "17" with rows 100 to 110 rejects x = 99.
                                if (scenicDetailBean.getTiles_level().getMeta() != null) {
                                    ScenicDetailBean.metaData metaDatas = scenicDetailBean.getTiles_level().getMeta().get(z + "");
                                    if (metaDatas != null) {
                                        if (x < metaDatas.getMin_row() || x > metaDatas.getMax_row()) {
                                            return null;
                                        }
                                        if (y < metaDatas.getMin_col() || y > metaDatas.getMax_col()) {
                                            return null;
                                        }
                                    } else {
                                        return null;
                                    }
                                    String host = scenicDetailBean.getTiles_level().getHost();
                                    // The first tile entry whose row equals x and col equals y is
                                    // used: its local file under the zip folder if one exists,
                                    // else the host followed by its url.
                                    for (TileBean tileBean : scenicDetailBean.getTiles()) {
                                        if (x == tileBean.getRow() && y == tileBean.getCol()) {
                                            File zip_map_pic_file = new File(zip_path + tileBean.getUrl());

                                            Log.e("lu", "1zip_map_pic_file===file://" + zip_map_pic_file.getPath());

                                            if (tileBean.getUrl() != null && zip_map_pic_file.exists()) {
                                                //本地地址
                                                return new URL("file://" + zip_map_pic_file.getPath());
                                            } else {
                                                String url = host + tileBean.getUrl();
                                                //网络地址
                                                return new URL(url);
                                            }
                                        }
                                    }
                                } else {
                                    // Without meta data only local files are used. The path is
                                    // built from the scenic id, zoom, x and y, and a missing file
                                    // gives no tile.
                                    for (TileBean tileBean : scenicDetailBean.getTiles()) {
                                        if (x == tileBean.getRow() && y == tileBean.getCol()) {
                                            String url = "/scenic/" + tileBean.getScenic_id() + "/map/" + z + "/" + "compose_gmap_m_zh-CN_cn_" + x + "_" + y + ".png";
                                            File zip_map_pic_file = new File(zip_path + url);
                                            if (zip_map_pic_file.exists()) {
                                                Log.e("lu", "2zip_map_pic_file===" + zip_map_pic_file.getPath());
                                                return new URL("file://" + zip_map_pic_file.getPath());
                                            }
                                        }
                                    }

                                }
                            } else if (redGroundOverlay != null) {
                                redGroundOverlay.setVisible(true);
                            }
                        } catch (Exception e) {
                            // Errors such as a malformed URL are printed, and the tile is skipped
                            // by falling through to null.
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/amap/OMCcache").diskCacheSize(100 * 1024)
                .memoryCacheEnabled(true).memCacheSize(100 * 1024).zIndex(2);
        // The tile layer sits at zIndex 2, above the ground overlay's 0 or 1, and uses a fixed
        // disk cache folder.
        mtileOverlay = aMap.addTileOverlay(tileOverlayOptions);
    }

}
