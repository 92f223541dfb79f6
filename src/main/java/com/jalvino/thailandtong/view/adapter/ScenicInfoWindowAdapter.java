package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.MarkersBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.R;

/**
 * Builds the contents of map-marker info windows for the AMap SDK. The content depends on the
 * object attached to the marker: a ScenicPointData gets a plain text label with its name, and any
 * other object is treated as a ScenicSpotsBean and shown with the layout that holds a thumbnail.
 */
public class ScenicInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private MainImageLoader imageLoader;

    public ScenicInfoWindowAdapter(Context context) {
        this.context = context;
        this.imageLoader = new MainImageLoader(context, ScenicInfoWindowAdapter.class.getName());

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null leaves the window frame to the map, which then uses getInfoContents for
        // the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The marker object must be a ScenicPointData or a ScenicSpotsBean; any other type fails
        // the cast below, and a null object fails on its first getter.
        final Object object = marker.getObject();
        if (object instanceof MarkersBean.ScenicPointData) {
            MarkersBean.ScenicPointData pointData = (MarkersBean.ScenicPointData) object;
            TextView textView = new TextView(context);
            textView.setText(pointData.getName());
            return textView;
        }
        // The layout is inflated again on every call; no view is reused between markers.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_window, null);

        final ScenicSpotsBean bean = (ScenicSpotsBean) object;
        // Only the first broadcast point's icon is shown, when there is one.
        if (bean.getBroadcast_points() != null && !bean.getBroadcast_points().isEmpty()) {
            BroadCastPointBean broadCastPointBean = bean.getBroadcast_points().get(0);
            imageLoader.displayImage(broadCastPointBean.getIcon_url(), (ImageView) view.findViewById(R.id.iv_thumbnail));
        }

        return view;
    }
}
