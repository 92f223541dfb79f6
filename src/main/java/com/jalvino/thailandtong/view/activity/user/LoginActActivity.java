/*
 * Reads the promo from the intent and the cached bitmap in onCreate, then shows the bitmap in
 * iv_content. Tapping the image opens the promo's URL, so a result must be present under "data".
 * Both taps finish this screen.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.CheckLoginActResponse;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.zennovex.peng.R;

import java.io.ByteArrayOutputStream;

/**
 * Full-screen promo shown after sign-in, as ActivityInfoActivity is for the main one: the image
 * SMYActivityManager cached under "loginActivity", opening the promo's URL when tapped.
 */
public class LoginActActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    /**
     * Held only while the screen lives and cleared in onDestroy.
     */
    private Bitmap bitmap;
    private CheckLoginActResponse.Result result;

    /**
     * The bitmap compression in onCreate runs on the main thread, and this annotation silences the
     * lint check about that.
     */
    @SuppressLint("WrongThread")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // iv_content's tap reads the URL from this result.
        result = (CheckLoginActResponse.Result) getIntent().getSerializableExtra("data");
        setContentView(R.layout.dialog_activity);
        bitmap = ACache.get().getAsBitmap("loginActivity");
        findViewById(R.id.iv_close).setOnClickListener(this);
        ImageView mContentIv = findViewById(R.id.iv_content);
        mContentIv.setOnClickListener(this);
        // With no cached image the content view stays empty, but the close button still works.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The cached bitmap is re-encoded as PNG so that Glide can load it from bytes; PNG is
            // lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            Glide.with(activity).load(baos.toByteArray()).into(mContentIv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_content:
                // The page opens with an empty title, and this screen closes so that Back returns
                // to whatever was behind it.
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
        bitmap = null;
    }
}
