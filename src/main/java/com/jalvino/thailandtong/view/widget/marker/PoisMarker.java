/*
 * Shows a point of interest on the scenic map as a small sign with no index number. It also has a
 * name window that stays hidden until the sign is tapped. The sign image is resized to 21 by 24
 * density-independent units at construction. Hiding the marker also hides its name window, while
 * showTipTV and hideTipTV switch only the window.
 */
package com.jalvino.thailandtong.view.widget.marker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.MarkersBean;
import com.jalvino.thailandtong.presenter.scenic.MarkersManager;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

/**
 * 景点地图上的点
 */
public class PoisMarker extends BaseMarker implements View.OnClickListener {

    private View poisMarkerView;
    /**
     * This class's own name window, returned by getInfoView; the inherited infoWindow is left
     * unset.
     */
    private View infoWindow;
    private MarkersBean.ScenicPointData scenicPoint;

    public PoisMarker(Context context, final MarkersBean.ScenicPointData scenicPoint, MarkersManager markersManager) {

        this.scenicPoint = scenicPoint;

        poisMarkerView = LayoutInflater.from(context).inflate(R.layout.layout_custom_marker, null);
        ImageView markerImage = (ImageView) poisMarkerView.findViewById(R.id.markerImage);
        TextView indexText = (TextView) poisMarkerView.findViewById(R.id.indexText);
        ViewGroup.LayoutParams layoutParams = markerImage.getLayoutParams();
        // context must be an Activity and the image's layout params must be FrameLayout params, as
        // both casts require. At density 3, for example, 21 by 24 becomes 63 by 72 pixels,
        // truncated to int.
        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics((Activity) context);
        float density = metrics.density;
        ((FrameLayout.LayoutParams) layoutParams).width = (int) (21 * density);
        ((FrameLayout.LayoutParams) layoutParams).height = (int) (24 * density);
        markerImage.setLayoutParams(layoutParams);
        poisMarkerView.setOnClickListener(this);
        // The null check allows a layout that has no index text.
        if (indexText != null) {
            indexText.setVisibility(View.GONE);
        }

        infoWindow = LayoutInflater.from(context).inflate(R.layout.layout_infowindow, null);
        TextView tvPoiName = (TextView) infoWindow.findViewById(R.id.tv_poi_name);
        tvPoiName.setText(scenicPoint.getName());
        infoWindow.setVisibility(View.GONE);

    }


    public void hideTipTV() {
        XLog.i("ycc", "poisMarker--hide");
        infoWindow.setVisibility(View.GONE);

    }

    public void showTipTV() {
        infoWindow.setVisibility(View.VISIBLE);

    }

    /**
     * A tap only opens the name window. Closing it is left to hideTipTV or setVisible(false).
     */
    @Override
    public void onClick(View view) {
        showTipTV();
    }

    /**
     * Hiding also closes the name window. Showing leaves the window hidden until the next tap.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            poisMarkerView.setVisibility(View.VISIBLE);

        } else {
            poisMarkerView.setVisibility(View.GONE);
            infoWindow.setVisibility(View.GONE);
        }
    }

    /**
     * The map puts both views in its layout: the sign on the point, its name window above it.
     */
    @Override
    public View getRootView() {
        return poisMarkerView;
    }

    @Override
    public View getInfoView() {
        return infoWindow;
    }

    /**
     * Gives callers the point data this marker was built from.
     */
    public MarkersBean.ScenicPointData getScenicPoint() {
        return scenicPoint;
    }
}
