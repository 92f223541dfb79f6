/*
 * Gets the user's position once and offers the nearest scenic site in a dialog when it is close
 * enough. The constructor binds the location service. When the binder arrives, the listener is
 * registered and location starts. The first fix is saved to SharedPreference, and then the service
 * is stopped and unbound. loadScenicData fetches a scenic list asynchronously, passes it to the
 * ManagerInterface and measures each site against the saved coordinates.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.WindowManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.component.service.LocationService;
import com.zennovex.peng.model.bean.request.SenicListRequestBean;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.widget.customdialog.NearbyScenicDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NearbyScenicManager {
    private Activity activity;
    private NearbyScenicDialog nearbyScenicDialog;
    protected LocationService locationService;
    private OnLocationChangeListener onLocationChangeListener;
    private ManagerInterface managerInterface;
    /**
     * Index into the scenic list of the closest site found. It starts at -1 and is only set inside
     * onSuccess.
     */
    private int scenicIndex = -1;

    /**
     * The activity must be a BaseActivity, because it is cast to register the destroy hook.
     * Binding starts at once, so the location fix can arrive before loadScenicData is called.
     */
    public NearbyScenicManager(Activity activity) {
        this.activity = activity;
        onLocationChangeListener = new OnLocationChangeListener();
        nearbyScenicDialog = new NearbyScenicDialog(activity);
        nearbyScenicDialog.setCanceledOnTouchOutside(false);
        nearbyScenicDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        binderService();
        BaseActivity baseActivity= (BaseActivity) activity;

        baseActivity.setListener(new BaseActivity.Listener() {
            @Override
            public void onDestroy() {
                XLog.i("ycc","Fadaadfnew==deeeesss");
                if (nearbyScenicDialog.isShowing()) {
                    nearbyScenicDialog.dismiss();
                }
                // The null check stops the unbind from running a second time after the listener
                // has already unbound on its first fix. Android throws if a connection that is no
                // longer bound is unbound again.
                if (locationService != null) {
                    locationService.removeCallback(onLocationChangeListener);
                    activity.unbindService(connection);
                    locationService = null;
                }
            }

        });
    }




    /**
     * This does nothing until the binder has been received, so calls made before
     * onServiceConnected are dropped. onServiceConnected calls it once the service is ready.
     */
    public void startLocation() {
        if (locationService != null) {
            locationService.startLocation();
        }
    }


    private void binderService() {
        Intent intent = new Intent(activity, LocationService.class);
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationService.LocationBinder locationBinder = (LocationService.LocationBinder) service;
            locationService = locationBinder.getLocationClient();
            // The callback is added before startLocation so the first fix is not missed.
            locationService.addCallback(onLocationChangeListener);
            startLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }
    };

    /**
     * A one-shot listener: the first fix is saved, then location updates stop, the service is
     * unbound and locationService is set to null.
     */
    public class OnLocationChangeListener implements LocationService.Callback {
        @Override
        public void onLocationChange(BDLocation location) {
            XLog.i("ycc","Gaowagwll=="+location.getCity());
            SharedPreference.setLocationLat(location.getLatitude());
            SharedPreference.setLocationLng(location.getLongitude());
            SharedPreference.setLocationCityName(location.getCity());
            // After saving, every '市' is removed from the stored city name. The null check covers
            // the case where no city name is stored.
            if (SharedPreference.getLocationCityName()!=null){
                SharedPreference.setLocationCityName(SharedPreference.getLocationCityName().replace("市", ""));
            }

            SharedPreference.setLocationCountryName(location.getCountry());
            locationService.stopLocation();
            locationService.removeCallback(onLocationChangeListener);
            activity.unbindService(connection);
            locationService = null;
        }
    }

    public void setManagerInterface(ManagerInterface managerInterface) {
        this.managerInterface=managerInterface;
    }

    /**
     * Builds a request for page 1, with 20 items per page, cate 1 and the current access token.
     * For request_type 1 the package name is URL-encoded as UTF-8 and attached. If encoding
     * throws, the plain name is sent.
     */
    private SenicListRequestBean getHotRequestBean(int request_type, int banner) {
        String access_token = EncryptionManager.getAccessToken();
        SenicListRequestBean senicListRequestBean = new SenicListRequestBean();
        senicListRequestBean.setAccess_token(access_token);
        senicListRequestBean.setRequest_type(request_type);
        senicListRequestBean.setBanner(banner);
        senicListRequestBean.setPage(1);
        senicListRequestBean.setPage_size(20);
        senicListRequestBean.setCate(1);
        if (request_type == 1) {
            String packageName = MyApplication.getContext().getPackageName();
            try {
                packageName = URLEncoder.encode(packageName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            senicListRequestBean.setPackage_name(packageName);
        }
        return senicListRequestBean;
    }

    public void loadScenicData(int request_type, int banner) {
        XLog.i("henry","发起网络请求");
        SenicListRequestBean senicListRequestBean = getHotRequestBean(request_type, banner);
        JsonAbsRequest<SenicListBean> jsonAbsRequest = new JsonAbsRequest<SenicListBean>(APIURL.URL_SCENIC_LIST(), senicListRequestBean) {

        };

        // managerInterface must be set before the response arrives, because a success with a
        // result calls it unconditionally.
        jsonAbsRequest.setHttpListener(new HttpListener<SenicListBean>() {
            @Override
            public void onSuccess(SenicListBean senicListBean, Response<SenicListBean> response) {
                super.onSuccess(senicListBean, response);
                XLog.i("ycc","TTTJJJ=="+response);
                if (senicListBean!=null&&senicListBean.getResult()!=null){
                    XLog.i("ycc","BDDinterfaceOCA=bb=111");
                    managerInterface.loadScenicDataSuccess(senicListBean);
                    // Running minimum of the distances, in metres. Because it starts at 100000, a
                    // site 100 km or farther never becomes the candidate.
                    float ll = 100000;
                    XLog.i("ycc","BDDDDLOCA=bb=baaa");
                    for(int i=0;i<senicListBean.getResult().getScenics().size();i++){
                        if (senicListBean.getResult().getScenics().get(i).getCenter_point()!=null){
                            Double bb = senicListBean.getResult().getScenics().get(i).getCenter_point().getCenter_lat();
                            Double dd = senicListBean.getResult().getScenics().get(i).getCenter_point().getCenter_lng();
                            // Straight-line distance from the saved position to the site's center
                            // point. Sites with no center point are skipped.
                            float bbb = AMapUtils.calculateLineDistance(new LatLng(SharedPreference.getLocationLat(), SharedPreference.getLocationLng()), new LatLng(bb, dd));
                            if (bbb<ll){
                                ll=bbb;
                                scenicIndex=i;
                            }
                        }

                    }
                    // offer the nearest scenic if it lies within 1000 m
                    if (ll<1000){
                        // For example, distances of 2500 and 800 leave ll at 800 and scenicIndex
                        // at 1. That passes the 1000 m test and selects the second site.
                        if (scenicIndex!=-1){
                            int scenicId = senicListBean.getResult().getScenics().get(scenicIndex).getId();
                            // The dialog opens only while the activity is alive and the dialog is
                            // not already showing. The site must also differ from the static
                            // SHOW_SCENICID, which is updated right after showing so the same site
                            // is not offered again straight away.
                            if (!activity.isFinishing()&&!nearbyScenicDialog.isShowing()&&scenicId!=NearbyScenicDialog.SHOW_SCENICID){
                                nearbyScenicDialog.show();
                                NearbyScenicDialog.SHOW_SCENICID = scenicId;
                                nearbyScenicDialog.setScenicBean(senicListBean.getResult().getScenics().get(scenicIndex));
                            }
                        }

                    }

                    XLog.i("ycc","BDDDDLOCA=bb=baaaLL=="+ll);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SenicListBean> response) {
                super.onFailure(e, response);
            }
        });
        // The request runs asynchronously. Failures only reach the base listener, so neither the
        // dialog nor the interface callback follows.
        LiteHttpUtils.getInstance().executeAsync(jsonAbsRequest);
    }

    public interface ManagerInterface{
        void loadScenicDataSuccess(SenicListBean dataSuccess);
    }
}
