/*
 * Binds to a location service when constructed, and stores the location fix in SharedPreference:
 * coordinates, city name and country. It then stops location and unbinds the service. The first
 * fix, or a city passed in as a CitySimpleBean, starts a reverse-geocode request. That request
 * overwrites the stored location fields, posts its result on EventBus and may reload home data.
 * Home data is first delivered from the MMKV cache, then refreshed over the network and passed to
 * the ManagerInterface callback. checkNearByScenic compares the stored position with a list of
 * scenic spots and shows a dialog for the first spot in range.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.jalvino.thailandtong.component.service.LocationService;
import com.jalvino.thailandtong.model.bean.request.Reverse_GeoRequest;
import com.jalvino.thailandtong.model.bean.response.CitySimpleBean;
import com.jalvino.thailandtong.model.bean.response.DestinationResponse;
import com.jalvino.thailandtong.model.bean.response.HomeResponseBean;
import com.jalvino.thailandtong.model.bean.response.Reverse_GeoResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.view.widget.customdialog.NearbyScenicDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.mmkv.MainMMKV;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NearbyScenicManager {
    /**
     * Called without a null check in loadHomeData, so setManagerInterface must run before home
     * data can be delivered.
     */
    private ManagerInterface managerInterface;
    private Activity activity;
    /**
     * Non-null only while the service is bound: null before the connection arrives and after
     * onLocaionChange or onDestroy unbinds it.
     */
    protected LocationService locationService;
    private OnLocationChangeListener onLocationChangeListener;
    private NearbyScenicDialog nearbyScenicDialog;

    /**
     * 连接
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            // The cast only works for the binder returned by LocationService.
            LocationService.LocationBinder binder = (LocationService.LocationBinder) service;
            locationService = binder.getLocationClient();
            // 注册监听
            locationService.addCallback(onLocationChangeListener);
            startLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            locationService = null;
        }
    };

    public NearbyScenicManager(Activity activity) {
        this.activity = activity;
        onLocationChangeListener = new OnLocationChangeListener();
        nearbyScenicDialog = new NearbyScenicDialog(this.activity);
        nearbyScenicDialog.setCanceledOnTouchOutside(false);
        binderService();
        ((BaseActivity) this.activity).setListener(new BaseActivity.Listener() {
            @Override
            public void onDestroy() {
                XLog.i("ycc", "Fadaadfnew==deeeesss");
                if (locationService != null) {
                    locationService.removeCallback(onLocationChangeListener);
                    NearbyScenicManager.this.activity.unbindService(connection);
                    locationService = null;
                }
            }
        });
    }

    /**
     * Does nothing until the service connects. onServiceConnected calls this itself, so calling it
     * earlier loses nothing.
     */
    public void startLocation() {
        if (locationService != null) {
            locationService.startLocation();
        }
    }

    /**
     * 百度地图定位监听接口实现
     */
    public class OnLocationChangeListener implements LocationService.Callback {

        @Override
        public void onLocationChange(BDLocation location) {
            onLocaionChange(location);
        }
    }

    // reverse geocoding runs only for the first location fix
    private boolean first = true;

    /**
     * The city suffix "市" is stripped, so "北京市" is stored as "北京". A null city clears the stored
     * name instead of keeping the old one.
     */
    public void onLocaionChange(BDLocation location) {

        SharedPreference.setLocationLat(location.getLatitude());
        SharedPreference.setLocationLng(location.getLongitude());
        if(location.getCity()!=null){
            SharedPreference.setLocationCityName(location.getCity().replace("市", ""));
        }else{
            SharedPreference.setLocationCityName(null);
        }

        SharedPreference.setLocationCountryName(location.getCountry());

        // The first flag limits reverse geocoding to one request even if a second fix arrives
        // before the service is unbound.
        if(first){
            reverse_geo();
            first=false;
        }

        // Location stops after a single fix: the callback is removed, the service unbound and the
        // field cleared, so onDestroy later finds nothing to release.
        locationService.stopLocation();
        locationService.removeCallback(onLocationChangeListener);
        activity.unbindService(connection);
        locationService = null;

    }

    /**
     * Applies a chosen city instead of a location fix. Lat and lng are strings, and
     * Double.parseDouble throws NumberFormatException on non-numeric text. Unlike the other
     * overload, this one leaves the country name untouched and calls reverse_geo on every call.
     */
    public void onLocaionChange(CitySimpleBean bean) {

        SharedPreference.setLocationLat(Double.parseDouble(bean.getLat()));
        SharedPreference.setLocationLng(Double.parseDouble(bean.getLng()));
        if(bean.getCity_name()!=null){
            SharedPreference.setLocationCityName(bean.getCity_name().replace("市", ""));
        }else{
            SharedPreference.setLocationCityName(null);
        }
        reverse_geo();
    }

    /**
     * 绑定服务
     */
    private void binderService() {
//        开启定位服务
        final Intent intent = new Intent(activity, LocationService.class);
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected arrives later and
        // asynchronously, and only then does location start.
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void setManagerInterface(ManagerInterface managerInterface) {
        this.managerInterface = managerInterface;
    }

    /**
     * A field rather than a local, so it keeps its value between calls to checkNearByScenic.
     */
    private int scenicIndex = -1;

    public void checkNearByScenic(List<ScenicBean> list) {
        //display a scenic name;
        //check scenic if matches
        XLog.i("ycc", "BDDDDLOCA=bb=baaa");
        // Ends up holding the radius of the last spot examined. When the loop breaks, that is the
        // matching spot.
        float scenic_distance_radius = 0;
        // Starts at 100000 metres, so the check after the loop normally fails when no spot
        // matched.
        float dist = 100000;
        for (int i = 0; i < list.size(); i++) {
            ScenicBean scenicb = list.get(i);
            // Spots without a center point are skipped.
            if (list.get(i).getCenter_point() != null) {
                Double scenic_lat = scenicb.getCenter_point().getCenter_lat();
                Double scenic_lng = scenicb.getCenter_point().getCenter_lng();
                LatLng user_l = new LatLng(SharedPreference.getLocationLat(), SharedPreference.getLocationLng());
                LatLng scenic_l = new LatLng(scenic_lat, scenic_lng);
                scenic_distance_radius = scenicb.getCenter_point().getLocation_radius();
                //calculate distance between 2 LatLng
                float distance = AMapUtils.calculateLineDistance(user_l, scenic_l);
                if (distance < scenic_distance_radius) {
                    dist = distance;
                    scenicIndex = i;
                    break;
                }
            }

        }
        if (dist < scenic_distance_radius) {
            if (scenicIndex != -1) {
                int scenic_id = list.get(scenicIndex).getId();
                // SHOW_SCENICID is static on the dialog, so the same spot is not offered twice in
                // a row, even from another manager instance. If show throws, the exception is
                // logged and SHOW_SCENICID stays unchanged.
                if (!nearbyScenicDialog.isShowing() && scenic_id != NearbyScenicDialog.SHOW_SCENICID) {
                    try {
                        nearbyScenicDialog.show();
                        NearbyScenicDialog.SHOW_SCENICID = scenic_id;
                        nearbyScenicDialog.setScenicBean(list.get(scenicIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }
    }

    /**
     * A null anywhere in the result chain throws. The exception is caught and logged, leaving
     * Constants.activate_icons as it was.
     */
    private void initActivateIcons(HomeResponseBean mHomeResponseBean) {
        try {
            if (mHomeResponseBean != null) {
                Constants.activate_icons = mHomeResponseBean.getResult().getDesktop_icon().getResult().getItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String cur_month;
    HomeResponseBean mHomeResponseBean = null;

    public void loadHomeData(final boolean ref) {
        // Day stamp in yyyy-MM-dd form. It limits network delivery of home data to once per day
        // unless forced.
        cur_month = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The cached copy is delivered at once, so the UI has content before the request returns.
        mHomeResponseBean = (HomeResponseBean) MainMMKV.get().getObject("HomeResponseBean");
        if (mHomeResponseBean != null) {
            managerInterface.loadHomeDataSuccess(mHomeResponseBean);
        }

        BaseRequestBean b = new BaseRequestBean();
        String url = APIURL.URL_HOME_NEW();

        AbstractRequest<HomeResponseBean> request = new JsonAbsRequest<HomeResponseBean>(url, b) {
        };
        request.setHttpListener(new HttpListener<HomeResponseBean>() {
            @Override
            public void onSuccess(HomeResponseBean result, Response<HomeResponseBean> response) {
                super.onSuccess(result, response);
                initActivateIcons(result);

                // The destination list is saved and posted only when every level of the chain is
                // present.
                if (result.getResult() != null && result.getResult().getDestination() != null && result.getResult().getDestination().getResult() != null) {
                    SharedPreference.saveObject(activity, result.getResult().getDestination().getResult(), "Destination");
                    DestinationResponse d = result.getResult().getDestination();
                    EventBus.getDefault().post(d);
                }
                MainMMKV.get().saveObject("HomeResponseBean", result);
                // The network result is delivered when the stored day differs from today, when ref
                // is true, or when there was no cached copy. For example, if the cache was already
                // shown today and ref is false, the fresh result is only cached for the next call.
                if (!MainMMKV.get().gethomeData().equals(cur_month) || ref || mHomeResponseBean == null) {
                    MainMMKV.get().sethomeData(cur_month);
                    managerInterface.loadHomeDataSuccess(result);
                }
            }

            @Override
            public void onStart(AbstractRequest<HomeResponseBean> request) {
                super.onStart(request);

            }

            @Override
            public void onFailure(HttpException e, Response<HomeResponseBean> response) {
                super.onFailure(e, response);

            }

            @Override
            public void onEnd(Response<HomeResponseBean> response) {
                super.onEnd(response);
                // Dismisses the shared loading dialog after the request ends, on success or
                // failure.
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);


    }

    public void reverse_geo() {
        String url = APIURL.URL_reverse_geo();
        // Coordinates are sent as strings, built by concatenating each double with an empty
        // string.
        Reverse_GeoRequest reverse_geoRequest = new Reverse_GeoRequest(SharedPreference.getLocationLng() + "",
                SharedPreference.getLocationLat() + "", SharedPreference.getLocationCityName());
        AbstractRequest<Reverse_GeoResponse> request = new JsonAbsRequest<Reverse_GeoResponse>(url, reverse_geoRequest) {
        };
        request.setHttpListener(new HttpListener<Reverse_GeoResponse>() {
            @Override
            public void onSuccess(Reverse_GeoResponse result, Response<Reverse_GeoResponse> response) {
                super.onSuccess(result, response);

                if (result.getResult() != null) {
                    //if current city id is different than previous, reload home data
                    if (!result.getResult().getCity_id().equals(SharedPreference.getLocationCityId())) {
                        //加载首页信息
                        loadHomeData(true);
                    }
                    SharedPreference.setLocationLat(result.getResult().getLat());
                    SharedPreference.setLocationLng(result.getResult().getLng());
                    if (result.getResult().getCity_name() != null) {
                        // Unlike the location fix path, a null city name here keeps the previously
                        // stored name.
                        SharedPreference.setLocationCityName(result.getResult().getCity_name().replace("市", ""));
                    }

                    SharedPreference.setLocationlevel(result.getResult().getLevel());
                    SharedPreference.setLocationCountryName(result.getResult().getCountry_name());
                    SharedPreference.setLocationCityId(result.getResult().getCity_id());
                    SharedPreference.setLocationCountryId(result.getResult().getCountry_id());
                    SharedPreference.setLocationProvinceId(result.getResult().getProvince_id());
                    SharedPreference.setis_destination(result.getResult().getIs_destination());
                    SharedPreference.setNavigateTitle(result.getResult().getTitle());
                } else {
                    //如果不是目的地
                    SharedPreference.setis_destination(0);
                    //加载首页信息
                    loadHomeData(true);
                }
                // Posted in both branches, so subscribers also receive results whose inner result
                // is null.
                EventBus.getDefault().post(result);
            }

            @Override
            public void onFailure(HttpException e, Response<Reverse_GeoResponse> response) {
                super.onFailure(e, response);

            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Implemented by the host to receive home data, possibly twice per load: once from the cache
     * and once from the network.
     */
    public interface ManagerInterface {

        void loadHomeDataSuccess(HomeResponseBean result);
    }

}
