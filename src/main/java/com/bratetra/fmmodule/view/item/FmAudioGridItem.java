/*
 * Shows one audio card in a grid: a title, with the first category drawn before it as a rounded
 * green tag when there is one, and the first image. setData binds the bean and sets the padding by
 * type, and tapping the image opens AudioDetailActivity for that audio in its first album, playing
 * from the online list. The image loader is created once per view and keyed by the hosting
 * activity's class name.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.widget.RoundBackgroundColorSpan;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;

public class FmAudioGridItem extends LinearLayout implements View.OnClickListener {
    private TextView tv_title;
    private FmAudioItemBean fmAudioItemBean;
    private Activity activity;
    private ImageView iv_image;
    private LinearLayout ll_root;
    private MainImageLoader imageLoader;
    /**
     * TYPE_MAIN adds 6 dp of left and right padding to the root; any other type keeps whatever
     * padding the layout or an earlier call set.
     */
    public static int TYPE_MAIN = 1;
    public static int TYPE_NORMAL = 2;

    public FmAudioGridItem(Activity context) {
        super(context);
        activity = context;
        imageLoader = new MainImageLoader(activity, activity.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_fm_audio_grid, this, true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_image.setOnClickListener(this);
    }

    public void setData(FmAudioItemBean fmAudioItemBean, int type) {

        if (type == TYPE_MAIN) {
            ll_root.setPadding(DisplayUtil.dip2px(activity, 6), 0, DisplayUtil.dip2px(activity, 6), 0);
        }
        this.fmAudioItemBean = fmAudioItemBean;
        if (this.fmAudioItemBean.getCates() != null) {
            if (this.fmAudioItemBean.getCates().size() > 0) {
                // Any exception while building the tag, such as a null category name failing at
                // length(), falls back to the plain title.
                try {

                    String spanString = fmAudioItemBean.getCates().get(0).getCate();
                    SpannableString spannableString = new SpannableString(spanString + fmAudioItemBean.getTitle());
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(Color.parseColor("#34CE7B"), Color.parseColor("#FFFFFF"));
                    // The span covers only the category prefix; for example, a 4-character
                    // category puts the tag over characters 0 to 3 and leaves the title unstyled.
                    spannableString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_title.setText(spannableString);
                }catch (Exception e){
                    tv_title.setText(fmAudioItemBean.getTitle());
                }
            } else {
                tv_title.setText(fmAudioItemBean.getTitle());
            }
        } else {
            tv_title.setText(fmAudioItemBean.getTitle());
        }


        // Only the first image is loaded, with radius 3. A null or empty list keeps whatever image
        // the view had before.
        if (fmAudioItemBean.getImgs() != null && fmAudioItemBean.getImgs().size() > 0) {
            imageLoader.displayImageViewRound(fmAudioItemBean.getImgs().get(0).getImg_url(), iv_image, 3);
        }


    }

    @Override
    public void onClick(View view) {
        // Tapping an audio with no album info does nothing, since the detail screen is opened with
        // the first album's id.
        if (fmAudioItemBean.getAlbum_info() != null && fmAudioItemBean.getAlbum_info().size() > 0) {
            AudioDetailActivity.open(activity, fmAudioItemBean.getId(), fmAudioItemBean.getAlbum_info().get(0).getAlbum_id(), AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
        }
    }
}
