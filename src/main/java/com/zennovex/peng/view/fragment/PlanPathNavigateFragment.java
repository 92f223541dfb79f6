/*
 * Holds the start and end points of a route to plan. Each text field opens MapSearchActivity for a
 * result, and onActivityResult turns the returned place into a Coordinate and shows its name. The
 * swap button only animates the two fields into each other's places and flips isExchanged.
 * getStartLocation and getEndLocation read that flag to return the coordinates in on-screen order,
 * and the confirm button passes them to the host PlanPathActivity.
 */
package com.zennovex.peng.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.GoogleData;
import com.zennovex.peng.model.bean.response.PathResponseBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.view.activity.discover.MapSearchActivity;
import com.zennovex.peng.view.activity.discover.PlanPathActivity;

public class PlanPathNavigateFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    private Activity activity;
    private EditText startPoint;
    private EditText endPoint;
    private PathResponseBean.Coordinate startLocation;
    private PathResponseBean.Coordinate endLocation;
    /**
     * True while the fields are shown swapped. The field objects and their coordinates stay tied
     * to each other; only the getters' mapping changes.
     */
    private Boolean isExchanged = false;
    private View exchange;
    private View confirm;
    /**
     * Used both as request codes and as the "from" extra, which tells the search screen which
     * field it is filling.
     */
    public static final int START_REQUEST_CODE=0x1000;
    public static final int END_REQUEST_CODE=0x1001;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Requires arguments to be set. Either key may be absent, leaving that end null until the
        // user picks a place.
        startLocation = (PathResponseBean.Coordinate) getArguments().getSerializable("startPosition");
        endLocation = (PathResponseBean.Coordinate) getArguments().getSerializable("endPosition");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_plan_path_layout,null);
        startPoint = (EditText) rootView.findViewById(R.id.et_start_point);
        endPoint = (EditText) rootView.findViewById(R.id.et_end_point);
        exchange = rootView.findViewById(R.id.iv_exchange_location);
        confirm = rootView.findViewById(R.id.tv_confirm);
        startPoint.setOnClickListener(this);
        endPoint.setOnClickListener(this);
        exchange.setOnClickListener(this);
        confirm.setOnClickListener(this);
        if (startLocation !=null){
            startPoint.setText(startLocation.getName());
        }
        if (endLocation !=null){
            endPoint.setText(endLocation.getName());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:{
                // Both ends are required. The host must be a PlanPathActivity for the cast to
                // succeed, and the coordinates are passed in on-screen order through the getters.
                if (startLocation!=null&&endLocation!=null) {
                    ((PlanPathActivity) getActivity()).requestPath(getStartLocation(), getEndLocation());
                }
                else {
                    ToastUtil.showLongToast(activity,"必须有一个起点和一个终点");
                }
                break;
            }
            case R.id.et_start_point:{
                Intent startIntent = new Intent(getActivity(), MapSearchActivity.class);
                startIntent.putExtra("from",START_REQUEST_CODE);
                startIntent.putExtra("mylocation",startLocation);
                // Started from the activity, so the result goes to the host activity's
                // onActivityResult and reaches this fragment only if that activity passes it on.
                getActivity().startActivityForResult(startIntent,START_REQUEST_CODE);
                break;
            }
            case R.id.iv_exchange_location:
                // A second tap animates both fields back to where the layout placed them.
                if (isExchanged){
                    isExchanged = false;
                    ObjectAnimator.ofFloat(startPoint, "TranslationY", new float[]{0}).setDuration(1000).start();
                    ObjectAnimator.ofFloat(endPoint, "TranslationY", new float[]{0}).setDuration(1000).start();
                }
                else{
                    isExchanged = true;
                    // Holds a pixel distance, the gap between the two fields' tops. With tops of
                    // 40 and 120 it is 80, so the start field slides down 80 and the end field up
                    // 80, and the two trade places over one second.
                    int duration = endPoint.getTop()-startPoint.getTop();
                    XLog.i("henry","duration:"+duration);
                    ObjectAnimator.ofFloat(startPoint, "TranslationY", new float[]{duration}).setDuration(1000).start();
                    ObjectAnimator.ofFloat(endPoint, "TranslationY", new float[]{-duration}).setDuration(1000).start();
                }
                break;
            case R.id.et_end_point:{
                Intent endIntent = new Intent(getActivity(), MapSearchActivity.class);
                endIntent.putExtra("from",END_REQUEST_CODE);
                // Like the start search, the end search sends startLocation as "mylocation".
                endIntent.putExtra("mylocation",startLocation);
                getActivity().startActivityForResult(endIntent,END_REQUEST_CODE);
                break;
            }
        }
    }

    public PathResponseBean.Coordinate getStartLocation(){
        // When swapped, the end field sits on top, so its coordinate is the route's start;
        // getEndLocation mirrors this.
        return isExchanged?endLocation:startLocation;
    }
    public PathResponseBean.Coordinate getEndLocation(){

        return isExchanged?startLocation:endLocation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 carries a GoogleData with a nested location, and 101 carries a
        // ScenicBean. Any other code, such as a cancel, leaves the field and coordinate unchanged.
        // A new Coordinate is built each time, so the one read from the arguments is replaced, not
        // changed.
        if (requestCode==START_REQUEST_CODE){
            if (resultCode==100){
                GoogleData googleData = (GoogleData) data.getSerializableExtra("googleData");
                startPoint.setText(googleData.getName());
                startLocation = new PathResponseBean.Coordinate();
                startLocation.setName(googleData.getName());
                startLocation.setLat(googleData.getLocation().getLat());
                startLocation.setLng(googleData.getLocation().getLng());
            }
            if (resultCode==101){
                ScenicBean sb = (ScenicBean) data.getSerializableExtra("scenicBean");
                startPoint.setText(sb.getName());
                startLocation = new PathResponseBean.Coordinate();
                startLocation.setName(sb.getName());
                startLocation.setLat(sb.getLat());
                startLocation.setLng(sb.getLng());
            }
        }
        else if (requestCode==END_REQUEST_CODE){
            if (resultCode==100){
                GoogleData googleData = (GoogleData) data.getSerializableExtra("googleData");
                endPoint.setText(googleData.getName());
                endLocation = new PathResponseBean.Coordinate();
                endLocation.setName(googleData.getName());
                endLocation.setLat(googleData.getLocation().getLat());
                endLocation.setLng(googleData.getLocation().getLng());
            }
            if (resultCode==101){
                ScenicBean sb = (ScenicBean) data.getSerializableExtra("scenicBean");
                endPoint.setText(sb.getName());
                endLocation = new PathResponseBean.Coordinate();
                endLocation.setName(sb.getName());
                endLocation.setLat(sb.getLat());
                endLocation.setLng(sb.getLng());
            }
        }
    }
}
