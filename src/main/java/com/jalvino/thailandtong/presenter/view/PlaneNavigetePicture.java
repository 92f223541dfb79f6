/*
 * Shows a scenic-area plan image on a detail page and exposes it through INavigatePicture. The
 * constructor creates a PlaneNavigateManager attached to the given layout, plus a
 * ScenicDetailManager. show() turns off dragging on the wheel, if one is set, and requests details
 * for parentId and buildingId. When the details arrive, the listener is notified and the plan is
 * shown; the manager's sub-load callback then turns dragging back on. Location updates compare the
 * distance to the scenic centre against its radius to set the in-area state and a shared
 * auto-guide flag. Zoom, route and lock-marker actions go to the manager's image view or to
 * PayManager.
 */
package com.jalvino.thailandtong.presenter.view;

import android.app.Activity;
import android.graphics.PointF;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.jalvino.thailandtong.model.bean.response.CenterPointBean;
import com.jalvino.thailandtong.model.bean.response.FloorBean;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.presenter.Interface.view.INavigatePicture;
import com.jalvino.thailandtong.presenter.scenic.AMapManager;
import com.jalvino.thailandtong.presenter.scenic.IPlaneNavigateManager;
import com.jalvino.thailandtong.presenter.scenic.PlaneNavigateManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicDetailManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.widget.marker.LockMarker;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.WheelView;
import com.zennovex.peng.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页使用的景区全景图
 */
public class PlaneNavigetePicture implements LockMarker.OnLockMarkerClickListener, INavigatePicture {

    protected ScenicDetailBean scenicDetailBean;
    protected RelativeLayout mainContentWrapper;
    public static boolean loadStatus = false;
    private IPlaneNavigateManager planeNavigateManager;
    private Activity activity;
    private ScenicDetailManager scenicDetailManager;
    private int parentId;      //父ID scenic_id
    private int buildingId;    //楼层ID
    private WheelView wheelView;

    private Map<String,String> aaaa = new HashMap<>();
    /**
     * Location state: 4 before any location update, 1 inside the area radius and 2 outside; only 1
     * counts as inside.
     */
    private int inScenice = 4;
    ScenicDetailBean parentScenicDetailBean;
    private List<FloorBean> floorBeans;
    private INavigatePicture.listener listener;
    private String scenicPrice;

    public PlaneNavigetePicture(Activity activity, int id, int buildingId, RelativeLayout mainContentWrapper, List<FloorBean> floorBeans, boolean isFullScreen, String scenicPrice, ScenicDetailBean parentScenicDetailBean) {

        aaaa.put("aaa", "sdfasdfasdfasddfas");
        XLog.i("ycc", "Gasomapa==111==" + aaaa.get("aaa"));
        aaaa.put("aaa", "的福娃水电费");
        XLog.i("ycc", "Gasomapa==222==" + aaaa.get("aaa"));

        this.activity = activity;
        this.mainContentWrapper = mainContentWrapper;
        this.floorBeans = floorBeans;
        this.parentId = id;
        this.buildingId = buildingId;
        this.scenicPrice = scenicPrice;
        this.parentScenicDetailBean = parentScenicDetailBean;
        // The fields are assigned before the init calls because the manager is built from
        // activity, parentId, buildingId and mainContentWrapper.
        initPlaneNavigateManager();
        initScenicDetailManager();

    }

    public void setListener(INavigatePicture.listener listener) {
        this.listener = listener;
    }


    private void initPlaneNavigateManager() {
        // Passes this object to the manager, along with the scenic and building ids.
        planeNavigateManager = new PlaneNavigateManager(activity, parentId, buildingId, this);
        ((PlaneNavigateManager) planeNavigateManager).attachPlane(mainContentWrapper, null);
        ((PlaneNavigateManager)planeNavigateManager).setSubLoadListener(new PlaneNavigateManager.SubLoadListener() {
            @Override
            public void onLoaded() {
                // The sub-image has loaded, so the wheel that show() locked can be dragged again.
                if (wheelView != null) {
                    wheelView.setCanDrag(true);
                }
            }
        });

    }

    private void initScenicDetailManager() {
        scenicDetailManager = new ScenicDetailManager(activity);
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean data) {
                // Every level of the response is checked. If any part is missing, a load-error
                // toast is shown and the previous scenicDetailBean is kept.
                if( data != null && data.getResult() != null && data.getResult().getScenic() != null) {
                    scenicDetailBean = data.getResult().getScenic();
                    // The listener is notified before the plan is refreshed, and it must already
                    // have been set through setListener.
                    listener.onDataUpdate(scenicDetailBean);
                    loadSuccess(scenicDetailBean);
                }else {
                    ToastUtil.showLongToast(activity,R.string.load_data_error);
                }
            }
        });
    }

    /**
     * Shows the plan from museum data the caller already holds, without a request. The manager is
     * marked as coming from a museum before the plan is shown.
     */
    public void updateView_museum(ScenicDetailBean parentScenicDetailBean) {
        this.scenicDetailBean = parentScenicDetailBean;
        (((PlaneNavigateManager) planeNavigateManager)).setFromMuseum(true);
        loadSuccess(parentScenicDetailBean);
    }

    @Override
    public boolean isInScenice() {
        if (inScenice == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void locationChange(BDLocation location, boolean status) {

        // Until details have loaded there is no centre to measure against, so location updates are
        // ignored.
        if (scenicDetailBean == null) {
            return;
        }
        //判断是否显示引导
        CenterPointBean centerPointBean = scenicDetailBean.getCenter_point();
        double lat = centerPointBean.getCenter_lat();
        double lon = centerPointBean.getCenter_lng();
        LatLng scenicLatLng = new LatLng(lat, lon);
        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Straight-line distance in metres between the user and the scenic centre. For example,
        // 350 m with a radius of 500 counts as inside.
        float distance = AMapUtils.calculateLineDistance(currentLatLng, scenicLatLng);
        if ((double) distance <= scenicDetailBean.getCenter_point().getLocation_radius()) {
            // The shared auto-guide flag in AMapManager follows the latest location: on when
            // inside and off when outside.
            AMapManager.isAutoGuide = true;
            inScenice = 1;
        } else {
            inScenice = 2;
            AMapManager.isAutoGuide = false;
        }
    }

    private void loadSuccess(ScenicDetailBean scenicDetailBean) {

        ((PlaneNavigateManager) planeNavigateManager).setScenicDetailBean(scenicDetailBean);
        ((PlaneNavigateManager) planeNavigateManager).showPlane();
         }

    @Override
    public void show() {

        // Dragging stays off until the sub-load callback set up in initPlaneNavigateManager turns
        // it back on.
        if (wheelView != null) {
            wheelView.setCanDrag(false);
        }
        scenicDetailManager.getScenicDetail(parentId, buildingId);
    }

    @Override
    public void cutSpots(int spotIndex) {

    }

    @Override
    public void dealVisibleSpots(Route route) {

    }

    @Override
    public void bigger() {
        PointF center = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getCenter();
        // Each step adds 0.3 to the scale and clamps at the image's maximum, so 2.9 with a maximum
        // of 3.0 becomes 3.0. The current centre is kept so the zoom stays in place.
        float curScale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getScale() + 0.3f;
        if (curScale >= ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMaxScale()) {
            curScale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMaxScale();
        }
        ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.setScaleAndCenter(curScale, center);
    }

    @Override
    public void smaller() {
        PointF center = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getCenter();
        // Same as bigger, but it subtracts 0.3 and clamps at the minimum scale.
        float curScale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getScale() - 0.3f;
        if (curScale <= ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMinScale()) {
            curScale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMinScale();
        }
        ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.setScaleAndCenter(curScale, center);
    }

    @Override
    public void addRoute(Route route) {
        ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.addRoute(route);
    }

    @Override
    public void removeRoute() {
        ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.removeRoute();
    }



    @Override
    public void onLockMarkerClick() {
        PayManager payManager = new PayManager(activity);
        // Payment uses the parent scenic's data when the page was given one, and otherwise the
        // detail loaded for this plan. Both cases use parentId and scenicPrice.
        if(parentScenicDetailBean != null) {
            payManager.showWeixinPay(parentId, scenicPrice, parentScenicDetailBean);
        }else {
            payManager.showWeixinPay(parentId, scenicPrice, scenicDetailBean);
        }
    }

    public IPlaneNavigateManager getPlaneNavigateManager() {
        return planeNavigateManager;
    }
}
