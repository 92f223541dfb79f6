/*
 * Shows a locked placeholder on the map, with no info window. For MORE_TYPE it uses the "more"
 * lock layout, and the plain lock layout otherwise. A touch only records this marker as the map
 * view's touched marker. The tap itself is left to the map view and the click listener stored in
 * the inherited field.
 */
package com.jalvino.thailandtong.view.widget.marker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.jalvino.thailandtong.view.widget.subscaleview.SubsamplingScaleImageView;
import com.zennovex.peng.R;

public class LockMarker extends BaseMarker {

    private View lockMarkerView;

    /**
     * Callback for a tap on a locked marker, kept in the inherited listener field.
     */
    public interface OnLockMarkerClickListener {
        void onLockMarkerClick();
    }
    private BaseMarker baseMarker = this;


    public LockMarker(Context context, final SubsamplingScaleImageView view, String type, LockMarker.OnLockMarkerClickListener listener) {
        setMarkerType(type);
        // type must not be null, because equals is called on it.
        if (type.equals(MORE_TYPE)) {

            lockMarkerView = LayoutInflater.from(context).inflate(R.layout.layout_marker_lock_more, null);
        } else {
            lockMarkerView = LayoutInflater.from(context).inflate(R.layout.layout_marker_lock, null);
        }
        lockMarkerView.setTag("lockMarkerView");
        lockMarkerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SubsamplingScaleImageView.touchBasemarker=baseMarker;
                // Returning false passes the touch on to the map view, which can then read
                // touchBasemarker.
                return false;
            }
        });
        this.listener = listener;

        marker_type=MARKER_LOCK;

    }

    @Override
    public View getInfoView() {
        return null;
    }

    @Override
    public View getRootView() {
        if (lockMarkerView != null) {
            return lockMarkerView;
        } else {
            return null;
        }
    }


}
