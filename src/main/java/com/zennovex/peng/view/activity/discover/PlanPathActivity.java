/*
 * Hosts route planning between two coordinates: a plan form fragment and a map fragment share one
 * container, and only one of them is shown at a time. The coordinates arrive as serializable
 * intent extras and are passed to the form fragment as arguments. When both are present, they
 * trigger an immediate route request. requestPath sends the start, the end and the travel mode
 * chosen by the walk/drive check boxes. On a usable reply it switches to the map fragment and
 * hands it the first leg to draw. The back arrow and the hardware back key both return from the
 * map to the form, and close the activity only when the form is already visible.
 */
package com.zennovex.peng.view.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.PathRequestBean;
import com.zennovex.peng.model.bean.response.PathResponseBean;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.fragment.MapNavigateFragment;
import com.zennovex.peng.view.fragment.PlanPathNavigateFragment;

public class PlanPathActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;

    private FragmentManager fm;
    private PlanPathNavigateFragment planPathFragment;
    private MapNavigateFragment mapNavigateFragment;
    /**
     * Tags let addFragments find the fragments the fragment manager restored after recreation
     * instead of adding duplicates.
     */
    private static final String PLAN_PATH_FRAGMENT_TAG = "PlaneNavigateFragment";
    private static final String MAP_NAVIGATE_FRAGMENT_TAG = "MapNavigateFragment";

    /**
     * Mode strings sent with the route request; getMode picks one of them from the check boxes.
     */
    public static final String PATH_MODE_WALKING = "walking";
    public static final String PATH_MODE_DRIVING = "driving";

    //获取控件
    private View walkButton;
    private View driveButton;
    private CheckBox walkCheck;
    private CheckBox driveCheck;
    private RelativeLayout fragmentWrapper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Either extra may be absent, in which case the value is null and the form fragment
        // receives null arguments.
        PathResponseBean.Coordinate startPosition = (PathResponseBean.Coordinate) getIntent().getSerializableExtra("startPosition");
        PathResponseBean.Coordinate endPosition = (PathResponseBean.Coordinate) getIntent().getSerializableExtra("endPosition");

        setContentView(R.layout.activity_plan_path);
        initViews();
        setListener();
        // addFragments must run before any requestPath, because the reply handler shows and hides
        // both fragment fields.
        addFragments(startPosition, endPosition);
        // With a missing coordinate no request is made, since requestPath reads the latitude and
        // longitude of both.
        if (startPosition != null && endPosition != null) {
            requestPath(startPosition, endPosition);
        }
    }

    private void initViews() {

        walkButton = findViewById(R.id.ll_walk);
        driveButton = findViewById(R.id.ll_drive);
        walkCheck = (CheckBox) findViewById(R.id.cb_walk);
        driveCheck = (CheckBox) findViewById(R.id.cb_drive);
        fragmentWrapper = (RelativeLayout) findViewById(R.id.rl_tab);
    }

    private void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        walkButton.setOnClickListener(this);
        driveButton.setOnClickListener(this);
    }

    /**
     * Reuses fragments found by tag and otherwise creates them; only a newly created form fragment
     * is given the start and end positions, since a restored one keeps the arguments it was
     * created with.
     */
    private void addFragments(PathResponseBean.Coordinate startPosition, PathResponseBean.Coordinate endPosition) {
        fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(PLAN_PATH_FRAGMENT_TAG) == null) {
            planPathFragment = new PlanPathNavigateFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("startPosition", startPosition);
            bundle.putSerializable("endPosition", endPosition);
            planPathFragment.setArguments(bundle);
        } else
            planPathFragment = (PlanPathNavigateFragment) fm.findFragmentByTag(PLAN_PATH_FRAGMENT_TAG);
        if (fm.findFragmentByTag(MAP_NAVIGATE_FRAGMENT_TAG) == null) {
            mapNavigateFragment = new MapNavigateFragment();
        } else
            mapNavigateFragment = (MapNavigateFragment) fm.findFragmentByTag(MAP_NAVIGATE_FRAGMENT_TAG);
        // On first creation both fragments are added in one transaction with the map hidden, so
        // the plan form is what shows first.
        if (!planPathFragment.isAdded()) {
            fm.beginTransaction()
                    .add(R.id.fragment_group, planPathFragment, PLAN_PATH_FRAGMENT_TAG)
                    .add(R.id.fragment_group, mapNavigateFragment, MAP_NAVIGATE_FRAGMENT_TAG)
                    .hide(mapNavigateFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back from the form closes the activity; back from the map swaps the form in
                // again, the same rule onKeyDown applies to the hardware key.
                if (planPathFragment.isVisible()) {
                    this.finish();
                } else {
                    fm.beginTransaction().hide(mapNavigateFragment).show(planPathFragment).commit();
                }
                break;
            case R.id.ll_walk:
                // Tapping the mode that is already selected does nothing; otherwise the two boxes
                // are kept mutually exclusive.
                if (!walkCheck.isChecked()) {
                    walkCheck.setChecked(true);
                    driveCheck.setChecked(false);
                    // A new route is fetched only while the map is showing, using the positions
                    // currently held by the form fragment; while the form is showing, the new mode
                    // is simply read by getMode at the next request.
                    if (mapNavigateFragment.isVisible()) {
                        requestPath(planPathFragment.getStartLocation(), planPathFragment.getEndLocation());
                    }
                }
                break;
            case R.id.ll_drive:
                if (!driveCheck.isChecked()) {
                    walkCheck.setChecked(false);
                    driveCheck.setChecked(true);
                    if (mapNavigateFragment.isVisible()) {
                        requestPath(planPathFragment.getStartLocation(), planPathFragment.getEndLocation());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the route reply; the commit only schedules the show/hide, while drawPath is
     * called on the fragment instance straight away.
     */
    public void showMapNavigateFragment(PathResponseBean.Leg leg) {
        fm.beginTransaction()
                .show(mapNavigateFragment)
                .hide(planPathFragment)
                .commit();
        mapNavigateFragment.drawPath(leg);
    }

    /**
     * Shows the form and hides the map in one transaction, the same switch the back handling
     * performs.
     */
    public void showPlanPathFragment() {
        fm.beginTransaction()
                .show(planPathFragment)
                .hide(mapNavigateFragment)
                .commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed (true) only when it switched from map to form; in every other case
        // it falls through to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (planPathFragment.isVisible()) {
                return super.onKeyDown(keyCode, event);
            } else {
                fm.beginTransaction().hide(mapNavigateFragment).show(planPathFragment).commit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walking when the walk box is checked, driving in every other case, including when neither
     * box is checked, since both inner branches give PATH_MODE_DRIVING.
     */
    public String getMode() {
        return (walkCheck.isChecked() ?
                PATH_MODE_WALKING : (driveCheck.isChecked() ?
                PATH_MODE_DRIVING : PATH_MODE_DRIVING));
    }

    /**
     * Each coordinate becomes a "lat,lng" string, e.g. lat 39.9 and lng 116.4 give "39.9,116.4";
     * the loading dialog shown first is dismissed in each of the three listener callbacks.
     */
    public void requestPath(PathResponseBean.Coordinate startLocation, PathResponseBean.Coordinate endLocation) {
        LoadingDialog.DShow(activity);
        PathRequestBean pathRequestBean =
                new PathRequestBean(
                        startLocation.getLat() + "," + startLocation.getLng(),
                        endLocation.getLat() + "," + endLocation.getLng(),
                        getMode());
        // The request URL is the plan-path base URL with pathRequestBean.toParams() appended.
        JsonAbsRequest<PathResponseBean> request = new JsonAbsRequest<PathResponseBean>(APIURL.URL_MAP_PLAN_PATH() + pathRequestBean.toParams()) {

        };
        request.setHttpListener(new HttpListener<PathResponseBean>() {
            @Override
            public void onSuccess(PathResponseBean pathRequestBean, Response<PathResponseBean> response) {
                super.onSuccess(pathRequestBean, response);
                LoadingDialog.DDismiss();
                // Each missing level of the reply, from the bean down to its points, ends with the
                // same no-route toast and no fragment switch.
                if (pathRequestBean == null) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                if (pathRequestBean.getResult() == null) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                PathResponseBean.AllPoints allPoints = pathRequestBean.getResult().getAll_points();
                if (allPoints == null) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                // Only the first leg of the first route is drawn; an empty routes or legs list
                // shows the same no-route toast.
                if (allPoints.getRoutes().isEmpty() || allPoints.getRoutes().get(0).getLegs().isEmpty()) {
                    ToastUtil.showLongToast(activity, "没有可用的路径");
                    return;
                }
                PathResponseBean.Leg leg = allPoints.getRoutes().get(0).getLegs().get(0);
                showMapNavigateFragment(leg);
            }

            @Override
            public void onFailure(HttpException e, Response<PathResponseBean> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
            }

            @Override
            public void onCancel(PathResponseBean pathRequestBean, Response<PathResponseBean> response) {
                super.onCancel(pathRequestBean, response);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the form fragment, whatever its request code.
        planPathFragment.onActivityResult(requestCode, resultCode, data);
    }
}
