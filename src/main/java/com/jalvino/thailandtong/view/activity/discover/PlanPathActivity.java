/*
 * Shows a route-planning screen built from two stacked fragments: a planning panel and a map that
 * draws a route. The start and end coordinates come from the launching Intent and are handed to
 * the planning fragment as arguments. If both are present, a route is requested at once.
 * requestPath builds a query from the two coordinates and the travel mode picked with the
 * walk/drive check boxes. On a usable response it passes the first leg of the first route to
 * showMapNavigateFragment, which brings the map forward. Back, from either the on-screen arrow or
 * the hardware key, returns from the map to the planner before it closes the activity.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.model.bean.request.PathRequestBean;
import com.jalvino.thailandtong.model.bean.response.PathResponseBean;
import com.jalvino.thailandtong.view.fragment.MapNavigateFragment;
import com.jalvino.thailandtong.view.fragment.PlanPathNavigateFragment;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class PlanPathActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two rows are the click targets for choosing a mode; the check boxes below only record
     * the choice that getMode reads.
     */
    private View walkButton;
    private View driveButton;
    private CheckBox walkCheck;
    private CheckBox driveCheck;
    private PlanPathNavigateFragment planPathFragment;
    private MapNavigateFragment mapNavigateFragment;

    /**
     * Assigned in addFragments. onClick, onKeyDown and showMapNavigateFragment all use it, so they
     * depend on onCreate having run addFragments first.
     */
    private FragmentManager fm;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // Either extra may be absent. A null is still stored in the planner's arguments, but no
        // request is sent unless both coordinates are present.
        PathResponseBean.Coordinate startPosition = (PathResponseBean.Coordinate) getIntent().getSerializableExtra("startPosition");  //起点坐标
        PathResponseBean.Coordinate endPosition = (PathResponseBean.Coordinate) getIntent().getSerializableExtra("endPosition");      //终点坐标

        setContentView(R.layout.activity_plan_path);

        initViews();
        setListener();


        // Runs before requestPath because the response callback switches fragments through fm and
        // the two fragment fields, which are set here.
        addFragments(startPosition, endPosition);

        if (startPosition != null && endPosition != null) {
            requestPath(startPosition, endPosition);
        }

    }

    /**
     * @description 初始化View
     */
    private void initViews() {
        walkButton = findViewById(R.id.ll_walk);
        driveButton = findViewById(R.id.ll_drive);
        walkCheck = (CheckBox) findViewById(R.id.cb_walk);
        driveCheck = (CheckBox) findViewById(R.id.cb_drive);
        RelativeLayout relativeTab = (RelativeLayout) findViewById(R.id.rl_tab);
    }

    private void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        walkButton.setOnClickListener(this);
        driveButton.setOnClickListener(this);
    }

    /**
     * @description 添加Fragments
     */
    private void addFragments(PathResponseBean.Coordinate startPosition, PathResponseBean.Coordinate endPosition) {
        fm = getSupportFragmentManager();
        // Looking up by tag lets a recreated activity reuse the fragments the manager restored
        // instead of building new ones.
        if (fm.findFragmentByTag("PlaneNavigateFragment") == null) {
            planPathFragment = new PlanPathNavigateFragment();

            // Only a newly created planner gets arguments; a restored one keeps the arguments it
            // was saved with.
            Bundle bundle = new Bundle();
            bundle.putSerializable("startPosition", startPosition);
            bundle.putSerializable("endPosition", endPosition);
            planPathFragment.setArguments(bundle);
        } else {
            planPathFragment = (PlanPathNavigateFragment) fm.findFragmentByTag("PlaneNavigateFragment");
        }

        if (fm.findFragmentByTag("MapNavigateFragment") == null) {
            mapNavigateFragment = new MapNavigateFragment();
        } else {
            mapNavigateFragment = (MapNavigateFragment) fm.findFragmentByTag("MapNavigateFragment");
        }

        // Both fragments are added in one transaction with the map hidden, so the planner is what
        // shows first. The check skips the add when restored fragments are already attached.
        if (!planPathFragment.isAdded() && !mapNavigateFragment.isAdded()) {
            fm.beginTransaction()
                    .add(R.id.fragment_group, planPathFragment, "PlaneNavigateFragment")
                    .add(R.id.fragment_group, mapNavigateFragment, "MapNavigateFragment")
                    .hide(mapNavigateFragment)
                    .commit();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // While the planner is showing, the arrow closes the activity; while the map is
                // showing, it only swaps back to the planner.
                if (planPathFragment.isVisible()) {
                    finish();
                } else {
                    fm.beginTransaction().hide(mapNavigateFragment).show(planPathFragment).commit();
                }
                break;
            case R.id.ll_drive:
                if (driveCheck.isChecked()) {       //如果已选中，则不再切换driveCheck的选中状态
                    return;
                }
                walkCheck.setChecked(false);
                driveCheck.setChecked(true);

                // Changing mode re-requests the route only while the map is visible, using the
                // planner's current start and end, so the drawn path follows the new mode. On the
                // planner the change is just kept for the next request.
                if (mapNavigateFragment.isVisible()) {
                    requestPath(planPathFragment.getStartLocation(), planPathFragment.getEndLocation());
                }

                break;
            case R.id.ll_walk:
                if (walkCheck.isChecked()) {       //如果已选中，则不再切换walkCheck的选中状态
                    return;
                }
                walkCheck.setChecked(true);
                driveCheck.setChecked(false);

                if (mapNavigateFragment.isVisible()) {
                    requestPath(planPathFragment.getStartLocation(), planPathFragment.getEndLocation());
                }

                break;
            default:
                break;
        }
    }

    /**
     * @param leg 步行或者开车路径规划
     * @description 显示线路地图页
     */
    public void showMapNavigateFragment(PathResponseBean.Leg leg) {
        // The map is shown and the planner hidden before the leg is handed to the map fragment to
        // draw.
        fm.beginTransaction().show(mapNavigateFragment).hide(planPathFragment).commit();
        mapNavigateFragment.drawPath(leg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow: with the planner visible the default handling runs; otherwise
        // the key is consumed (true) and the planner comes back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (planPathFragment.isVisible()) {
                return super.onKeyDown(keyCode, event);
            }
            fm.beginTransaction().hide(mapNavigateFragment).show(planPathFragment).commit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @return 出行方式，步行为 walking，否则为 driving
     */
    public String getMode() {
        // Walking wins when its box is checked. If neither box is checked the result is still
        // "driving".
        if (walkCheck.isChecked()) {
            return "walking";
        } else if (driveCheck.isChecked()) {
            return "driving";
        }

        return "driving";
    }

    /**
     * @param startPosition 起点坐标
     * @param endPosition   终点坐标
     * @description 发送路径请求
     */
    public void requestPath(PathResponseBean.Coordinate startPosition, PathResponseBean.Coordinate endPosition) {

        // The dialog opened here is dismissed in each of the three callbacks below.
        LoadingDialog.DShow(activity);
        // Each point becomes "lat,lng", e.g. lat 13.75 and lng 100.5 give "13.75,100.5". Together
        // with getMode, bean.toParams() supplies the text appended to the plan-path URL.
        PathRequestBean bean = new PathRequestBean(startPosition.getLat() + "," + startPosition.getLng(), endPosition.getLat() + "," + endPosition.getLng(), getMode());
        AbstractRequest<PathResponseBean> request = new JsonAbsRequest<PathResponseBean>(APIURL.URL_MAP_PLAN_PATH() + bean.toParams()) {
        };
        request.setHttpListener(new HttpListener<PathResponseBean>() {
            @Override
            public void onSuccess(PathResponseBean data, Response<PathResponseBean> response) {
                super.onSuccess(data, response);
                LoadingDialog.DDismiss();
                // A null body, result or all_points, no routes, a null first route or a route with
                // no legs all end with the same no-path toast and leave the current fragment in
                // place. Only the first leg of the first route is ever drawn.
                if (data == null) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                if (data.getResult() == null) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                PathResponseBean.AllPoints all_points = data.getResult().getAll_points();
                if (all_points == null) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                if (all_points.getRoutes() == null || all_points.getRoutes().isEmpty()) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                PathResponseBean.Route route = all_points.getRoutes().get(0);
                if (route == null || route.getLegs() == null || route.getLegs().isEmpty()) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                PathResponseBean.Leg leg = route.getLegs().get(0);

                showMapNavigateFragment(leg);
            }

            @Override
            public void onFailure(HttpException e, Response<PathResponseBean> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
            }

            @Override
            public void onCancel(PathResponseBean data, Response<PathResponseBean> response) {
                super.onCancel(data, response);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the planning fragment so it receives results delivered to this
        // activity.
        planPathFragment.onActivityResult(requestCode, resultCode, data);
    }
}
