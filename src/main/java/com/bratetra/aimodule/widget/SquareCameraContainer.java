/*
 * Stacks the CameraView preview, a square frame centred on screen, a scan line and a hint, in that
 * drawing order. setFrom, setShow_capture_ui, setShow_scan_line and the tab setters only store
 * values, so updateView must be called afterwards to apply them. takePicture borrows the running
 * camera from CameraView. Its callback then saves the jpeg, restarts the preview and calls the
 * listener's methods in order.
 */
package com.bratetra.aimodule.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratetra.aimodule.AiModuleContext;
import com.bratetra.aimodule.CameraManager;
import com.bratetra.basecomponet.common.utils.data.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera area of the recognition screens: the preview, a square capture frame with a moving scan
 * line, and for text recognition a hint under the frame. takePicture saves the shot, stores its
 * path in AiModuleContext and tells the listener.
 */
public class SquareCameraContainer extends FrameLayout {

    /**
     * rest always comes first after a shot; postTakePhoto follows only when saving succeeded.
     */
    public interface Listener {
        /**
         * The preview runs again after a shot.
         */
        void rest();

        /**
         * The shot is saved; its path is AiModuleContext.getBitMapPath().
         */
        void postTakePhoto();
    }

    private CameraView mCameraView;
    private View capture_frame;
    private View scan_line;
    private TranslateAnimation scan_animation;
    private TextView hint_capture_ocr;
    private Listener listener;
    /**
     * True from the takePicture call until its picture callback runs.
     */
    private boolean taking = false;

    /**
     * Mode of the screen: 1 plants, 2 text, 3 exhibits.
     */
    private int from;
    private boolean show_capture_ui = true;
    private boolean show_scan_line = true;
    /**
     * Tab of the text and exhibit modes; 0 is the camera tab.
     */
    private int index_tab_ocr;
    /**
     * Read only in mode 3, just as index_tab_ocr is read only in mode 2; any other mode counts as
     * the camera tab.
     */
    private int index_tab_exhibit;

    public SquareCameraContainer(Context context) {
        super(context);
        initView();
    }

    public SquareCameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mCameraView = new CameraView(getContext());
        addView(mCameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Side of the frame in pixels: 70% of the screen width, e.g. 1080 px gives 1080 * 7 / 10 =
        // 756. Multiplying before dividing keeps the integer result exact to the pixel.
        int side = getResources().getDisplayMetrics().widthPixels * 7 / 10;
        GradientDrawable frame = new GradientDrawable();
        // Only a 2dp white stroke is set, so the inside of the frame shows the preview.
        frame.setStroke(dp(2), Color.WHITE);
        capture_frame = new View(getContext());
        capture_frame.setBackground(frame);
        addView(capture_frame, new LayoutParams(side, side, Gravity.CENTER));

        scan_line = new View(getContext());
        scan_line.setBackgroundColor(Color.parseColor("#40C080"));
        // The line is as wide as the frame and sits on the frame's centre row.
        addView(scan_line, new LayoutParams(side, dp(2), Gravity.CENTER));
        // Moves the line from half a side above the centre to half a side below, i.e. from the
        // frame's top edge to its bottom edge. With side 756 it runs from -378 to 378 px.
        scan_animation = new TranslateAnimation(0, 0, -side / 2f, side / 2f);
        // One sweep lasts 2000 ms and repeats until updateView clears the animation.
        scan_animation.setDuration(2000);
        scan_animation.setRepeatCount(Animation.INFINITE);

        hint_capture_ocr = new TextView(getContext());
        hint_capture_ocr.setText("将文字放入框内，拍照识别");
        hint_capture_ocr.setTextColor(Color.WHITE);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Centred, then pushed down by half the frame plus 24dp, so the hint's centre sits 24dp
        // below the frame's bottom edge.
        hintParams.topMargin = side / 2 + dp(24);
        addView(hint_capture_ocr, hintParams);
        // Runs with the defaults, mode 0 and both flags true, which show the frame and the scan
        // line but not the hint.
        updateView();
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen, truncating the fraction; e.g. 2dp at density 3
        // gives 6 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the frame, scan line and text hint as the mode, tab and flags ask.
     */
    public void updateView() {
        // This is the camera tab unless mode 2 is on a non-zero text tab or mode 3 is on a
        // non-zero exhibit tab. Example: from 2 with index_tab_ocr 1 gives false and hides frame,
        // line and hint; from 1 gives true whatever the tabs hold.
        boolean cameraTab = (from != 2 || index_tab_ocr == 0) && (from != 3 || index_tab_exhibit == 0);
        boolean capture = show_capture_ui && cameraTab;
        capture_frame.setVisibility(capture ? VISIBLE : GONE);
        if (capture && show_scan_line) {
            scan_line.setVisibility(VISIBLE);
            // startAnimation restarts the sweep on every updateView call while the line is shown.
            scan_line.startAnimation(scan_animation);
        } else {
            // Clears the animation so the hidden line does not keep it running.
            scan_line.clearAnimation();
            scan_line.setVisibility(GONE);
        }
        // The hint appears only in mode 2, and only while the frame is shown.
        hint_capture_ocr.setVisibility(capture && from == 2 ? VISIBLE : GONE);
    }

    public void bindActivity(Activity activity) {
        mCameraView.bindActivity(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public CameraView getmCameraView() {
        return mCameraView;
    }

    public TextView getHint_capture_ocr() {
        return hint_capture_ocr;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setShow_capture_ui(boolean show_capture_ui) {
        this.show_capture_ui = show_capture_ui;
    }

    public void setShow_scan_line(boolean show_scan_line) {
        this.show_scan_line = show_scan_line;
    }

    public void setIndex_tab_ocr(int index_tab_ocr) {
        this.index_tab_ocr = index_tab_ocr;
    }

    public void setIndex_tab_exhibit(int index_tab_exhibit) {
        this.index_tab_exhibit = index_tab_exhibit;
    }

    /**
     * Goes to the shared CameraManager, which keeps the status even when no camera is open.
     */
    public void switchFlashMode(CameraManager.FlashLigthStatus status) {
        CameraManager.getInstance(getContext()).setFlashMode(status);
    }

    public void onStart() {
        mCameraView.onStart();
    }

    public void onStop() {
        mCameraView.onStop();
    }

    /**
     * Takes one picture from the running preview; a tap while a shot is being saved is ignored.
     */
    public void takePicture() {
        // Returns the running camera, or null when the surface is missing, the screen is stopped
        // or the camera cannot be opened.
        final Camera camera = mCameraView.startPreview();
        if (camera == null || taking) {
            return;
        }
        // Set before the asynchronous capture, so taps during it are dropped.
        taking = true;
        // The third argument is the jpeg callback, so data holds the encoded picture that
        // savePicture decodes.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String path = savePicture(data);
                // Cleared, and the preview restarted, even when saving failed, because a capture
                // stops the preview.
                taking = false;
                camera.startPreview();
                if (listener != null) {
                    listener.rest();
                    if (path != null) {
                        // Stored before postTakePhoto, which reads the path back from
                        // AiModuleContext.
                        AiModuleContext.setBitMapPath(path);
                        listener.postTakePhoto();
                    }
                }
            }
        });
    }

    /**
     * Writes the shot as a jpeg, cut to the centre square except for text; null when it cannot be
     * read or written.
     */
    private String savePicture(byte[] data) {
        // Null or undecodable data ends here and no file is written.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        // Cut square unless either the container or its CameraView is in mode 2. Example: a 4000 x
        // 3000 shot gives side 3000 and a crop starting at x 500, y 0.
        if (from != 2 && mCameraView.getFrom() != 2) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        // The file path comes from FileUtil; the bitmap is written there as a jpeg at quality 90.
        String path = FileUtil.getCameraImgPath();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The path is returned after compress, and finally still closes the stream.
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // A failed close is only logged; the path already chosen for return stands.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
