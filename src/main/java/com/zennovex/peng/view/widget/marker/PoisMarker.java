/*
 * Builds a point-of-interest marker: an icon sized from density-scaled constants, plus a separate
 * name label that starts hidden. Clicking the icon shows the label, and hideTipTV or
 * setVisible(false) hides it again. The two views are handed out through their own getters, while
 * getInfoView and getRootView return null and remove does nothing.
 */
package com.zennovex.peng.view.widget.marker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.MarkersBean;
import com.zennovex.peng.presenter.scenic.MarkersManager;

public class PoisMarker extends BaseMarker implements View.OnClickListener {
    /**
     * Multiplied by the screen density in the constructor, so these act as dp sizes. At density
     * 2.0 the icon is (22 - 1) * 2 = 42 px wide and 24 * 2 = 48 px high.
     */
    public static final float POIS_MARKER_WIDTH_RATIO = 22f;//景点图标
    public static final float POIS_MARKER_HEIGHT_RATIO = 24f;
    private View poisMarkerView;
    private View infoWindow;
    private MarkersBean.ScenicPointData scenicPoint;
    private MarkersManager markersManager;

    /**
     * The context must be an Activity, and the icon's layout params must be FrameLayout params;
     * otherwise the casts throw ClassCastException.
     */
    public PoisMarker(Context context, MarkersBean.ScenicPointData scenicPoint, MarkersManager markersManager) {
        this.scenicPoint = scenicPoint;
        this.markersManager = markersManager;

        poisMarkerView = LayoutInflater.from(context).inflate(R.layout.layout_custom_marker, null);
        ImageView markerPic = (ImageView) poisMarkerView.findViewById(R.id.markerImage);
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) markerPic.getLayoutParams();
        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics((Activity) context);
        // One dp is taken off the width before scaling, and the int cast truncates the float
        // result.
        fl.width = (int) ((POIS_MARKER_WIDTH_RATIO - 1) * metrics.density);
        fl.height = (int) (POIS_MARKER_HEIGHT_RATIO * metrics.density);
        markerPic.setLayoutParams(fl);
        poisMarkerView.setOnClickListener(this);

        // The shared layout's index text is set to GONE, so only the icon takes up space.
        poisMarkerView.findViewById(R.id.indexText).setVisibility(View.GONE);

        infoWindow = LayoutInflater.from(context).inflate(R.layout.layout_infowindow, null);
        TextView tv = (TextView) infoWindow.findViewById(R.id.tv_poi_name);
        tv.setText(scenicPoint.getName());
        infoWindow.setVisibility(View.GONE);

    }

    /**
     * Hides the name label and logs the call; the icon is left as it is.
     */
    public void hideTipTV() {
        XLog.i("ycc", "poisMarker--hide");


        infoWindow.setVisibility(View.GONE);
    }

    public void showTipTV() {
        infoWindow.setVisibility(View.VISIBLE);
    }

    /**
     * A click only shows the label; it stays visible until hideTipTV or setVisible(false) is
     * called.
     */
    @Override
    public void onClick(View v) {

        showTipTV();

    }

    @Override
    public View getInfoView() {
        return null;
    }

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    protected void remove(RelativeLayout parentView) {

    }


    /**
     * Hiding uses GONE and also closes the label, while showing brings back only the icon and not
     * the label.
     */
    public void setVisible(boolean visible) {

        if (visible) {
            poisMarkerView.setVisibility(View.VISIBLE);
        } else {
            poisMarkerView.setVisibility(View.GONE);
            infoWindow.setVisibility(View.GONE);
        }


    }

    public MarkersBean.ScenicPointData getScenicPoint() {
        return scenicPoint;
    }

    public void setScenicPoint(MarkersBean.ScenicPointData scenicPoint) {
        this.scenicPoint = scenicPoint;
    }

    public View getImageButton() {
        return poisMarkerView;
    }

    public View getTipTv() {
        return infoWindow;
    }

    public View getPoisMarkerView() {
        return poisMarkerView;
    }

    /**
     * Replacing the view does not attach this marker's click listener to the new view.
     */
    public void setPoisMarkerView(View poisMarkerView) {
        this.poisMarkerView = poisMarkerView;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public void setInfoWindow(View infoWindow) {
        this.infoWindow = infoWindow;
    }

}
