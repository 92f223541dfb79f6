/*
 * Shows a grid of cities to pick a simulated location from. initView attaches an empty adapter,
 * shows a loading dialog and asks SimulateCityManager for data. The success callback dismisses the
 * dialog, and refreshUI swaps in a new adapter over the returned list. The screen closes when a
 * SimulateLocationEvent arrives.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.SimulateLocationEvent;
import com.jalvino.thailandtong.model.bean.response.CitySimpleBean;
import com.jalvino.thailandtong.model.bean.response.CitySimpleResponse;
import com.jalvino.thailandtong.presenter.scenic.SimulateCityManager;
import com.jalvino.thailandtong.view.adapter.CityNameAdapter;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

//模拟坐标
public class SimulateLocationActivity extends BaseActivity {

    Activity activity;
    List<CitySimpleBean> citySimpleBeans = new ArrayList<>();
    GridView gv_city;
    CityNameAdapter adapter;
    SimulateCityManager manager;
    TextView mTitle;
    private ImageView mBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_simulate_location);
        initView();
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("模拟坐标");
        gv_city = (GridView) findViewById(R.id.gv_city);
        adapter = new CityNameAdapter(activity, citySimpleBeans);
        gv_city.setAdapter(adapter);
        manager = new SimulateCityManager(activity);
        // The listener is set before getData so the callback is in place whenever the result comes
        // back. Only success is handled here, so the loading dialog is dismissed only on that
        // path.
        manager.setListener(new SimulateCityManager.IListener() {
            @Override
            public void onSuccess(CitySimpleResponse response) {
                LoadingDialog.DDismiss();
                refreshUI(response);
            }
        });
        LoadingDialog.DShow(activity);
        manager.getData();
    }

    private void refreshUI(CitySimpleResponse response) {
        try {
            // These locals shadow the fields, so citySimpleBeans and adapter keep the initial
            // empty list. A null response or any other exception is printed, and the grid stays as
            // it was.
            List<CitySimpleBean> citySimpleBeans = response.getResult();
            CityNameAdapter adapter = new CityNameAdapter(activity, citySimpleBeans);
            gv_city.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //模拟坐标切换成功以后，关闭
    public void onEventMainThread(SimulateLocationEvent event) {
        finish();
    }

}
