/*
 * Static factories that each return an INavigatePicture. One builds a plane picture inside a
 * RelativeLayout from a floor list, and the other builds a map-backed picture on an AMap MapView,
 * so callers hold only the interface.
 */
package com.jalvino.thailandtong.presenter.view.Builder;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.jalvino.thailandtong.model.bean.response.FloorBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.Interface.view.INavigatePicture;
import com.jalvino.thailandtong.presenter.view.MapNavigetePicture;
import com.jalvino.thailandtong.presenter.view.PlaneNavigetePicture;

import java.util.List;

public class NavigatePictureBuilder {

    /**
     * Passes every argument unchanged to a new PlaneNavigetePicture on each call; the layout and
     * floor list are what set it apart from the map variant.
     */
    public static INavigatePicture getObj3(final Activity activity, int srcw, int srch, RelativeLayout navigate_layout,
                                           List<FloorBean> beanList, boolean isLu, String accessid, ScenicDetailBean scenicDetailBean){
        return  new PlaneNavigetePicture(activity,srcw,srch,navigate_layout,beanList,isLu,accessid,scenicDetailBean);
    }

    /**
     * Passes every argument unchanged to a new MapNavigetePicture, with the ScenicDetailBean given
     * as its navigation info.
     */
    public static INavigatePicture getObj2(final Activity activity, int srcw, int srch, MapView mapView, ScenicDetailBean navigateinfo,
                                           boolean isLu, String accessid){
        return  new MapNavigetePicture(activity,srcw,srch,mapView,navigateinfo,isLu,accessid);
    }

}
