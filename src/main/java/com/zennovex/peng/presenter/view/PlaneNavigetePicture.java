/*
 * Drives the floor-plan navigation view. The constructor attaches a PlaneNavigateManager plane to
 * the given layout and registers a ScenicDetailManager callback, but nothing is fetched until
 * show(). show() stops wheel dragging when a wheel view exists and requests the scenic detail.
 * When the detail arrives, the listener is told and the manager draws the plane, and its sub-load
 * callback allows dragging again. Location updates compare the user's distance from the scenic
 * centre with its radius, which sets the inside/outside state and the shared
 * AMapManager.isAutoGuide flag.
 */
package com.zennovex.peng.presenter.view;

import android.app.Activity;
import android.graphics.PointF;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.CenterPointBean;
import com.zennovex.peng.model.bean.response.FloorBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicDetailResponseBean;
import com.zennovex.peng.presenter.Interface.view.INavigatePicture;
import com.zennovex.peng.presenter.scenic.AMapManager;
import com.zennovex.peng.presenter.scenic.IPlaneNavigateManager;
import com.zennovex.peng.presenter.scenic.PlaneNavigateManager;
import com.zennovex.peng.presenter.scenic.ScenicDetailManager;
import com.zennovex.peng.presenter.user.PayManager;
import com.zennovex.peng.view.widget.marker.LockMarker;
import com.zennovex.peng.view.widget.view.WheelView;

import java.util.List;

public class PlaneNavigetePicture implements LockMarker.OnLockMarkerClickListener, INavigatePicture {

	public static boolean loadStatus = false;

	private Activity activity;
	private int parentId;
	private int buildingId;
	private IPlaneNavigateManager planeNavigateManager;
	private WheelView wheelView;
	protected RelativeLayout mainContentWrapper;
	private List<FloorBean> floorBeans;
	private int currentSelectIndex;
	private boolean isUnLock;
	private ScenicDetailManager scenicDetailManager;
	protected ScenicDetailBean scenicDetailBean;

	private INavigatePicture.listener listener;

	public listener getListener() {
		return listener;
	}

	@Override
	public void setListener(listener listener) {
		this.listener = listener;
	}

	//1在景区内，2在景区外
	private int inScenice = 4;

	/**
	 * Price handed to the payment dialog when a lock marker is tapped.
	 */
	private String scenicPrice;

	/**
	 * Field assignment must come before the two init calls, because both managers are built from
	 * activity, parentId, buildingId and mainContentWrapper.
	 */
	public PlaneNavigetePicture(Activity act, int parentId, int buildingId, RelativeLayout content, List<FloorBean> floorBeans, boolean isUnLock, String price) {
		activity = act;
		mainContentWrapper = content;
		this.floorBeans = floorBeans;
		this.parentId = parentId;
		this.buildingId = buildingId;
		this.isUnLock = isUnLock;
		this.scenicPrice = price;

		initPlaneNavigateManager();
		initScenicDetailManager();
	}

	/**
	 * The plane manager gets this object as its lock-marker click listener. Its sub-load callback
	 * is what allows wheel dragging again after show() turned it off.
	 */
	private void initPlaneNavigateManager() {
		planeNavigateManager = new PlaneNavigateManager(activity, parentId, buildingId, this);
		((PlaneNavigateManager) planeNavigateManager).attachPlane(mainContentWrapper, null);
		((PlaneNavigateManager) planeNavigateManager).setSubLoadListener(new PlaneNavigateManager.SubLoadListener() {
			@Override
			public void onLoaded() {
				if (wheelView != null) {
					wheelView.setCanDrag(true);
				}
			}
		});
	}

	/**
	 * The result callback runs once for each show() call and is the only place that sets
	 * scenicDetailBean.
	 */
	private void initScenicDetailManager() {
		scenicDetailManager = new ScenicDetailManager(activity);
		scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
			@Override
			public void onFinish(ScenicDetailResponseBean bean) {
				// Any missing link in the response chain shows an error toast and leaves the
				// earlier scenicDetailBean and the plane unchanged.
				if (bean == null || bean.getResult() == null || bean.getResult().getScenic() == null) {
					ToastUtil.showLongToast(activity, R.string.load_data_error);
					return;
				}

				scenicDetailBean = bean.getResult().getScenic();

				// setListener must have been called before the detail arrives, because the
				// listener is called here without a null check.
				listener.onDataUpdate(scenicDetailBean);
				loadSuccess(scenicDetailBean);
			}
		});
	}

	@Override
	public void cutSpots(int type) {

	}

	@Override
	public boolean isInScenice() {
		// inScenice starts at 4, so this reports false until a location update after the detail
		// has loaded sets it to 1.
		return inScenice == 1 ? true : false;
	}

	/**
	 * Updates are ignored until scenic detail has loaded. For example, a radius of 150 and a
	 * computed distance of 120 give inside (1) and turn auto-guide on, while a distance of 160
	 * gives outside (2) and turns it off.
	 */
	@Override
	public void locationChange(BDLocation bdLocation, boolean clickLocation) {
		if (scenicDetailBean != null) {
			CenterPointBean scenicCenterPointBean = scenicDetailBean.getCenter_point();
			double scenicLat = scenicCenterPointBean.getCenter_lat();
			double scenicLng = scenicCenterPointBean.getCenter_lng();

			float lineDistance = AMapUtils.calculateLineDistance(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), new LatLng(scenicLat, scenicLng));

			double radius = scenicDetailBean.getCenter_point().getLocation_radius();

			if (lineDistance <= radius) {
				AMapManager.isAutoGuide = true;
				inScenice = 1;
			} else {
				inScenice = 2;
				AMapManager.isAutoGuide = false;
			}
		}
	}

	/**
	 * The bean must be set on the manager before showPlane(), which draws from it.
	 */
	private void loadSuccess(ScenicDetailBean scenicDetailBean) {
		((PlaneNavigateManager) planeNavigateManager).setScenicDetailBean(scenicDetailBean);
		((PlaneNavigateManager) planeNavigateManager).showPlane();
	}

	/**
	 * Dragging stays off until the plane's sub-load callback fires.
	 */
	public void show() {
		if (wheelView != null) {
			wheelView.setCanDrag(false);
		}

		scenicDetailManager.getScenicDetail(parentId, buildingId);
	}

	/**
	 * Zooms in one step around the current centre. For example, scale 1.9 with a maximum of 2.0
	 * becomes 2.2, which is clamped to 2.0.
	 */
	public void bigger() {
		PointF center = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getCenter();
		float scale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getScale() + 0.3f;
		if (scale >= ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMaxScale()) {
			scale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMaxScale();
		}
		((PlaneNavigateManager) planeNavigateManager).subScaleImageView.setScaleAndCenter(scale, center);
	}

	public int getMapType() {
		return 2;
	}

	/**
	 * Zooms out one step around the current centre. For example, scale 1.1 with a minimum of 1.0
	 * becomes 0.8, which is clamped to 1.0.
	 */
	public void smaller() {
		PointF center = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getCenter();
		float scale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getScale() - 0.3f;
		if (scale <= ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMinScale()) {
			scale = ((PlaneNavigateManager) planeNavigateManager).subScaleImageView.getMinScale();
		}
		((PlaneNavigateManager) planeNavigateManager).subScaleImageView.setScaleAndCenter(scale, center);
	}

	/**
	 * Each tap builds a new PayManager and opens WeChat payment for parentId at the stored price.
	 */
	@Override
	public void onLockMarkerClick() {
		PayManager payManager = new PayManager(activity);
		payManager.showWeixinPay(parentId,scenicPrice);
	}
}
