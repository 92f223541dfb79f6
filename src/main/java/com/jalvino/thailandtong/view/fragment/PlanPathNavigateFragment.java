/*
 * Lets the user pick a start and an end point for a route and asks the host PlanPathActivity to
 * plan the path between them. Initial points come from the "startPosition" and "endPosition"
 * arguments. Tapping a field opens MapSearchActivity, and the chosen place comes back through
 * onActivityResult as a new Coordinate. The swap button only animates the two fields into each
 * other's place and flips isExchanged. getStartLocation and getEndLocation read that flag, so the
 * fields and their coordinates themselves are never swapped.
 */
package com.jalvino.thailandtong.view.fragment;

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

import com.jalvino.thailandtong.model.bean.response.GoogleData;
import com.jalvino.thailandtong.model.bean.response.PathResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.view.activity.discover.MapSearchActivity;
import com.jalvino.thailandtong.view.activity.discover.PlanPathActivity;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

public class PlanPathNavigateFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private EditText startPoint;
    private EditText endPoint;
    private Activity activity;
    private View confirm;
    private View exchange;
    private PathResponseBean.Coordinate startLocation;
    private PathResponseBean.Coordinate endLocation;

    /**
     * Set while the fields are shown swapped. getStartLocation and getEndLocation then return the
     * two coordinates in opposite roles.
     */
    private Boolean isExchanged = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // getArguments() must not be null here. Either value may be absent, which leaves that
        // field empty and its coordinate null.
        startLocation = (PathResponseBean.Coordinate) getArguments().getSerializable("startPosition");
        endLocation = (PathResponseBean.Coordinate)getArguments().getSerializable("endPosition");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_plan_path_layout, null);
        startPoint = (EditText) rootView.findViewById(R.id.et_start_point);
        endPoint = (EditText) rootView.findViewById(R.id.et_end_point);
        exchange = rootView.findViewById(R.id.iv_exchange_location);
        confirm = rootView.findViewById(R.id.tv_confirm);


        startPoint.setOnClickListener(this);
        endPoint.setOnClickListener(this);
        exchange.setOnClickListener(this);
        confirm.setOnClickListener(this);
        if (startLocation != null) {
            startPoint.setText(startLocation.getName());
        }
        if (endLocation != null) {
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
        Intent intent;
        switch (v.getId()){
            case R.id.et_start_point://起始点
                intent = new Intent(getActivity(), MapSearchActivity.class);
                intent.putExtra("from", 4096);
                intent.putExtra("mylocation", startLocation);
                // The activity starts the search, not the fragment, so the result arrives at the
                // activity's onActivityResult. This fragment's onActivityResult sees it only if
                // the activity passes it on with the same request code.
                getActivity().startActivityForResult(intent,4096);
                break;

            case R.id.et_end_point://结束点
                intent = new Intent(getActivity(), MapSearchActivity.class);
                intent.putExtra("from", 4097);
                intent.putExtra("mylocation", startLocation);
                getActivity().startActivityForResult(intent,4097);
                break;

            case R.id.iv_exchange_location:
                if (isExchanged){
                    isExchanged = false;
                    ObjectAnimator.ofFloat(startPoint,"TranslationY",0).setDuration(1000).start();
                    ObjectAnimator.ofFloat(endPoint,"TranslationY",0).setDuration(1000).start();

                }else {
                    isExchanged = true;
                    // The pixel gap between the two fields' tops, held in duration. With tops at 0
                    // and 120, the start field moves down 120 and the end field up 120 over 1000
                    // ms, so they trade places. The next tap animates both back to offset 0.
                    int duration = endPoint.getTop() - startPoint.getTop();
                    XLog.i("dev_b","duration:"+duration);
                    ObjectAnimator.ofFloat(startPoint,"TranslationY",duration).setDuration(1000).start();
                    ObjectAnimator.ofFloat(endPoint,"TranslationY",-duration).setDuration(1000).start();
                }
                break;

            case R.id.tv_confirm:
                // Both coordinates must be set, and the host must be a PlanPathActivity or the
                // cast throws. The getters apply the swap, so the path runs from the top field to
                // the bottom one as shown.
                if (startLocation != null && endLocation != null){
                    ((PlanPathActivity)getActivity()).requestPath(getStartLocation(),getEndLocation());
                }else ToastUtil.showLongToast(activity,"必须有一个起点和一个终点");
                break;
        }
    }

    /**
     * Returns the coordinate of whichever field is shown on top: endLocation when swapped,
     * startLocation otherwise.
     */
    public PathResponseBean.Coordinate getStartLocation(){
        if (isExchanged){
            return endLocation;
        }else {
            return startLocation;
        }
    }

    public PathResponseBean.Coordinate getEndLocation(){
        if (isExchanged){
            return startLocation;
        }else {
            return endLocation;
        }
    }

    // 4096: start point picked, 4097: end point picked
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 carries a GoogleData under "googleData", and 101 carries a ScenicBean
        // under "scenicBean". Any other result code leaves the point unchanged. Each pick builds a
        // new Coordinate with name, latitude and longitude and shows the name in the field.
        if (requestCode == 4096) {

            if(resultCode == 100 ){//如果返回值为100则代表google搜索
                //把返回的数据显示到搜索框中
                GoogleData searchData = (GoogleData) data.getSerializableExtra("googleData");
                startPoint.setText(searchData.getName());
                startLocation = new PathResponseBean.Coordinate();
                startLocation.setName(searchData.getName());
                startLocation.setLat(searchData.getLocation().getLat());
                startLocation.setLng(searchData.getLocation().getLng());

            }
            if(resultCode == 101){//如果返回值为101则代表添加的景点列表
                ScenicBean searchData = (ScenicBean) data.getSerializableExtra("scenicBean");
                startPoint.setText(searchData.getName());
                startLocation = new PathResponseBean.Coordinate();
                startLocation.setName(searchData.getName());
                startLocation.setLat(searchData.getLat());
                startLocation.setLng(searchData.getLng());

            }
        }else if (requestCode == 4097){

            // The end field always maps to endLocation, even while swapped. A pick here therefore
            // changes whichever role that field's screen position gives it through the getters.
            if(resultCode == 100 ){//如果返回值为100则代表google搜索
                //把返回的数据显示到搜索框中
                GoogleData searchData = (GoogleData) data.getSerializableExtra("googleData");
                endPoint.setText(searchData.getName());
                endLocation = new PathResponseBean.Coordinate();
                endLocation.setName(searchData.getName());
                endLocation.setLat(searchData.getLocation().getLat());
                endLocation.setLng(searchData.getLocation().getLng());

            }
            if(resultCode == 101){//如果返回值为101则代表添加的景点列表
                ScenicBean searchData = (ScenicBean) data.getSerializableExtra("scenicBean");
                endPoint.setText(searchData.getName());
                endLocation = new PathResponseBean.Coordinate();
                endLocation.setName(searchData.getName());
                endLocation.setLat(searchData.getLat());
                endLocation.setLng(searchData.getLng());
            }
        }
    }
}
