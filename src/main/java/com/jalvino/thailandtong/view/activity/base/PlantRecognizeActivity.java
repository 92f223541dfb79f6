/*
 * Shows a square camera preview for recognizing plants and hands the chosen image to the next
 * screen. open packs a scenic id and name into the Intent; onCreate builds views, flash listener,
 * camera manager, album helper and then binds them in initData, in an order where each step uses
 * what the previous ones set. A taken photo comes back through postTakePhoto and goes to
 * RecognizeActivity2; a gallery pick returns through onActivityResult and goes to
 * TakePhotoActivity. Start, stop and destroy are forwarded to the camera container and manager.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.aimodule.AiModuleContext;
import com.bratetra.aimodule.CameraManager;
import com.bratetra.aimodule.TakePhotoActivity;
import com.bratetra.aimodule.album.AlbumHelper;
import com.bratetra.aimodule.widget.SquareCameraContainer;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

public class PlantRecognizeActivity extends Activity implements SquareCameraContainer.Listener {


    SquareCameraContainer mCameraContainer;
    ImageView mBackIv;
    TextView mTitle;
    private ImageView iv_back;
    private CameraManager mCameraManager;
    private AlbumHelper helper;
    private ImageView iv_takephoto;
    private ImageView iv_flash;
    private ImageView iv_seletePhoto;
    private boolean flashOpen = false;
    private Activity activity;
    private String scenic_id;
    private String scenic_name;

    /**
     * The int id is sent as a String (e.g. 42 becomes "42"), which onCreate reads back with
     * getStringExtra.
     */
    public static void open(Activity mContext,int scenic_id,String scenic_name) {
        Intent intent = new Intent(mContext, PlantRecognizeActivity.class);
        intent.putExtra("scenic_id", scenic_id+"");
        intent.putExtra("scenic_name", scenic_name);
        mContext.startActivity(intent);
    }
    /**
     * Value 1 is given to the camera container, its camera view and both follow-up screens.
     */
    int from=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        scenic_id = getIntent().getStringExtra("scenic_id");
        scenic_name = getIntent().getStringExtra("scenic_name");
        setContentView(R.layout.activity_plant_recognize);
        // initView must run before initListener, which sets a listener on iv_flash found in
        // initView.
        initView();
        initListener();
        XLog.i("ycc", "gereredd==111");
        // Obtained before initData, which calls bindOptionMenuView on this manager.
        mCameraManager = CameraManager.getInstance(this);
        XLog.i("ycc", "gereredd==222");
        helper = AlbumHelper.getHelper();
        XLog.i("ycc", "gereredd==333");
        // Uses the application context rather than this activity.
        helper.init(getApplicationContext());
        XLog.i("ycc", "gereredd==444");
        initData();
        XLog.i("ycc", "gereredd==555");

    }

    @Override
    protected void onResume() {
        super.onResume();
        XLog.i("ycc", "grrmdd==" + mCameraContainer.getmCameraView().getHeight());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a result other than RESULT_OK, so nothing opens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 从相册返回的数据
                case 0:
                    // Request code 0 is the one used by gallery(); the picked image's URI is
                    // passed on as a String.
                    TakePhotoActivity.open(activity,scenic_id,scenic_name,data.getData().toString(),from,null);
                    break;
            }
        }
    }

    //从相册选择图片
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 开启一个带有返回值的Activity，请求码为0
        startActivityForResult(intent, 0);
    }

    void initView() {
        RelativeLayout rl_bottom_ai=(RelativeLayout)findViewById(R.id.rl_bottom_ai);
        iv_takephoto =  (ImageView)findViewById(R.id.iv_takephoto);
        iv_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakePhotoClicked();
            }
        });
        iv_flash = (ImageView)findViewById(R.id.iv_flash);
        iv_seletePhoto =(ImageView)findViewById(R.id.iv_seletePhoto);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("花草识别");
         mCameraContainer = (SquareCameraContainer) findViewById(R.id.cameraContainer);
               mCameraContainer.setFrom(from);
        mCameraContainer.getmCameraView().setFrom(from);
        // Flash starts off, matching flashOpen's initial false so the first tap turns it on.
        mCameraContainer.switchFlashMode(CameraManager.FlashLigthStatus.LIGTH_OFF);
         iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCameraContainer.getmCameraView().setVisibility(View.VISIBLE);

    }

    void initData() {
        XLog.i("ycc", "gerrtasaa==111");
        mCameraManager.bindOptionMenuView(iv_flash, iv_seletePhoto);
        XLog.i("ycc", "gerrtasaa==222");
        // The container is bound and given this activity as listener so it can call postTakePhoto
        // after a capture.
        mCameraContainer.bindActivity(this);

        mCameraContainer.setListener(this);

        XLog.i("ycc", "gerrtasaa==333");
        XLog.i("ycc", "gerrtasaa==444");
        XLog.i("ycc", "gerrtasaa==555");
        iv_seletePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        XLog.i("ycc", "gerrtasaa==666");

        iv_seletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
            }
        });
    }
    void initListener() {
        iv_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flashOpen tracks the last mode sent to the container; each tap flips it and the
                // icon together.
                if (flashOpen) {
                    flashOpen = false;
                    iv_flash.setImageResource(R.mipmap.icon_guanbishanguang_bai);
                    mCameraContainer.switchFlashMode(CameraManager.FlashLigthStatus.LIGTH_OFF);

                } else {
                    flashOpen = true;
                    iv_flash.setImageResource(R.mipmap.icon_shanguang_bai);
                    mCameraContainer.switchFlashMode(CameraManager.FlashLigthStatus.LIGHT_ON);
                }
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Null check covers a lifecycle call before the container is found.
        if (mCameraContainer != null) {
            mCameraContainer.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCameraContainer != null) {
            mCameraContainer.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the option views first, then releases the camera.
        mCameraManager.unbinding();
        mCameraManager.releaseActivityCamera();
    }

   @Override
    public void onBackPressed() {

                super.onBackPressed();

    }

    @Override
    public void rest() {

    }
    @Override
    public void postTakePhoto() {
        // Opens recognition on the saved bitmap path after the container reports a finished
        // capture.
        RecognizeActivity2.open(activity, scenic_id,scenic_name,AiModuleContext.getBitMapPath(), null,from);
    }
    /**
     * Public with a single View parameter, the form a layout's onClick handler requires.
     */
    public void onExitClicked(View v) {
       onBackPressed();
    }
    public void onTakePhotoClicked() {
        XLog.e("onTakePhotoClicked", "onTakePhotoClicked");
        mCameraContainer.takePicture();
    }

}
