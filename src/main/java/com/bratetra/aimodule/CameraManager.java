/*
 * Single instance, built on the application context, that owns the one camera shared by the camera
 * screens. CameraView opens it through openActivityCamera and releases it on stop or surface loss.
 * The screen releases it again in onDestroy, which does nothing once the field is null. The flash
 * status is kept here rather than on the camera, so a choice made while no camera is open is
 * applied when the next one opens. bindOptionMenuView and unbinding pair up per screen, because
 * the instance outlives the views.
 */
package com.bratetra.aimodule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bratetra.aimodule.album.AlbumHelper;

import java.io.File;
import java.util.List;

/**
 * Holds the back camera of the camera screens (android.hardware.Camera), the flash state and the
 * screen's option views: the flash button, hidden on devices without a flash, and the album button,
 * which shows the newest album picture.
 */
public class CameraManager {

    public enum FlashLigthStatus {
        LIGHT_ON, LIGTH_OFF
    }

    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static CameraManager mInstance;
    private Context context;
    private Camera mActivityCamera;
    private FlashLigthStatus mLightStatus = FlashLigthStatus.LIGTH_OFF;
    private ImageView mFlashView;
    private ImageView mAlbumView;

    private CameraManager(Context context) {
        // Keeps the application context and not the passed activity, because the instance lives as
        // long as the process.
        this.context = context.getApplicationContext();
    }

    public static CameraManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CameraManager(context);
        }
        return mInstance;
    }

    public void bindOptionMenuView(ImageView flashView, ImageView albumView) {
        mFlashView = flashView;
        mAlbumView = albumView;
        boolean hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        mFlashView.setVisibility(hasFlash ? View.VISIBLE : View.GONE);
        String latest = AlbumHelper.getHelper().getLatestImagePath();
        // With no album picture, the album button keeps the image it was given.
        if (latest != null) {
            mAlbumView.setImageURI(Uri.fromFile(new File(latest)));
        }
    }

    public void unbinding() {
        mFlashView = null;
        mAlbumView = null;
    }

    /**
     * The camera of the current screen, opened on first use; null when it cannot be opened (no
     * camera, no permission, or in use by another app).
     */
    public Camera openActivityCamera() {
        if (mActivityCamera == null) {
            try {
                // Camera.open() with no argument opens the first back-facing camera.
                mActivityCamera = Camera.open();
                // Applies the remembered flash status to the newly opened camera.
                setFlashMode(mLightStatus);
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Left null, so the next call tries to open the camera again.
                mActivityCamera = null;
            }
        }
        return mActivityCamera;
    }

    public void releaseActivityCamera() {
        if (mActivityCamera != null) {
            // Stops the preview before release. Clearing the field makes a second release a no-op
            // and makes openActivityCamera open a new camera.
            mActivityCamera.stopPreview();
            mActivityCamera.release();
            mActivityCamera = null;
        }
    }

    public FlashLigthStatus getLightStatus() {
        return mLightStatus;
    }

    /**
     * Keeps the status for the next opened camera and applies it to the open one, as torch light
     * where the camera has it, else as flash on capture.
     */
    public void setFlashMode(FlashLigthStatus status) {
        mLightStatus = status;
        if (mActivityCamera == null) {
            return;
        }
        Camera.Parameters parameters = mActivityCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A camera without a flash reports null modes; the status is then only remembered.
        if (modes == null) {
            return;
        }
        String mode = Camera.Parameters.FLASH_MODE_OFF;
        if (status == FlashLigthStatus.LIGHT_ON) {
            // Example: LIGHT_ON on a camera that lists off, on and torch gives torch; on a camera
            // that lists only off and on, it gives on.
            mode = modes.contains(Camera.Parameters.FLASH_MODE_TORCH) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON;
        }
        // A mode the camera does not list is never set.
        if (modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mActivityCamera.setParameters(parameters);
        }
    }
}
