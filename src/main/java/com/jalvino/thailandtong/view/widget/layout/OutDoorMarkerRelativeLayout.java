/*
 * Inflates a marker layout with an index label and a marker image into this RelativeLayout, from
 * either XML constructor.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.R;

public class OutDoorMarkerRelativeLayout extends RelativeLayout {
    private TextView numTV;

    private ScenicSpotsBean scenicSpotsBean;
    public OutDoorMarkerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutDoorMarkerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.outdoor_spot_marker_layout, this, true);
        // Only the index label is kept in a field; the marker image is looked up into a local
        // variable inside init.
        numTV = (TextView) findViewById(R.id.indexText);
        ImageView markerImage = (ImageView) findViewById(R.id.markerImage);

        if (scenicSpotsBean != null) {
            numTV.setText(String.valueOf(scenicSpotsBean.getIndex()));
        }

    }





}
