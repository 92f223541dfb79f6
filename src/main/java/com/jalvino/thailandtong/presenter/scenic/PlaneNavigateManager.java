/*
 * Shows a scenic area's plan image in a zoomable SubsamplingScaleImageView inside a host
 * RelativeLayout and overlays point-of-interest and spot markers on it. The expected order is
 * setScenicDetailBean, attachPlane, then showPlane. showPlane finds the image locally, in one of
 * two cache folders, or by download, and hands it to loadScaleImageView. Once the image has
 * loaded, markers are added, the SubLoadListener is notified, and a delayed Handler message
 * removes the progress bar. Separately, locationChange records whether the user is inside the
 * area, and cutSpots switches marker groups through the shared MarkersManager.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.CenterPointBean;
import com.jalvino.thailandtong.model.bean.response.InsideScenicBean;
import com.jalvino.thailandtong.model.bean.response.MarkersBean;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.Interface.view.INavigatePicture;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.view.PlaneNavigetePicture;
import com.jalvino.thailandtong.view.widget.marker.BaseMarker;
import com.jalvino.thailandtong.view.widget.marker.LockMarker;
import com.jalvino.thailandtong.view.widget.marker.OutDoorSpotMarker;
import com.jalvino.thailandtong.view.widget.marker.PoisMarker;
import com.jalvino.thailandtong.view.widget.subscaleview.ImageSource;
import com.jalvino.thailandtong.view.widget.subscaleview.SubsamplingScaleImageView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlaneNavigateManager implements View.OnClickListener, IPlaneNavigateManager, INavigatePicture {
    /**
     * parentId and buildingId are passed to every marker factory call and to the audio list
     * lookup; parentId also forms part of the per-scenic cache path in showPlane.
     */
    private int parentId = 0;
    private int buildingId = 0;
    /**
     * Picks addMuseumMarker over addMarkers when the image finishes loading, and is copied onto
     * each outdoor spot marker, so it must be set before showPlane.
     */
    private boolean fromMuseum = false;
    /**
     * Holds 4 until the first locationChange, then 1 when inside the radius and 2 when outside;
     * only 1 makes isInScenice true.
     */
    private int inScenice = 4;
    /**
     * Any message, whatever its what value, takes the progress bar off parentView; the Handler
     * runs on the looper of the thread that builds this object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parentView.removeView(mProgressBar);
        }
    };
    private RelativeLayout parentView;
    private Activity activity;
    private ProgressBar mProgressBar;
    public SubsamplingScaleImageView subScaleImageView;
    private MarkersManager markersManager;
    private ScenicDetailBean scenicDetailBean;
    private LockMarker.OnLockMarkerClickListener listener;
    private SubLoadListener subLoadListener;

    /**
     * Built from the detail bean in setScenicDetailBean and handed to every outdoor spot marker.
     */
    private ArrayList<ExplainAudioBean> scenicAudioList;

    public PlaneNavigateManager(Activity activity, int parentId, int buildingId, LockMarker.OnLockMarkerClickListener onLockMarkerClickListener) {
        this.activity = activity;
        XLog.i("ycc", "goqkoijo==222==" + parentId);
        this.parentId = parentId;
        this.buildingId = buildingId;
        mProgressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting the rule slot to TRUE centres the progress bar the same way
        // addRule(CENTER_IN_PARENT) would.
        layoutParams.getRules()[RelativeLayout.CENTER_IN_PARENT] = RelativeLayout.TRUE;
        mProgressBar.setLayoutParams(layoutParams);
        this.subScaleImageView = new SubsamplingScaleImageView(activity);
        this.markersManager = new MarkersManager();
        this.listener = onLockMarkerClickListener;
        // A tap on the image hides the tip of the globally selected marker when it is a
        // PoisMarker; instanceof is false for null, so no selection means nothing happens.
        subScaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseMarker baseMarker = MyApplication.planeSelectMarker;
                if (baseMarker instanceof PoisMarker) {
                    ((PoisMarker) baseMarker).hideTipTV();
                }
            }
        });
    }

    public void setSubLoadListener(SubLoadListener subLoadListener) {
        this.subLoadListener = subLoadListener;
    }

    @Override
    public boolean isInScenice() {
        return inScenice == 1;
    }

    /**
     * Needs setScenicDetailBean first. The straight-line distance in metres from the fix to the
     * area centre is compared with the centre's radius, inclusively: with a 200 m radius, 200 m
     * sets state 1 and auto guide on, while 250 m sets state 2 and auto guide off.
     */
    @Override
    public void locationChange(BDLocation location, boolean isPlaying) {
        CenterPointBean centerPointBean = scenicDetailBean.getCenter_point();
        double latitude = centerPointBean.getCenter_lat();
        double longitude = centerPointBean.getCenter_lng();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng latLng2 = new LatLng(latitude, longitude);
        float distance = AMapUtils.calculateLineDistance(latLng, latLng2);
        if ((double) distance <= scenicDetailBean.getCenter_point().getLocation_radius()) {
            AMapManager.isAutoGuide = true;
            inScenice = 1;
        } else {
            inScenice = 2;
            AMapManager.isAutoGuide = false;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must run before showPlane, locationChange or any marker building, all of which read
     * scenicDetailBean.
     */
    public void setScenicDetailBean(ScenicDetailBean scenicDetailBean) {
        this.scenicDetailBean = scenicDetailBean;
        scenicAudioList = AudioPlayManager.getScenicAudioList(scenicDetailBean, parentId, buildingId);
    }

    @Override
    public void show() {

    }

    /**
     * Only the container is kept; loadScaleImageView later clears it and fills it, so this must
     * precede showPlane.
     */
    public void attachPlane(RelativeLayout container, RelativeLayout.LayoutParams layoutParams) {
        parentView = container;
    }

    /**
     * Tries sources in order: the URL as an existing local path, the per-scenic cache, the shared
     * online cache, then a download into the shared cache. A null or empty map_pic returns without
     * showing anything.
     */
    public void showPlane() {
        Log.i("ycc", "sssppplll==" + parentId);
        String url = scenicDetailBean.getMap_pic();
        if (url == null || url.equals("")) {
            return;
        }

        Log.i("ycc", "sssppplll=111=" + url);
        File file = new File(url);
        if (file.exists()) {
            subScaleImageView.setImage(ImageSource.uri(file.getPath()));
            loadScaleImageView();
            return;
        }
        int finit = url.lastIndexOf("/");
        int lastInit = url.length();
        if (url.contains("?")) {
            lastInit = url.indexOf("?");
        }
        String imageRoute = url.substring(finit, lastInit);
        String uri = url.substring(0, lastInit);
        String inScenicUrl = activity.getExternalFilesDir("scenics") + "/scenic/online_plane_pic/";
        Log.i("ycc", "sssppplll=222=" + inScenicUrl);
        File inScenicFile = new File(inScenicUrl);
        // Creates the shared cache folder so the FileRequest below has a directory to write into.
        if (!inScenicFile.exists()) {
            inScenicFile.mkdirs();
        }
        // Per-scenic location keyed by parentId and the scenic id; this method only reads it and
        // never writes there.
        String cachedPlaneUrl = activity.getExternalFilesDir("scenics") + "/scenic/" + parentId
                + "/scenic/" + scenicDetailBean.getId() + "/map/" + imageRoute;
        Log.i("ycc", "sssppplll=333=" + cachedPlaneUrl);
        File cachedFile = new File(cachedPlaneUrl);
        if (cachedFile.exists()) {
            subScaleImageView.setImage(ImageSource.uri(cachedFile.getPath()));
            loadScaleImageView();
            return;
        }
        Log.i("ycc", "nnnnnb==444");
        // Same path the download below writes to, so a plan fetched once is reused on later calls.
        File cachedFile2 = new File(inScenicUrl + imageRoute);
        if (cachedFile2.exists()) {
            subScaleImageView.setImage(ImageSource.uri(cachedFile2.getPath()));
            XLog.i("ycc", "gowlalglla==111==" + inScenicUrl + imageRoute);
            XLog.i("ycc", "gowlalglla==222==" + cachedFile2.getPath());
            loadScaleImageView();
            return;
        }
        Log.i("ycc", "nnnnnb==555");
        // Downloads asynchronously to the shared cache; either a failure or a missing file on
        // success ends with the load-failed toast, leaving the plane empty.
        FileRequest request = new FileRequest(uri, inScenicUrl + imageRoute);
        request.setHttpListener(new HttpListener<File>() {
            @Override
            public void onSuccess(File file, Response<File> response) {
                super.onSuccess(file, response);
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
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Expects setImage to have been called and parentView attached. Clears old markers and the old
     * bitmap, then empties the container so repeated calls do not stack views. The image goes in
     * at index 0 after the progress bar, which keeps the bar drawn on top until the handler
     * removes it.
     */
    public void loadScaleImageView() {
        subScaleImageView.cleanAllMarkers();
        subScaleImageView.recycleBitmap();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentView.removeAllViews();
        parentView.addView(mProgressBar);
        parentView.addView(subScaleImageView, 0, layoutParams);
        subScaleImageView.setParentLayout(parentView);
        subScaleImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onImageLoaded() {
                XLog.i("ycc", "gaogao==gwloooa");
                // Static flag that other code reads as "plane image ready"; set before markers are
                // added.
                PlaneNavigetePicture.loadStatus = true;
                // Markers are only placed once the image reports loaded; the listener, if any, is
                // told after they are added.
                if (fromMuseum) {
                    addMuseumMarker();
                } else
                    addMarkers();
                if (subLoadListener != null) {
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

    @Override
    public void bigger() {

    }

    @Override
    public void smaller() {

    }

    @Override
    public void removeRoute() {

    }

    @Override
    public void addRoute(Route route) {

    }

    @Override
    public void dealVisibleSpots(Route route) {

    }

    @Override
    public void setListener(listener listener) {

    }

    /**
     * POIs go on before spots. When the bean has no markers, nothing is added and no removal
     * message is posted.
     */
    private void addMarkers() {
        MarkersBean markers = scenicDetailBean.getMarkers();
        if (markers == null) {
            return;
        }
        addPoisMarkers(markers.getPois());
        addSpotsMarkers(markers.getSpots());
        // After 600 ms the handler drops the progress bar from the container.
        handler.sendEmptyMessageDelayed(0, 600);
    }

    /**
     * Each inside scenic becomes a ScenicSpotsBean carrying only name, coordinates, id and the
     * museum flag; the flag later selects the wide museum size in addSpotsMarkers.
     */
    private void addMuseumMarker() {
        List<ScenicSpotsBean> beans = new ArrayList<>();
        for (InsideScenicBean bean : scenicDetailBean.getInside_scenics()) {
            ScenicSpotsBean spotsBean = new ScenicSpotsBean();
            spotsBean.setName(bean.getName());
            spotsBean.setLat(bean.getLat());
            spotsBean.setLng(bean.getLng());
            spotsBean.setId(bean.getId());
            spotsBean.setFrom_museum(true);
            beans.add(spotsBean);
        }
        addSpotsMarkers(beans);
        handler.sendEmptyMessageDelayed(0, 600);
    }

    /**
     * Every marker is 30×35 dp; each group's pois_data entries are placed with lat as the image X
     * and lng as the image Y.
     */
    private void addPoisMarkers(List<MarkersBean.ScenicPoint> scenicPoints) {
        int width = DisplayUtil.dip2px(activity, 30);
        int height = DisplayUtil.dip2px(activity, 35);
        for (int i = 0; i < scenicPoints.size(); i++) {
            MarkersBean.ScenicPoint pointsBean = scenicPoints.get(i);
            List<MarkersBean.ScenicPointData> poisData = pointsBean.getPois_data();
            for (MarkersBean.ScenicPointData data : poisData) {
                PoisMarker poisMarker = markersManager.getPoisMarker(activity, data);
                poisMarker.setWidth(width);
                poisMarker.setVisible(false);
                poisMarker.setHeight(height);
                poisMarker.setX((float) data.getLat());
                poisMarker.setY((float) data.getLng());
                subScaleImageView.addMarkers(poisMarker);
                poisMarker.setVisible(true);
            }
        }
    }

    /**
     * Markers take one of three branches: locked, indoor or outdoor. position counts only unlocked
     * markers but is stored only on outdoor ones; for [indoor A, locked B, outdoor C], C gets
     * position 1.
     */
    private void addSpotsMarkers(List<ScenicSpotsBean> spotsBeans) {
        BaseMarker baseMarker = null;
        int position = 0;
        float normalWidth = DisplayUtil.dip2px(activity, 55);// 普通点标注的宽高
        float normalHeight = DisplayUtil.dip2px(activity, 38);
        float moreWidth = DisplayUtil.dip2px(activity, 50);// 自讲省略点标注的宽高
        float moreHeight = DisplayUtil.dip2px(activity, 70);
        float museumWidth = DisplayUtil.dip2px(activity, 120);// 博物馆标注的宽度
        float x, y;
        DisplayMetrics displayMetrics = ScreenUtil.getDisplayMetrics(activity);
        for (ScenicSpotsBean spotsBean : spotsBeans) {
            x = (float) spotsBean.getLat();
            y = (float) spotsBean.getLng();
            // 有密码锁
            if (spotsBean.isLocked()) {
                XLog.i("ycc", "lloaoaolock==" + spotsBean.getBroadcast_points().size() + "###" + spotsBean.getTotal_audio_count() + "###" + spotsBean.getIntro() + "###" + spotsBean.getId());
                String type;
                // More than one broadcast point selects the tall "more" marker of 50×70 dp;
                // otherwise the normal 55×38 dp size is used.
                if (spotsBean.getBroadcast_points().size() > 1){
                    type = BaseMarker.MORE_TYPE;
                } else {
                    type = BaseMarker.NORMAL_TYPE;
                }
                baseMarker = markersManager.getLockMarker(activity, subScaleImageView, type, listener);
                baseMarker.setSpot(spotsBean);
                if (type.equals(BaseMarker.MORE_TYPE)){
                    baseMarker.setWidth(moreWidth);
                    baseMarker.setHeight(moreHeight);
                } else{
                    baseMarker.setWidth(normalWidth);
                    baseMarker.setHeight(normalHeight);
                }
                baseMarker.setX(x);
                baseMarker.setY(y);
                // The locked marker is added here because the continue below skips the shared add
                // at the loop's end.
                if (baseMarker != null && subScaleImageView != null) {
                    subScaleImageView.addMarkers(baseMarker);
                }
                // 加锁的标注不计入位置序号
                continue;
            } else if (spotsBean.getInside_type() == 2 ||
                    spotsBean.getBroadcast_points().size() > 1) {// 室内标注
                baseMarker = markersManager.getInDoorSpotMarker(activity,
                        parentId, buildingId, spotsBean.getId(), spotsBean, scenicDetailBean);
                baseMarker.setWidth(moreWidth);
                baseMarker.setHeight(moreHeight);
                baseMarker.setX(x);
                baseMarker.setY(y);
            } else {
                OutDoorSpotMarker outDoorSpotMarker;
                // A missing country is passed as country id 0.
                if (scenicDetailBean.getCountry() == null) {
                    outDoorSpotMarker = markersManager.getOutDoorSpotMarker(activity, 0, scenicDetailBean.getName(),
                            parentId, buildingId,
                            spotsBean, null, subScaleImageView, scenicAudioList);
                } else {
                    outDoorSpotMarker = markersManager.getOutDoorSpotMarker(activity, scenicDetailBean.getCountry().getId(),
                            scenicDetailBean.getName(),
                            parentId, buildingId,
                            spotsBean, null, subScaleImageView, scenicAudioList);
                }
                outDoorSpotMarker.setPosition(position);
                outDoorSpotMarker.setFromMuseum(fromMuseum);
                // The info window is 170×143 dp converted with the display density; at density 3
                // it becomes 510×429 px.
                float xWidth = 170;
                float xHeight = 143;
                outDoorSpotMarker.setInfoWidth(xWidth * displayMetrics.density);
                outDoorSpotMarker.setInfoHeight(xHeight * displayMetrics.density);
                if (spotsBean.getMust_listen() == 1) {
                    outDoorSpotMarker.setWidth(moreWidth);
                    outDoorSpotMarker.setHeight(moreHeight);
                }
                // Museum-derived spots get 120 dp width and 70 dp height; all others get the
                // normal 55×38 dp.
                if (spotsBean.isFrom_museum()) {
                    outDoorSpotMarker.setWidth(museumWidth);
                    outDoorSpotMarker.setHeight(moreHeight);
                } else {
                    outDoorSpotMarker.setWidth(normalWidth);
                    outDoorSpotMarker.setHeight(normalHeight);
                }
                outDoorSpotMarker.setX(x);
                outDoorSpotMarker.setY(y);
                baseMarker = outDoorSpotMarker;
            }
            if (baseMarker != null && subScaleImageView != null) {
                subScaleImageView.addMarkers(baseMarker);
            }
            position++;
        }
        // Info windows are built and markers redrawn once, after the whole list has been added.
        subScaleImageView.addInfoWindows();
        subScaleImageView.refreshMarkers();
    }

    /**
     * -2 shows every marker. -1 shows indoor and outdoor spots and hides POIs. Any other value
     * hides both spot groups and lets MarkersManager filter POIs by that floor index.
     */
    @Override
    public void cutSpots(int floorIndex) {
        if (floorIndex == -2) {
            markersManager.setMarkersVisible(true);
        } else if (floorIndex == -1) {//所有景点（包括在楼层中的景点）
            markersManager.setOutDoorSpotMarkersVisible(true);
            markersManager.setInDoorSpotMarkersVisible(true);
            markersManager.setPoisMarkersVisible(false);
        } else {//楼层中的景点，与外部景点没有关系
            markersManager.setOutDoorSpotMarkersVisible(false);
            markersManager.setInDoorSpotMarkersVisible(false);
            markersManager.setPoisMarkersVisibleByType(floorIndex);
        }
    }

    /**
     * Read when the image finishes loading, so it only takes effect if set before showPlane.
     */
    public void setFromMuseum(boolean fromMuseum) {
        this.fromMuseum = fromMuseum;
    }

    /**
     * Called on each successful image load, after the markers for that load have been added.
     */
    public interface SubLoadListener {
        void onLoaded();
    }
}
