/*
 * Builds the whole camera screen in code and passes its result on to the next screens. onCreate
 * reads scenic_id and scenic_name from the intent and gets the shared CameraManager. It
 * initialises AlbumHelper before initView, because bindOptionMenuView in initView reads the newest
 * album picture through that helper. The container's preview follows onStart and onStop, and
 * onDestroy drops the option views and the camera. Shots come back through the Listener callbacks,
 * and album picks come back through onActivityResult.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.aimodule.album.AlbumHelper;
import com.bratetra.aimodule.widget.SquareCameraContainer;

/**
 * Photo recognition of a scenic area's sights: a shot from the camera goes to RecognizeActivity
 * with the scenic id and name; a picture from the album goes to TakePhotoActivity to be cropped
 * first.
 */
public class AiMainActivity extends Activity implements SquareCameraContainer.Listener {

    /**
     * Request code of the album picker; onActivityResult acts only on results that carry it.
     */
    private static final int SELECT_PHOTO = 0;

    /**
     * Always this activity; set in onCreate and passed to the next screens' open methods.
     */
    private Activity activity;
    private SquareCameraContainer mCameraContainer;
    private CameraManager mCameraManager;
    private String scenic_id;
    private String scenic_name;
    /**
     * Flash state that the flash button toggles; it starts false to match the LIGTH_OFF given to
     * the container in initView.
     */
    private boolean flashOpen = false;

    /**
     * scenic_id is sent as a String, as the recognition screens read it.
     */
    public static void open(Activity activity, int scenic_id, String scenic_name) {
        Intent intent = new Intent(activity, AiMainActivity.class);
        // The int becomes its decimal text, e.g. 12 becomes "12".
        intent.putExtra("scenic_id", scenic_id + "");
        intent.putExtra("scenic_name", scenic_name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Both extras are null when the screen is started without open; they are passed on
        // unchanged to the next screens.
        scenic_id = getIntent().getStringExtra("scenic_id");
        scenic_name = getIntent().getStringExtra("scenic_name");
        // One shared instance; CameraView and SquareCameraContainer fetch the same one, so they
        // all work on the same camera.
        mCameraManager = CameraManager.getInstance(this);
        // Must run before initView: getLatestImagePath returns null while the helper has no
        // content resolver, which would leave the album button without a picture.
        AlbumHelper.getHelper().init(getApplicationContext());
        initView();
    }

    private void initView() {
        // A black FrameLayout with the camera container filling it; each later view is drawn over
        // the ones added before it.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mCameraContainer = new SquareCameraContainer(this);
        root.addView(mCameraContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView tv_title = new TextView(this);
        tv_title.setText(scenic_name);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setTextSize(18);
        // Padding, button sizes and margins in this method are raw pixels, not dp.
        tv_title.setPadding(48, 48, 48, 48);
        // Tapping the title closes the screen.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(tv_title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        final ImageView iv_flash = new ImageView(this);
        iv_flash.setImageResource(android.R.drawable.ic_menu_view);
        iv_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first and then pushes the new state; CameraManager also keeps it for a
                // camera opened later.
                flashOpen = !flashOpen;
                mCameraContainer.switchFlashMode(flashOpen ? CameraManager.FlashLigthStatus.LIGHT_ON : CameraManager.FlashLigthStatus.LIGTH_OFF);
            }
        });
        // 144 and 192 are pixel sizes passed straight to LayoutParams.
        root.addView(iv_flash, new FrameLayout.LayoutParams(144, 144, Gravity.TOP | Gravity.END));

        ImageView iv_takephoto = new ImageView(this);
        iv_takephoto.setImageResource(android.R.drawable.ic_menu_camera);
        iv_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraContainer.takePicture();
            }
        });
        FrameLayout.LayoutParams takeParams = new FrameLayout.LayoutParams(192, 192, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        takeParams.bottomMargin = 96;
        root.addView(iv_takephoto, takeParams);

        ImageView iv_seletePhoto = new ImageView(this);
        iv_seletePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_seletePhoto.setImageResource(android.R.drawable.ic_menu_gallery);
        iv_seletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the external images table; the chosen picture's content uri comes
                // back in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, SELECT_PHOTO);
            }
        });
        FrameLayout.LayoutParams albumParams = new FrameLayout.LayoutParams(144, 144, Gravity.BOTTOM | Gravity.START);
        albumParams.bottomMargin = 120;
        albumParams.leftMargin = 96;
        root.addView(iv_seletePhoto, albumParams);
        setContentView(root);

        // Mode 3 is set on both the container and its CameraView. savePicture crops only when
        // neither of them is in mode 2, so shots here are cut square.
        mCameraContainer.setFrom(3);
        mCameraContainer.getmCameraView().setFrom(3);
        // Starts with the flash off, to match flashOpen.
        mCameraContainer.switchFlashMode(CameraManager.FlashLigthStatus.LIGTH_OFF);
        // updateView reads from, so it must come after setFrom. Mode 3 shows the frame and the
        // scan line, but not the text hint.
        mCameraContainer.updateView();
        // Hides the flash button on devices without a flash and puts the newest album picture on
        // the album button.
        mCameraManager.bindOptionMenuView(iv_flash, iv_seletePhoto);
        // CameraView needs the activity to read the screen rotation for the preview orientation.
        mCameraContainer.bindActivity(this);
        // takePicture reports a saved shot only when a listener is set.
        mCameraContainer.setListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and empty results are ignored. The picked uri is
        // passed on as text, with 0 and null as the last two arguments.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            TakePhotoActivity.open(activity, scenic_id, scenic_name, data.getData().toString(), 0, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the preview if the surface already exists; otherwise CameraView starts it in
        // surfaceCreated.
        mCameraContainer.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the preview and releases the shared camera while the screen is not visible.
        mCameraContainer.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared CameraManager outlives this activity, so its views are dropped here.
        // releaseActivityCamera does nothing when onStop has already released the camera.
        mCameraManager.unbinding();
        mCameraManager.releaseActivityCamera();
    }

    @Override
    public void rest() {
    }

    @Override
    public void postTakePhoto() {
        // takePicture stores the path in AiModuleContext just before calling this.
        RecognizeActivity.open(activity, scenic_id, scenic_name, AiModuleContext.getBitMapPath());
    }
}
