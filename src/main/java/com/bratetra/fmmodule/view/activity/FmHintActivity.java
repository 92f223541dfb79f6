/*
 * Shows one hint picture full screen on a dark translucent backdrop, chosen by the int extra
 * "from", and closes on any tap. An unknown or missing from value gives resource 0, which leaves
 * the image empty over the dark backdrop.
 */
package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bratetra.fmmodule.R;

/**
 * First-use hint shown over a screen: the hint picture of the screen that "from" names. A tap
 * anywhere closes it. The callers save the shown flag themselves.
 */
public class FmHintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iv_hint = new ImageView(this);
        // CENTER_INSIDE keeps the whole picture visible and only scales it down when it is larger
        // than the screen.
        iv_hint.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // An ARGB color of mostly opaque black, so the screen underneath shows dimly around the
        // picture.
        iv_hint.setBackgroundColor(0xB3000000);
        iv_hint.setImageResource(getHint(getIntent().getIntExtra("from", 0)));
        iv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The image view is the whole content, so its click listener covers the entire screen.
        setContentView(iv_hint);
    }

    private int getHint(int from) {
        // The values 2, 4 and 5 have no case of their own and fall through to default.
        switch (from) {
            case 1: // the FM category tab
                return R.mipmap.img_cate_hint;
            case 3: // the spot list, when it can be downloaded
                return R.mipmap.img_download_hint;
            case 6: // AI recognition
                return R.mipmap.img_hint_picture;
            case 7: // a scenic guide's detail and its card
                return R.mipmap.img_hint_card;
            case 8: // a guider's home page
                return R.mipmap.img_hint_guider;
            case 9: // a museum guide's detail and its AI button
                return R.mipmap.img_hint_btn_ar_guide;
            case 10: // the museum's guides of several styles
                return R.mipmap.img_hint_museum_guider;
            case 11: // the home page
                return R.mipmap.img_hint_homepage;
            default:
                return 0;
        }
    }
}
