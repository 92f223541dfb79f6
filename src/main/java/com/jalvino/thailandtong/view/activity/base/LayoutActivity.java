/*
 * Shows a map picture, passed in the "map_pic" extra, as a plane navigation picture. onCreate
 * makes the status bar transparent, binds the exit button, then draws the picture into the main
 * wrapper layout. A missing or empty extra leaves the wrapper empty.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.view.Builder.NavigatePictureBuilder;
import com.jalvino.thailandtong.presenter.view.PlaneNavigetePicture;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class LayoutActivity extends BaseActivity {
    private Activity activity;
    public PlaneNavigetePicture iNavigatePicture;
    ImageView iv_exit;
    RelativeLayout mainContentWrapper;
    String map_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLog.e("museum_detail_oncreate", "museum_detail_oncreate");
        activity = this;
        // From Lollipop on, content draws under a transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.mipmap.rectangle_loading);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.build();

        setContentView(R.layout.activity_layout);
        map_pic = getIntent().getStringExtra("map_pic");
        initView();
        // Runs after initView because the picture is drawn into the wrapper that initView finds.
        refreshPlanePicUI();
    }

    private void initView() {
        mainContentWrapper = (RelativeLayout) findViewById(R.id.rl_main_content_wrapper);
        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshPlanePicUI() {
        // A null or empty map_pic skips drawing.
        if (map_pic != null && !map_pic.equals("")) {
            // The picture view takes a ScenicDetailBean, so the URL is wrapped in one with only
            // the map picture set.
            ScenicDetailBean bean = new ScenicDetailBean();
            bean.setMap_pic(map_pic);
            // 绘制平面图
            iNavigatePicture = (PlaneNavigetePicture) NavigatePictureBuilder.getObj3(activity, 0, 0, mainContentWrapper, null, true, "0", null);
            iNavigatePicture.updateView_museum(bean);

        }
    }

    /**
     * Starts this screen with the map picture in the "map_pic" extra that onCreate reads.
     */
    public static void open(Activity fromActivity, String map_pic) {
        Intent intent = new Intent(fromActivity, LayoutActivity.class);
        intent.putExtra("map_pic", map_pic);
        fromActivity.startActivity(intent);
    }
}
