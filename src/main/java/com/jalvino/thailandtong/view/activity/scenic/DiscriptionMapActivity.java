package com.jalvino.thailandtong.view.activity.scenic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.DiscriptionTypeBean;
import com.jalvino.thailandtong.model.bean.response.ScenicCoordinateBean;
import com.jalvino.thailandtong.model.bean.response.ScenicMapBean;
import com.jalvino.thailandtong.presenter.scenic.ScenicListManager;
import com.jalvino.thailandtong.view.adapter.DiscriptionTypeListAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a destination ("city_id" | "province_id" | "countryId", "NAME", "SL"): the places the
 * destination's list carries (SL), and a type chosen above the map shows the places of that type
 * from ScenicListManager.getDestinationList.
 */
public class DiscriptionMapActivity extends BaseActivity {
    private MapView mapView;
    private TextView tv_places;
    private ScenicListManager scenicListManager;
    private DiscriptionTypeListAdapter typeAdapter;
    private final List<DiscriptionTypeBean> types = new ArrayList<>();
    private String[] typeCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discription_map);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("NAME"));
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_places = (TextView) findViewById(R.id.tv_places);
        mapView = new MapView(this);
        mapView.onCreate(savedInstanceState);
        ((FrameLayout) findViewById(R.id.fl_map)).addView(mapView);

        ScenicMapBean scenicMapBean = (ScenicMapBean) getIntent().getSerializableExtra("SL");
        if (scenicMapBean != null) {
            showPlaces(scenicMapBean.getItems());
        }

        typeCodes = getResources().getStringArray(R.array.discription_type_codes);
        for (String name : getResources().getStringArray(R.array.discription_type_names)) {
            types.add(new DiscriptionTypeBean(name));
        }
        typeAdapter = new DiscriptionTypeListAdapter(this, types);
        typeAdapter.setItemOnClick(new DiscriptionTypeListAdapter.ItemOnClick() {
            @Override
            public void onlick(int position) {
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelect(i == position);
                }
                typeAdapter.notifyDataSetChanged();
                scenicListManager.getDestinationList(getIntent().getStringExtra("city_id"), typeCodes[position],
                        getIntent().getStringExtra("province_id"), getIntent().getStringExtra("countryId"));
            }
        });
        RecyclerView rv_type = (RecyclerView) findViewById(R.id.rv_type);
        rv_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_type.setAdapter(typeAdapter);

        scenicListManager = new ScenicListManager(this);
        scenicListManager.setIDestinationList(new ScenicListManager.IDestinationList() {
            @Override
            public void onSuccess(List<ScenicCoordinateBean> list) {
                showPlaces(list);
            }
        });
    }

    /** One marker for each place, and their count above the map. */
    private void showPlaces(List<ScenicCoordinateBean> places) {
        AMap map = mapView.getMap();
        map.clear();
        int count = places == null ? 0 : places.size();
        for (int i = 0; i < count; i++) {
            map.addMarker(new MarkerOptions().position(new LatLng(places.get(i).getLat(), places.get(i).getLng())));
        }
        tv_places.setText(getString(R.string.discription_places, count));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
