/*
 * Fills a collected-course row with title, rounded cover, update status and a row of tag chips.
 * setData colors the status by comparing it with one fixed finished label, which gets the coin
 * color; every other status gets grey. The tag row is cleared and rebuilt on every call, so reused
 * rows never pile up chips from earlier data.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.TuanDetailBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class CourseCollectItem extends LinearLayout {
    TextView tv_name;
    ImageView iv_cover;
    TextView tv_status;
    LinearLayout ll_tag;
    private Context context;
    private MainImageLoader imageLoader;

    public CourseCollectItem(Context context) {
        super(context);
        this.context = context;
        imageLoader = new MainImageLoader(context, context.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_collect_course, this, true);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_status = (TextView) findViewById(R.id.tv_status);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
    }

    /**
     * Expects a non-null bean with a non-null update status, because both are dereferenced
     * directly.
     */
    public void setData(TuanDetailBean bean) {
        tv_name.setText(bean.getTitle());
        String cover_img = bean.getCover_img();
        // An empty or null cover URL skips the load, leaving the previous image in place.
        if (cover_img != null && !cover_img.equals("")) {
            imageLoader.displayImageViewRound(cover_img, iv_cover, 3);
        }
        tv_status.setText(bean.getUpdate_status());
        if (bean.getUpdate_status().equals("已完结")) {
            tv_status.setTextColor(context.getResources().getColor(R.color.color_coin));
        } else {
            tv_status.setTextColor(context.getResources().getColor(R.color.text_color_95));
        }

        // Clearing before adding keeps the chip count equal to the non-null tags of the current
        // bean. Null entries are skipped.
        ll_tag.removeAllViews();
        String[] tags = bean.getTags();
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                if (tag != null) {
                    setTextView(tag, ll_tag);
                }
            }

        }
    }

    /**
     * Builds one chip from a 3dp base unit: a right margin of two units separates the chips, and
     * the padding is one unit on the sides and none on top.
     */
    private void setTextView(String name, ViewGroup parent) {
        int padding = DisplayUtil.dip2px(context, 3);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 2 * padding, 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(linearParams);
        textView.setText(name);
        textView.setTextSize(9);
        textView.setSingleLine(true);
        textView.setTextColor(context.getResources().getColor(R.color.text_color_4f));
        textView.setBackgroundResource(R.drawable.bg_text_d8);
        // Bottom padding uses integer division: with a base of 6px it is 2px, and with 4px it is
        // 1px.
        textView.setPadding(padding, 0, padding, padding / 3);
        parent.addView(textView);
    }

}
