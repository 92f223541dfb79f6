/*
 * Marker for a locked spot. It inflates one of two layouts depending on whether its type equals
 * MORE_TYPE, and records itself in SubsamplingScaleImageView's static touchBasemarker whenever its
 * view is touched. The click callback is kept in the inherited listener and marker_type is set to
 * MARKER_LOCK; the marker has no popup, and removal only detaches its view.
 */
package com.zennovex.peng.view.widget.marker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennovex.peng.R;
import com.zennovex.peng.view.widget.subscaleview.SubsamplingScaleImageView;

public class LockMarker extends BaseMarker {

    private boolean touchMarker = false;

    private View lockMarkerView;

    private SubsamplingScaleImageView subScaleImageView;

    private Context context;

    private boolean is_thailand;

    private BaseMarker baseMarker;

    public interface OnLockMarkerClickListener {
        void onLockMarkerClick();
    }

    /**
     * markerType must be non-null, since equals is called on it; it is compared with the current
     * static MORE_TYPE.
     */
    public LockMarker(Context context, SubsamplingScaleImageView subScaleView, String markerType, OnLockMarkerClickListener clickListener) {
        this.context = context;
        // Kept so the anonymous touch listener can hand this marker to the static field.
        this.baseMarker = this;
        this.subScaleImageView = subScaleView;
        setMarkerType(markerType);
        if (markerType.equals(MORE_TYPE)) {
            lockMarkerView = LayoutInflater.from(context).inflate(R.layout.layout_marker_lock_more, null);
        } else {
            lockMarkerView = LayoutInflater.from(context).inflate(R.layout.layout_marker_lock, null);
        }
        lockMarkerView.setTag("lockMarkerView");
        // Returning false leaves the touch unconsumed, so further handling of the event still runs
        // after the marker is recorded.
        lockMarkerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SubsamplingScaleImageView.touchBasemarker=baseMarker;
                return false;
            }
        });
        listener = clickListener;
        marker_type = MARKER_LOCK;
    }

    @Override
    public View getRootView() {
        return lockMarkerView != null ? lockMarkerView : null;
    }

    @Override
    public View getInfoView() {
        return null;
    }

    @Override
    protected void remove(RelativeLayout parentView) {
        if (lockMarkerView != null && parentView != null) {
            parentView.removeView(lockMarkerView);
        }
    }

    public View getLockMarkerView() {
        return lockMarkerView;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            lockMarkerView.setVisibility(View.VISIBLE);
        } else {
            lockMarkerView.setVisibility(View.GONE);
        }
    }

}
