/*
 * Shows a scenic area's plane map image inside a caller-supplied RelativeLayout and overlays POI
 * and spot markers on it. Callers set the ScenicDetailBean and call attachPlane before showPlane.
 * showPlane looks for the image as a local path, then in the extracted package folder, then in the
 * download cache, and finally downloads it; every branch that finds a file ends in
 * loadScaleImageView. That method rebuilds the parent's children and registers a listener that,
 * once the image loads, sets PlaneNavigetePicture.loadStatus, adds markers through MarkersManager,
 * notifies the SubLoadListener and removes the progress bar through a delayed Handler message.
 * Separately, locationChange classifies the user as inside or outside the scenic radius and
 * toggles AMapManager.isAutoGuide, while cutSpots filters the added markers afterwards.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.response.CenterPointBean;
import com.zennovex.peng.model.bean.response.MarkersBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.presenter.Interface.view.INavigatePicture;
import com.zennovex.peng.presenter.view.PlaneNavigetePicture;
import com.zennovex.peng.view.widget.marker.BaseMarker;
import com.zennovex.peng.view.widget.marker.InDoorSpotMarker;
import com.zennovex.peng.view.widget.marker.LockMarker;
import com.zennovex.peng.view.widget.marker.OutDoorSpotMarker;
import com.zennovex.peng.view.widget.marker.PoisMarker;
import com.zennovex.peng.view.widget.subscaleview.ImageSource;
import com.zennovex.peng.view.widget.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

public class PlaneNavigateManager implements View.OnClickListener, IPlaneNavigateManager, INavigatePicture {

    /**
     * Created in the constructor and set to null by recycleiv, which is why the download callback
     * checks it before use.
     */
    public SubsamplingScaleImageView subScaleImageView;
    private ProgressBar mProgressBar;
    /**
     * Called after the image has finished loading and all markers have been added to it.
     */
    public interface SubLoadListener{
        void onLoaded();
    }
    private SubLoadListener subLoadListener;
    public void setSubLoadListener(SubLoadListener s){
        this.subLoadListener=s;
    }

    @Override
    public int getMapType() {
        return 0;
    }

    public void init() {
    }

    @Override
    public void show() {

    }

    @Override
    public void bigger() {

    }

    @Override
    public void smaller() {

    }

    @Override
    public boolean isInScenice() {
        // True only when the last locationChange found the position within the radius; the initial
        // value 4 and the outside value 2 both give false.
        return inScenice == 1;
    }

    @Override
    public void locationChange(BDLocation bdLocation, boolean ont_in_scenic) {
        // Needs scenicDetailBean to be set first, since the centre point and radius are read from
        // it on every call.
        CenterPointBean sc = scenicDetailBean.getCenter_point();
        double scenicLat = sc.getCenter_lat();
        double scenicLng = sc.getCenter_lng();

        //定位坐标
        float distance = AMapUtils.calculateLineDistance(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), new LatLng(scenicLat, scenicLng));

        //判断是否在景区内
        double radius = scenicDetailBean.getCenter_point().getLocation_radius();
        // The straight-line distance from AMapUtils is compared directly with location_radius, and
        // equality counts as inside: with a radius of 500, a distance of 350 gives inside (1) and
        // 600 gives outside (2).
        if (distance <= radius) {
            //定位点在景区内，需要自动导览
            AMapManager.isAutoGuide = true;
            inScenice = 1;
        } else {
            inScenice = 2;
            AMapManager.isAutoGuide = false;
        }
    }

    @Override
    public void setListener(listener listener) {

    }


    /**
     * Both ids are handed to the indoor and outdoor spot markers; parentId also forms part of the
     * extracted-package image path in showPlane.
     */
    private int parentId = 0;
    private int buildingId = 0;
    private ScenicDetailBean scenicDetailBean;
    public ScenicDetailBean getScenicDetailBean() {
        return scenicDetailBean;
    }

    public void setScenicDetailBean(ScenicDetailBean scenicDetailBean) {
        this.scenicDetailBean = scenicDetailBean;
    }

    /**
     * Returns the bean's map_pic value, or null while no bean has been set.
     */
    public String getCacheImageUrl() {
        if(scenicDetailBean!=null){
            return scenicDetailBean.getMap_pic();
        }
        return null;
    }

    //景区的位置信息
    private int inScenice = 4;

    private Activity activity;
    private RelativeLayout parentView;
    private LockMarker.OnLockMarkerClickListener listener;
    /**
     * Builds the progress bar and the image view up front, so attachPlane and showPlane only have
     * to place them; the lock-marker listener is kept for addSpotsMarkers.
     */
    public PlaneNavigateManager(Activity activity, int parentId, int buildingId, LockMarker.OnLockMarkerClickListener listener) {
        this.activity = activity;
        XLog.i("ycc","goqkoijo==222=="+parentId);
        this.parentId = parentId;
        this.buildingId = buildingId;
        mProgressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Writing into the rules array centres the progress bar in the parent, the same effect as
        // addRule(CENTER_IN_PARENT).
        layoutParams.getRules()[RelativeLayout.CENTER_IN_PARENT] = RelativeLayout.TRUE;
        mProgressBar.setLayoutParams(layoutParams);
        subScaleImageView = new SubsamplingScaleImageView(activity);
        markersManager = new MarkersManager();
        this.listener = listener;
        subScaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the map hides the tip of the globally selected marker, but only when
                // that marker is a POI marker.
                if( MyApplication.planeSelectMarker instanceof  PoisMarker){
                    ((PoisMarker)MyApplication.planeSelectMarker).hideTipTV();
                }
            }
        });
    }

    /**
     * Must run before showPlane, because loadScaleImageView and the progress-bar Handler both use
     * parentView.
     */
    public void attachPlane(RelativeLayout parentView, RelativeLayout.LayoutParams layoutParams){
        this.parentView = parentView ;
    }

    public void showPlane() {
        //加载缓存
        Log.i("ycc", "sssppplll==" + parentId);
        // map_pic is treated first as a local file path and, if no such file exists, as a download
        // URL.
        String planeUrl = scenicDetailBean.getMap_pic();
        Log.i("ycc", "sssppplll=111=" + planeUrl);

        File planeFile = new File(planeUrl);
        if(planeFile.exists()){
            subScaleImageView.setImage(ImageSource.uri(planeFile.getPath()));
            loadScaleImageView();
        }else {
        // 拼接缓存路径
        int startIndex = planeUrl.lastIndexOf("/");
        // For a map_pic ending in "/b/map.jpg?v=2", startIndex is the slash before map.jpg and
        // endIndex is the '?', so imageName is "/map.jpg" with the leading slash, and the query
        // string is cut from the download URL.
        int endIndex = planeUrl.length();
        if (planeUrl.contains("?")) {
            endIndex = planeUrl.indexOf("?");
        }
        String imageName = planeUrl.substring(startIndex, endIndex);
        planeUrl = planeUrl.substring(0, endIndex);
        // Shared cache folder for downloaded plane images; it is created here so the download
        // below has a place to write.
        String dir = activity.getExternalFilesDir("scenics") + "/scenic/online_plane_pic/";
        Log.i("ycc", "sssppplll=222=" + dir);
        File destDir = new File(dir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // Location of the map image inside an extracted offline package, keyed by parentId and the
        // scenic id; it is checked before the download cache.
        String zipPath = activity.getExternalFilesDir("scenics") + "/scenic/" + parentId + "/scenic/" + scenicDetailBean.getId() + "/map/" + imageName;
        Log.i("ycc", "sssppplll=333=" + zipPath);
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            subScaleImageView.setImage(ImageSource.uri(zipFile.getPath()));
            loadScaleImageView();

        } else {
            Log.i("ycc", "nnnnnb==444");
            File imageFile = new File(dir + imageName);
            if (imageFile.exists()) {
                subScaleImageView.setImage(ImageSource.uri(imageFile.getPath()));
                XLog.i("ycc", "gowlalglla==111==" + dir + imageName);
                XLog.i("ycc", "gowlalglla==222==" + imageFile.getPath());
                loadScaleImageView();
            } else {
                Log.i("ycc", "nnnnnb==555");
                // The download writes to the same dir + imageName path checked just above, so a
                // later showPlane finds the cached file without downloading again.
                FileRequest fileRequest = new FileRequest(planeUrl, dir + imageName);
                LiteHttpUtils.getInstance().executeAsync(fileRequest.setHttpListener(new HttpListener<File>() {
                    @Override
                    public void onSuccess(File file, Response<File> response) {
                        super.onSuccess(file, response);
                        // recycleiv may have cleared the view while the download was running;
                        // returning here avoids using it.
                        if (subScaleImageView == null) {
                            return;
                        }
                        // A successful response with no file on disk is reported with the same
                        // failure toast as a network error.
                        if (file != null && file.exists()) {
                            subScaleImageView.setImage(ImageSource.uri(file.getPath()));
                            loadScaleImageView();
                        } else {
                            ToastUtil.showLongToast(activity, R.string.plane_pic_load_failed);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<File> response) {
                        super.onFailure(e, response);
                        ToastUtil.showLongToast(activity, R.string.plane_pic_load_failed);
                    }
                }));
            }
        }
    }
    }

    public  void loadScaleImageView(){
        // Old markers and the old bitmap are cleared before the view is re-added, so repeated
        // loads do not stack markers.
        subScaleImageView.cleanAllMarkers();
        subScaleImageView.recycleBitmap();
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentView.removeAllViews();
        parentView.addView(mProgressBar);
        // Inserting the image view at index 0 puts it beneath the progress bar added just before,
        // so the bar stays visible until the Handler removes it.
        parentView.addView(subScaleImageView, 0, rl);
        subScaleImageView.setParentLayout(parentView);
        subScaleImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {

            }
            @Override
            public void onImageLoaded() {
                XLog.i("ycc","gaogao=="+"gwloooa");
                // Markers are added only here, after the image has loaded, and the load listener
                // is notified after they are in place.
                PlaneNavigetePicture.loadStatus = true;
                addMarkers();
                if(subLoadListener!=null){
                    subLoadListener.onLoaded();
                }
            }
            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {

            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });
    }

    private MarkersManager markersManager;

    private void addMarkers() {
        // Adding markers and the delayed progress-bar removal both happen only when getMarkers()
        // returns a non-null bean.
        MarkersBean markersBean = scenicDetailBean.getMarkers();
        if (markersBean != null) {
            List<MarkersBean.ScenicPoint> pois = markersBean.getPois();
            addPoisMarkers(pois);
            List<ScenicSpotsBean> spots = markersBean.getSpots();
            // After the spots are added, a removal message is queued with a 600 ms delay to take
            // the progress bar off.
            addSpotsMarkers(spots);
            // 稍后移除加载进度条
            handler.sendEmptyMessageDelayed(0,600);
        }
    }

    /**
     * Any message removes the progress bar. Because the Handler is built with the no-argument
     * constructor while the manager is constructed, it uses that thread's Looper.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parentView.removeView(mProgressBar);
        }
    };

    /**
     * Each POI group holds a list of points, and every point gets its own 30 by 35 dp marker;
     * groups with an empty list add nothing.
     */
    private void addPoisMarkers(List<MarkersBean.ScenicPoint> pois) {
        int markerWidth = DisplayUtil.dip2px(activity, 30);
        int markerHeight = DisplayUtil.dip2px(activity, 35);
        for (int i = 0; i < pois.size(); i++) {
            // 获取数据
            MarkersBean.ScenicPoint poi = pois.get(i);
            List<MarkersBean.ScenicPointData> poiDatas = poi.getPois_data();
            if (poiDatas.size() > 0) {
                // 获取marker
                for (MarkersBean.ScenicPointData poiData : poiDatas) {
                    PoisMarker poisMarker = markersManager.getPoisMarker(activity, poiData);
                    // 填充数据
                    poisMarker.setWidth(markerWidth);

                    // The marker stays hidden while it is sized, positioned and added, and is
                    // shown only once it is in the view.
                    poisMarker.setVisible(false);

                    poisMarker.setHeight(markerHeight);
                    // The point's lat value becomes the marker's X and its lng value becomes Y on
                    // the image view.
                    poisMarker.setX((float) poiData.getLat());
                    poisMarker.setY((float) poiData.getLng());
                    // 添加到容器
                    subScaleImageView.addMarkers(poisMarker);
                    poisMarker.setVisible(true);
                }
            }
        }
    }

    /**
     * Locked spots get a LockMarker. Unlocked spots get an InDoorSpotMarker when inside_type is 2
     * or when they have more than one broadcast point, and an OutDoorSpotMarker otherwise; each is
     * placed at lat as X and lng as Y.
     */
    private void addSpotsMarkers(List<ScenicSpotsBean> spots) {
        float spotOutDoorWidth = DisplayUtil.dip2px(activity, 55);
        float spotOutDoorHeight = DisplayUtil.dip2px(activity, 38);
        float spotInDoorWidth = DisplayUtil.dip2px(activity, 50);
        float spotInDoorHeight = DisplayUtil.dip2px(activity, 70);
        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(activity);
        for (ScenicSpotsBean spot : spots) {
            float currentX = (float) spot.getLat();
            float currentY = (float) spot.getLng();
            // 封装数据
            if (spot.isLocked()) {
                XLog.i("ycc","lloaoaolock=="+spot.getBroadcast_points().size()+"###"+spot.getTotal_audio_count()+"###"+spot.getIntro()+"###"+spot.getId());
                // A locked spot with two or more broadcast points uses the multi type and the 50
                // by 70 dp indoor size; otherwise it uses the 55 by 38 dp outdoor size.
                String markerType = spot.getBroadcast_points().size() > 1 ? BaseMarker.MORE_TYPE : BaseMarker.NORMAL_TYPE;

                LockMarker lockMarker = markersManager.getLockMarker(activity, subScaleImageView, markerType, listener);
                lockMarker.setSpot(spot);
                 if (markerType.equals(BaseMarker.MORE_TYPE)) {
                    lockMarker.setWidth(spotInDoorWidth);
                    lockMarker.setHeight(spotInDoorHeight);
                } else {
                    lockMarker.setWidth(spotOutDoorWidth);
                    lockMarker.setHeight(spotOutDoorHeight);
                }
                lockMarker.setX(currentX);
                lockMarker.setY(currentY);

                if (lockMarker != null && subScaleImageView != null) {
                    subScaleImageView.addMarkers(lockMarker);
                }
            } else {
                //室内二级点
                if(spot.getInside_type()==2||spot.getBroadcast_points().size() > 1){
                    //室内覆盖物
                    InDoorSpotMarker inDoorSpotMarker = markersManager.getInDoorSpotMarker(activity, parentId, buildingId, spot.getId(), spot,scenicDetailBean);
                    inDoorSpotMarker.setWidth(spotInDoorWidth);
                    inDoorSpotMarker.setHeight(spotInDoorHeight);
                    inDoorSpotMarker.setX(currentX);
                    inDoorSpotMarker.setY(currentY);

                    if (inDoorSpotMarker != null && subScaleImageView != null) {
                        subScaleImageView.addMarkers(inDoorSpotMarker);
                    }
                }else{
                    OutDoorSpotMarker outDoorSpotMarker = markersManager.getOutDoorSpotMarker(activity, scenicDetailBean.getCountry().getId(), scenicDetailBean.getName(), parentId, buildingId, spot, null, subScaleImageView);
                    // The info window size is given in dp multiplied by density: at density 2 it
                    // is 340 by 286 pixels.
                    outDoorSpotMarker.setInfoWidth(metrics.density * 170);
                    outDoorSpotMarker.setInfoHeight(metrics.density * 143);
                    outDoorSpotMarker.setWidth(spotOutDoorWidth);
                    outDoorSpotMarker.setHeight(spotOutDoorHeight);
                    outDoorSpotMarker.setX(currentX);
                    outDoorSpotMarker.setY(currentY);
                    if (outDoorSpotMarker != null && subScaleImageView != null) {
                          subScaleImageView.addMarkers(outDoorSpotMarker);
                    }
                }

            }
        }
        // Info windows are attached and markers redrawn once, after every spot has been added,
        // rather than once per marker.
        subScaleImageView.addInfoWindows();
        subScaleImageView.refreshMarkers();
    }

    @Override
    public void onClick(View view) {
    }
    //    收到消息，判断marker是否显示
    @Override
    public void cutSpots(int type) {
        // -2 shows every marker and -1 shows spots only. Any other value hides indoor and outdoor
        // spots and lets MarkersManager show only the POIs of that type.
        if (type == -2) { //显示全部
            markersManager.setMarkersVisible(true);
        } else if (type == -1) { //显示景点和室内点，隐藏poi
            markersManager.setOutDoorSpotMarkersVisible(true);
            markersManager.setInDoorSpotMarkersVisible(true);
            markersManager.setPoisMarkersVisible(false);
        } else { //处理poi
            markersManager.setOutDoorSpotMarkersVisible(false);
            markersManager.setInDoorSpotMarkersVisible(false);
            markersManager.setPoisMarkersVisibleByType(type);
        }
    }

    @Override
    public void recycleiv(){
        if(subScaleImageView != null){
            subScaleImageView.recycleBitmap();
            subScaleImageView.recycle();
            subScaleImageView = null;
        }
    }
}
