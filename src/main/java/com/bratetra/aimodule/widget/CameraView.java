/*
 * Shows the shared camera's preview only while two flags hold: surfaceReady, true between
 * surfaceCreated and surfaceDestroyed, and started, true between onStart and onStop. Whichever of
 * those events comes last calls startPreview, so the order of surface creation and screen start
 * does not matter. Losing either one clears previewing and releases the camera. previewing
 * prevents a second setPreviewDisplay on a camera that is already showing.
 */
package com.bratetra.aimodule.widget;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bratetra.aimodule.CameraManager;

import java.io.IOException;

/**
 * Preview surface of SquareCameraContainer: shows the camera from CameraManager while the surface
 * exists and the screen is started. from is the recognition mode of the screen (1 plants, 2 text,
 * 3 exhibits); text pictures keep the whole frame, the others are cut square.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private int from;
    private Activity activity;
    private boolean surfaceReady = false;
    private boolean started = false;
    private boolean previewing = false;

    public CameraView(Context context) {
        super(context);
        // Registers for the surface events that drive surfaceReady.
        getHolder().addCallback(this);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    /**
     * Package-private; the activity arrives through SquareCameraContainer.bindActivity.
     */
    void bindActivity(Activity activity) {
        this.activity = activity;
    }

    void onStart() {
        started = true;
        startPreview();
    }

    void onStop() {
        started = false;
        // The released camera's preview is gone, so previewing is cleared; the next onStart opens
        // a new camera.
        previewing = false;
        CameraManager.getInstance(getContext()).releaseActivityCamera();
    }

    /**
     * Starts the preview once the surface exists and the screen is started; returns the camera, or
     * null when there is none to show.
     */
    Camera startPreview() {
        if (!surfaceReady || !started) {
            return null;
        }
        Camera camera = CameraManager.getInstance(getContext()).openActivityCamera();
        // A camera that is already previewing is returned as is; this is how takePicture gets it
        // without restarting the preview.
        if (camera == null || previewing) {
            return camera;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.startPreview();
            // Set only after startPreview succeeds; after an IOException it stays false and the
            // next call tries again.
            previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * The back camera's sensor turned by the screen's rotation.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the mounting angle of the camera with id CAMERA_FACING_BACK.
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        // Without a bound activity, the screen counts as unrotated (0 degrees).
        if (activity != null) {
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
        }
        // Adding 360 keeps the value non-negative before the modulo. Example: sensor 90 with the
        // screen at 270 gives (90 - 270 + 360) % 360 = 180; sensor 90 unrotated gives 90.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The preview cannot outlive its surface, so the camera is released; the next
        // surfaceCreated opens a new one.
        previewing = false;
        CameraManager.getInstance(getContext()).releaseActivityCamera();
    }
}
