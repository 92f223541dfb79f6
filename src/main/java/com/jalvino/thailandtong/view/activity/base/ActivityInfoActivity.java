/*
 * Shows an activity image as a dialog-style screen. The image is taken from the ACache entry
 * "activityImage", and the Result in the "data" extra supplies the link. Tapping the image opens
 * WebActivity at that Result's URL and closes this screen; the close icon only closes it.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.MainActivityResponse;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.io.ByteArrayOutputStream;

public class ActivityInfoActivity extends BaseActivity implements View.OnClickListener {


    private Activity activity;
    private Bitmap bitmap;
    private ImageView mContentIv;
    private ImageView mCloseTv;
    private MainActivityResponse.Result result;

    /**
     * The lint suppression covers the bitmap encoding done in onCreate.
     */
    @SuppressLint("WrongThread")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        result = (MainActivityResponse.Result) getIntent().getSerializableExtra("data");
        setContentView(R.layout.dialog_activity);
        // When nothing is cached under "activityImage", the image view keeps whatever the layout
        // defines.
        bitmap = ACache.get().getAsBitmap("activityImage");
        mCloseTv = findViewById(R.id.iv_close);
        mCloseTv.setOnClickListener(this);
        mContentIv = findViewById(R.id.iv_content);
        mContentIv.setOnClickListener(this);
        if (bitmap != null) {
            // The cached bitmap is re-encoded as lossless PNG bytes so Glide can load it from a
            // byte array.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            Glide.with(activity).load(bytes).into(mContentIv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_content:
                // The title passed to WebActivity is empty; result comes from the "data" extra and
                // must be non-null here.
                WebActivity.open(activity, "", result.getUrl(), 0);
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's reference to the cached bitmap.
        bitmap = null;
    }

}
