/*
 * Shows a single image screen. It reads a MainActivityResponse.Result from the "data" intent extra
 * and a bitmap cached in ACache under "activityImage". Tapping the close icon finishes the screen.
 * Tapping the image opens the result's URL in WebActivity and then finishes.
 */
package com.zennovex.peng.view.activity.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.ACache;
import com.zennovex.peng.model.bean.response.MainActivityResponse;

public class ActivityInfoActivity extends BaseActivity implements View.OnClickListener {

    private Bitmap bitmap;
    private MainActivityResponse.Result result;
    private ImageView mCloseTv;
    private ImageView mContentIv;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The launching intent must carry a Result under "data", because an image tap reads its
        // URL without a null check.
        result = (MainActivityResponse.Result) getIntent().getSerializableExtra("data");
        setContentView(R.layout.dialog_activity);

        bitmap = ACache.get().getAsBitmap("activityImage");

        mCloseTv = (ImageView) findViewById(R.id.iv_close);
        mCloseTv.setOnClickListener(this);
        mContentIv = (ImageView) findViewById(R.id.iv_content);
        mContentIv.setOnClickListener(this);

        // With no cached bitmap, the image view keeps whatever the layout gives it.
        if (bitmap != null) {
            mContentIv.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: {
                finish();
            }
            break;
            case R.id.iv_content: {
                // Opens the URL with an empty title before closing this screen, so going back
                // skips this screen.
                WebActivity.open(activity, "", result.getUrl(), 0);
                finish();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's reference to the cached bitmap once the activity is gone.
        bitmap = null;
    }
}
