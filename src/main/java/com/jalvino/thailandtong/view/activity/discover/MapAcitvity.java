/*
 * Shows the places around a point on an AMap map and in a list. The point comes from the
 * "lat"/"lng" extras, falling back to the stored location, and a point of 0,0 stops with a toast.
 * search sends the point to the map-search endpoint and fills one shared places list with
 * ScenicBean and GoogleData entries, adding a marker for each; the adapter and the click handler
 * tell the two kinds apart with instanceof. A tap on a scenic area opens ScenicIntroActivity, and
 * a tap on another place fetches its detail and shows it in a dialog. The activity passes its
 * lifecycle calls on to the MapView.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.jalvino.thailandtong.model.bean.request.MapSearchRequest;
import com.jalvino.thailandtong.model.bean.response.GoogleData;
import com.jalvino.thailandtong.model.bean.response.MarkerBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.adapter.CommonAdapter;
import com.jalvino.thailandtong.view.adapter.ViewHolder;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places around a point ("lat"/"lng", or the last location fix when the caller has none):
 * the app's scenic areas and other places from gmap/places, as markers on the map and rows of a
 * list. A scenic area opens its page; another place opens its detail (gmap/place/).
 */
public class MapAcitvity extends BaseActivity {

    /** The answer of gmap/places. */
    public static class Places extends BaseResponseBean {
        /**
         * Read directly by search through the outer class; an answer without a result leaves it
         * null, which search treats as an error.
         */
        private MarkerBean result;
    }

    /** The answer of gmap/place/{place_id}. */
    public static class Place extends BaseResponseBean {
        /**
         * Read directly by showDetail; null makes it show the error message instead of the dialog.
         */
        private GoogleData result;
    }

    private MapView mMapView;
    private AMap aMap;
    /**
     * Holds ScenicBean and GoogleData rows side by side, so every reader must check the type;
     * scenic areas are added first.
     */
    private final List<Object> places = new ArrayList<>();
    private CommonAdapter<Object> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_places);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_places_around);
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        mMapView = (MapView) findViewById(R.id.map_view);
        // The MapView must get onCreate with the saved state before getMap is called; the other
        // lifecycle calls are passed on below.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        ListView list = (ListView) findViewById(R.id.lv_places);
        mAdapter = new CommonAdapter<Object>(this, places, R.layout.item_map_place) {
            @Override
            public void convertView(ViewHolder holder, Object item, int position) {
                // Scenic rows show the short intro; other places show the vicinity and the
                // distance, e.g. vicinity X and distance 350 give "X  350m".
                if (item instanceof ScenicBean) {
                    holder.setTextView(R.id.tv_name, ((ScenicBean) item).getName());
                    holder.setTextView(R.id.tv_detail, ((ScenicBean) item).getShort_intro());
                } else {
                    GoogleData place = (GoogleData) item;
                    holder.setTextView(R.id.tv_name, place.getName());
                    holder.setTextView(R.id.tv_detail, place.getVicinity() + "  " + place.getDistance() + "m");
                }
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = places.get(position);
            if (item instanceof ScenicBean) {
                ScenicIntroActivity.open(this, String.valueOf(((ScenicBean) item).getId()));
            } else {
                showDetail((GoogleData) item);
            }
        });
        // An extra missing from the Intent falls back to the stored fix; only both being exactly 0
        // counts as no location, so a point with just one zero still searches.
        double lat = getIntent().getDoubleExtra("lat", SharedPreference.getLocationLat());
        double lng = getIntent().getDoubleExtra("lng", SharedPreference.getLocationLng());
        if (lat == 0 && lng == 0) {
            ToastUtil.showLongToast(this, R.string.str_no_location);
            return;
        }
        // Centres the map at zoom 13 on the point before the search answers.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 13));
        search(lat, lng);
    }

    private void search(double lat, double lng) {
        // The point is sent as one "lat,lng" string, e.g. 13.75 and 100.5 give "13.75,100.5"; the
        // second argument is passed as 0.
        JsonAbsRequest<Places> request = new JsonAbsRequest<Places>(APIURL.URL_MAP_SEARCH(), new MapSearchRequest(lat + "," + lng, 0)) {
        };
        request.setHttpListener(new HttpListener<Places>() {
            @Override
            public void onSuccess(Places data, Response<Places> response) {
                super.onSuccess(data, response);
                // Any error code other than "1", or a missing result, shows the server's message
                // and keeps the rows already shown.
                if (!"1".equals(data.getErrorCode()) || data.result == null) {
                    ToastUtil.showLongToast(MapAcitvity.this, data.getErrorMsg());
                    return;
                }
                // Cleared before refilling, so the rows match this answer alone.
                places.clear();
                // Either part may be absent; a null part adds no rows and no markers.
                if (data.result.getSanmao_data() != null) {
                    for (ScenicBean scenic : data.result.getSanmao_data()) {
                        places.add(scenic);
                        aMap.addMarker(new MarkerOptions().position(new LatLng(scenic.getLat(), scenic.getLng())).title(scenic.getName()));
                    }
                }
                if (data.result.getGoogle_data() != null) {
                    for (GoogleData place : data.result.getGoogle_data()) {
                        places.add(place);
                        // Google places carry their coordinates in a nested location object,
                        // unlike scenic areas.
                        aMap.addMarker(new MarkerOptions().position(new LatLng(place.getLocation().getLat(), place.getLocation().getLng())).title(place.getName()));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, Response<Places> response) {
                super.onFailure(e, response);
                ToastUtil.showLongToast(MapAcitvity.this, R.string.load_data_error);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    private void showDetail(GoogleData place) {
        // The place id is appended to the detail URL path; the request is built from the URL
        // alone.
        JsonAbsRequest<Place> request = new JsonAbsRequest<Place>(APIURL.URL_MAP_SPOT_DETAIL() + place.getPlace_id()) {
        };
        request.setHttpListener(new HttpListener<Place>() {
            @Override
            public void onSuccess(Place data, Response<Place> response) {
                super.onSuccess(data, response);
                // Only a missing result is checked here; the error code is not.
                if (data.result == null) {
                    ToastUtil.showLongToast(MapAcitvity.this, data.getErrorMsg());
                    return;
                }
                // The dialog's message puts the vicinity and the phone on two lines, with a single
                // dismissing button.
                new AlertDialog.Builder(MapAcitvity.this).setTitle(data.result.getName())
                        .setMessage(data.result.getVicinity() + "\n" + data.result.getPhone())
                        .setPositiveButton(R.string.i_know, null).show();
            }

            @Override
            public void onFailure(HttpException e, Response<Place> response) {
                super.onFailure(e, response);
                ToastUtil.showLongToast(MapAcitvity.this, R.string.load_data_error);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * AMap's MapView has to receive the activity's resume, pause and destroy calls; these three
     * overrides pass each one on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
