/*
 * Builds the inner view of AMap marker info windows, choosing it by the type of object attached to
 * the marker. getInfoWindow returns null, so the map keeps its default window frame and asks
 * getInfoContents for the contents. A scenic point marker gets a bare TextView with its name. Any
 * other marker gets the inflated info layout with a thumbnail loaded through this adapter's image
 * loader.
 */
package com.zennovex.peng.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.model.bean.response.MarkersBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;

public class ScenicInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;
    private MainImageLoader imageLoader;

    public ScenicInfoWindowAdapter(Context context) {
        this.context=context;
        // The loader is created with this class's name.
        imageLoader=new MainImageLoader(context,getClass().getName());
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if(marker.getObject() instanceof MarkersBean.ScenicPointData){//景点
            MarkersBean.ScenicPointData spd=(MarkersBean.ScenicPointData)marker.getObject();
            TextView textView=new TextView(context);
            textView.setText(spd.getName());
            return textView;
        }else{//广播点
            View view = LayoutInflater.from(context).inflate(R.layout
                    .layout_info_window, null);
            // Any marker whose object is not a ScenicPointData must carry a ScenicSpotsBean, or
            // this cast throws.
            ScenicSpotsBean spot=(ScenicSpotsBean)marker.getObject();
            // Only the first broadcast point's icon is shown; an empty broadcast point list shows
            // no icon.
            if(!spot.getBroadcast_points().isEmpty()){
                imageLoader.displayImage(spot.getBroadcast_points().get(0).getIcon_url(),(ImageView)view.findViewById(R.id.iv_thumbnail));
            }
            return view;
        }
    }
}
