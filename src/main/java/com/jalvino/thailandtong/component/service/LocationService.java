/*
 * Tracks the device through the Baidu location client and turns each accepted fix into scenic-spot
 * triggers. A bound client gets the service through LocationBinder, registers Callback listeners,
 * supplies a ScenicDetailBean and calls startLocation. Each fix is smoothed against recent history
 * by Algorithm, handed to every callback, and then tested against the scenic area and its spots. A
 * nearby unlocked spot is posted on the EventBus, and leaving the wider area stops tracking. The
 * callback list and client are created in onCreate, so callers must wait until the service is
 * bound.
 */
package com.jalvino.thailandtong.component.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.model.bean.response.CenterPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.bratetra.basecomponet.common.utils.data.XLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LocationService extends Service implements BDLocationListener {

	private LocationClient locationClient;

	/**
	 * Listeners called in order of registration on every accepted fix; created in onCreate.
	 */
	private List<Callback> list;

	/**
	 * Copy of the spots from the current scenic detail; emptied whenever a new detail, or null, is
	 * set.
	 */
	private List<ScenicSpotsBean> spots = new ArrayList<>();


	  public void addCallback(Callback callback) {
		  this.list.add(callback);
	  }

	  public void removeCallback(Callback callback) {
		  this.list.remove(callback);
	  }

	public void setScenicDetailBean(ScenicDetailBean scenicDetailBean) {
		this.scenicDetailBean = scenicDetailBean;

		spots.clear();
		if (scenicDetailBean!=null){
			spots.addAll(scenicDetailBean.getMarkers().getSpots());
		}
	}

	private ScenicDetailBean scenicDetailBean;


	@Override public void onCreate() {
		super.onCreate();
		Message.obtain();
		list = new ArrayList<>();
		initLocationClient();
	}

	private void initLocationClient(){
		//声明LocationClient类
		locationClient = new LocationClient(getApplicationContext());
		//注册监听函数
		locationClient.registerLocationListener(this );

		// Asks for a high-accuracy fix with address every 5000 ms, in gcj02 coordinates so that
		// distances line up with the AMap utilities used below.
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setScanSpan(5000);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		locationClient.setLocOption(option);
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override public IBinder onBind(Intent intent) {
		return new LocationBinder();
	}

	@Override public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}






	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		//Receive Location
		int locationType = bdLocation.getLocType();
		// Only these three location type codes are processed; any other fix is ignored entirely.
		if (locationType == 61 || locationType == 161 || locationType == 66) {
			// Smoothing may overwrite this fix's coordinates in place, so callbacks and the
			// geofence check below see the adjusted position; the returned Bundle is not used
			// here.
			Algorithm(bdLocation);
			if (list != null && list.size() > 0) {
				for (int i = 0 ; i < list.size() ; i++) {
					list.get(i).onLocationChange(bdLocation);
				}
			}
			if (scenicDetailBean!=null){
				CenterPointBean center_point = scenicDetailBean.getCenter_point();
				float distanceToCenter = AMapUtils.calculateLineDistance(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), new LatLng(center_point.getCenter_lat(), center_point.getCenter_lng()));
				// Spot checks run only within the center's location_radius plus 3000 m; past that,
				// tracking is stopped.
				if (distanceToCenter <scenicDetailBean.getCenter_point().getLocation_radius()+3000){
					//判断用户所在的点 是不是在 定位点的 位置周围
					LatLng  userLocal = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
					for (int i=0;i<spots.size();i++){
						ScenicSpotsBean scenicSpotsBean = spots.get(i);

						if (scenicSpotsBean.getBroadcast_points()!=null&&scenicSpotsBean.getBroadcast_points().size()>=1){
							LatLng mYatLng = new LatLng(scenicSpotsBean.getLat(), scenicSpotsBean.getLng());
							//景区为高德，并且开启自动导览
							if (scenicDetailBean.getMap_type()!=1&&scenicDetailBean.getIs_auto_nav()==1){
								XLog.i("ycc","dadddffiddddbbb=="+distanceToCenter+"###"+(double) scenicDetailBean.getCenter_point().getLocation_radius());
								DPoint dpoint = AMapUtil.getDPoint(scenicSpotsBean.getBroadcast_points().get(0).getLat(),
										scenicSpotsBean.getBroadcast_points().get(0).getLng());
								mYatLng = new LatLng(dpoint.getLatitude(),dpoint.getLongitude() );
							}

							float distanceToSpot = AMapUtils.calculateLineDistance(userLocal, mYatLng);

							float radius = scenicSpotsBean.getBroadcast_points().get(0).getRadius();

							// Enforces a 15 m minimum: a radius of 10 becomes 15 and triggers at
							// 16 m or less, while a radius of 20 triggers at 21 m or less.
							if(radius>15){
							}else{
								radius = 15;
							}

							XLog.i("ycc","dadddffidrtdbbb222=="+radius);

							if (distanceToSpot<=radius+1){
								// A locked spot in range ends processing of this whole fix, so
								// spots later in the list are not checked.
								if (scenicSpotsBean.isLocked()) return;
								if(SPUtil.getContinuouslyPlay(this,scenicDetailBean.getId())){
									SPUtil.saveContinuouslyPlay(this,false,scenicDetailBean.getId());
									Toast.makeText(this, "已关闭连续播放，可手动打开", Toast.LENGTH_SHORT).show();
								}
								// Several spots can be posted from one fix if their radii overlap
								// the user.
								EventBus.getDefault().post(scenicSpotsBean);
							}
						}

					}
				}else {
					XLog.i("ycc","glationalssaa");
					stopLocation();
				}
			}

		}

	}

	public void startLocation(){
		// Avoids restarting a client that is already running; calling this before onCreate would
		// fail because the client does not exist yet.
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
	}

	public void stopLocation(){
		XLog.i("ycc","glationalss");
		locationClient.stop();
		// Clearing the history makes smoothing start fresh after the next start.
		locationList.clear();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		stopLocation();
	}

	private LinkedList<LocationEntity> locationList = new LinkedList<>();
	/**
	 * Until two fixes are stored, the fix is only recorded. After that, n sums distance over
	 * elapsed time to each stored fix, weighted by its position. The list is trimmed before the
	 * loop, so it never holds more than five entries there. When n falls inside the window, the
	 * fix is averaged with the newest stored one. Example: a newest fix at latitude 10.0000 and a
	 * new one at 10.0002 become 10.0001.
	 */
	private Bundle Algorithm(BDLocation location){
		Bundle b = new Bundle();
		if(locationList.isEmpty() || locationList.size()<2){
			LocationEntity locationEntity = new LocationEntity();
			locationEntity.location = location;
			locationEntity.time = System.currentTimeMillis();
			b.putInt("iscalculate",0);
			locationList.add(locationEntity);
		}else{
			if(locationList.size()>5)
				locationList.removeFirst();
			double n = 0;
			for(int i=0; i<locationList.size();i++){
				LatLng p1 = new LatLng( locationList.get(i).location.getLatitude(), locationList.get(i).location.getLongitude());
				LatLng p2 = new LatLng( location.getLatitude(), location.getLongitude());
				double distance = AMapUtils.calculateLineDistance(p1, p2);
				long time = System.currentTimeMillis()-locationList.get(i).time;
				n += (distance / time)  /1000 * EARTH_WEIGHT[i];
			}
			if(n > 0.00000999 && n<0.00005){
				location.setLongitude((locationList.get(locationList.size()-1).location.getLongitude()+location.getLongitude())/2);
				location.setLatitude((locationList.get(locationList.size()-1).location.getLatitude()+location.getLatitude())/2);
				b.putInt("iscalculate",1);
			}else
				b.putInt("iscalculate",0);
			LocationEntity locationEntity = new LocationEntity();
			locationEntity.location = location;
			locationEntity.time = System.currentTimeMillis();
			locationList.add(locationEntity);
		}
		return b;
	}

	class LocationEntity {
		BDLocation location;
		long time;
	}

	public void setInMap(boolean isInMap){
	}

	/**
	 * Indexed by history position, oldest first; five weights match the longest history the loop
	 * in Algorithm can see.
	 */
	public static float EARTH_WEIGHT[] = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

	/**
	 * Hands bound clients the service instance itself, so they call its public methods directly.
	 */
	public class LocationBinder extends Binder {
		public LocationService getLocationClient() {
			return LocationService.this;
		}
	}

	public interface Callback {
		void onLocationChange(BDLocation bdLocation);
	}
}
