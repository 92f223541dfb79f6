package com.jalvino.thailandtong.view.activity.scenic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.fmmodule.model.FmCateResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.adapter.AlbumCountryNameAdapter;
import com.jalvino.thailandtong.view.adapter.CityListenAdapter;
import com.jalvino.thailandtong.view.widget.layout.CityListenItem;
import com.zennovex.peng.R;

/**
 * The audio stories of a city, province or country ("city_id", "province_id", "country_id",
 * "title"): the one CityListenItem of CityListenAdapter, fed the programmes of
 * FmManager.getFmCateList (sent with from=channel for this screen); a category tag reloads them.
 */
public class CityListenActivity extends BaseActivity {
    private FmManager fmManager;
    private CityListenItem cityListenItem;
    private int city_id, country_id, province_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_listen);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        city_id = id("city_id");
        country_id = id("country_id");
        province_id = id("province_id");
        CityListenAdapter adapter = new CityListenAdapter(this, new AlbumCountryNameAdapter.IListener() {
            @Override
            public void onTagClick(int id) {
                fmManager.setPage_fromme(1);
                load();
            }
        });
        cityListenItem = adapter.getCityListenItem();
        ((ListView) findViewById(R.id.lv_city_listen)).setAdapter(adapter);
        fmManager = new FmManager(this);
        fmManager.setiFMCateList(new FmManager.IFMCateList() {
            @Override
            public void onSuccess(FmCateResponse data) {
                cityListenItem.setData(data, cityListenItem.getCate());
            }
        });
        load();
    }

    /** The programmes (type 2), newest first (sort 3), of the tags chosen. */
    private void load() {
        fmManager.getFmCateList(2, 3, cityListenItem.getCate(), cityListenItem.getSub_cate(), city_id, country_id, province_id);
    }

    /** An id extra, sent as text ("null" or absent when the caller has none): 0 then. */
    private int id(String key) {
        try {
            return Integer.parseInt(getIntent().getStringExtra(key));
        } catch (Exception e) {
            return 0;
        }
    }
}
