/*
 * Renders one row of a video list: a rounded thumbnail, play count, duration, title, a location
 * line and a row of category tags built in code. Both constructors create a MainImageLoader keyed
 * by the context's class name, then inflate the layout. setData may be called again on the same
 * view, because the tag row is cleared before it is refilled.
 */
package com.bratetra.fmmodule.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.R;

import java.util.List;

public class VideoListItem extends LinearLayout {
    private Context context;
    /**
     * Created with the context's class name as its key. setData uses it to draw a rounded
     * thumbnail with radius 3.
     */
    private MainImageLoader imageLoader;
    TextView tv_play_num;
    TextView tv_video_duration;
    TextView tv_title;
    TextView tv_scenic_address;
    LinearLayout ll_tag;
    ImageView iv_video_thumb;

    public VideoListItem(Context context) {
        super(context);
        this.context = context;
        imageLoader = new MainImageLoader(context, context.getClass().getName());
        initView();
    }

    public VideoListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageLoader = new MainImageLoader(context, context.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_list_video, this, true);
        iv_video_thumb = (ImageView) findViewById(R.id.iv_video_thumb);
        tv_play_num = (TextView) findViewById(R.id.tv_play_num);
        tv_video_duration = (TextView) findViewById(R.id.tv_video_duration);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_scenic_address = (TextView) findViewById(R.id.tv_scenic_address);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
    }

    /**
     * A null bean returns early and leaves the previous content shown. With no images, an empty
     * URL is passed to the loader.
     */
    public void setData(FmAudioItemBean bean) {
        if (bean == null) {
            return;
        }
        String imgUrl = "";
        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
            imgUrl = bean.getImgs().get(0).getImg_url();
        }
        imageLoader.displayImageViewRound(imgUrl, iv_video_thumb, 3);
        tv_play_num.setText(bean.getClicks());
        tv_video_duration.setText(bean.getDuration());
        tv_title.setText(bean.getTitle());
        // The city is added after a "·" separator only when it is non-null and non-empty. For
        // example, country "A" and city "B" give "A·B", and an empty city gives just "A".
        String address = bean.getCountry_name();
        if (bean.getCity_name() != null && !bean.getCity_name().equals("")) {
            address += "·" + bean.getCity_name();
        }
        tv_scenic_address.setText(address);
        // The tags are cleared first so that binding again does not add more tags next to the old
        // ones.
        ll_tag.removeAllViews();
        List<FmAudioItemBean.AudioCate> cates = bean.getCates();
        if (cates != null && cates.size() > 0) {
            for (int i = 0; i < cates.size(); i++) {
                setTextView(cates.get(i).getCate(), ll_tag);
            }
        }
    }

    /**
     * All spacing comes from one 3dp value converted to pixels. The left margin is twice that
     * value and the bottom padding is a third of it, using integer division. If dip2px returns 6,
     * the margin is 12 and the bottom padding is 2.
     */
    private void setTextView(String buttonName, ViewGroup viewgroup) {
        int padding = DisplayUtil.dip2px(context, 3);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding * 2, 0, 0, 0);
        TextView button = new TextView(context);
        button.setLayoutParams(lp);
        button.setText(buttonName);
        // setTextSize(float) uses scaled pixels, so the tag text follows the user's font scale.
        button.setTextSize(9);
        button.setSingleLine(true);
        button.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        button.setBackgroundResource(R.drawable.bg_text_green2);
        button.setPadding(padding, 0, padding, padding / 3);
        viewgroup.addView(button);
    }
}
