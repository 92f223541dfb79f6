/*
 * Creates the two navigation views behind the INavigatePicture interface. One draws building
 * floors inside a layout container, and the other works on an AMap MapView using scenic detail
 * data. Each method builds the concrete class from its arguments and returns it typed only as the
 * interface.
 */
package com.zennovex.peng.presenter.view.Builder;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.zennovex.peng.model.bean.response.FloorBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.presenter.Interface.view.INavigatePicture;
import com.zennovex.peng.presenter.view.MapNavigetePicture;
import com.zennovex.peng.presenter.view.PlaneNavigetePicture;

import java.util.List;

public class NavigatePictureBuilder {
	/**
	 * Builds the floor-plan variant. Building it attaches the plane to mainContentWrapper and sets
	 * up its loaders at once.
	 */
	public static INavigatePicture getObj3(Activity activity, int parentId, int buildingId, RelativeLayout mainContentWrapper, List<FloorBean> floors, boolean isUnLock, String scenicPrice) {
		PlaneNavigetePicture planeNavigeteFragment = new PlaneNavigetePicture(activity, parentId, buildingId, mainContentWrapper, floors, isUnLock, scenicPrice);
		return planeNavigeteFragment;
	}

	/**
	 * Builds the map variant from an existing MapView and scenic details that are already loaded.
	 */
	public static INavigatePicture getObj2(Activity activity, int parentId, int buildingId, MapView mapView, ScenicDetailBean scenicDetailBean, boolean isUnLock, String scenicPrice) {
		MapNavigetePicture mapNavigeteFragment = new MapNavigetePicture(activity, parentId, buildingId, mapView, scenicDetailBean, isUnLock, scenicPrice);
		return mapNavigeteFragment;
	}
}
