/*
 * Shows one course as a grid cell with cover, title, price, buyer count and tag chips, and routes
 * taps to a detail screen. The click listener is set once and reads the bean field at tap time, so
 * the cell follows whatever setData last stored. Routing matches the big course card: logged-out
 * users, or courses whose has_groupon is not "1", go to TuanDetailActivity by id. Logged-in users
 * on group-buy courses go to CourseDetailActivity by album id. Each handled tap also sends the
 * "course_learnClick" analytics event with the title.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.HashMap;

/*
课程
 */
public class CourseGridItem extends LinearLayout {


    LinearLayout main_layout;
    ImageView iv_cover;
    TextView tv_title;
    LinearLayout ll_tag;
    TextView tv_price;
    TextView tv_pay_num;
    TextView tv_qi;
    /**
     * Set on every setData call, including null, so a null bean turns later taps into no-ops.
     */
    HotCourseBean bean;
    private Activity activity;
    private MainImageLoader imageLoader;

    public CourseGridItem(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(this.activity, this.activity.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.grid_item_course, this, true);
        tv_qi = (TextView) findViewById(R.id.tv_qi);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);

        main_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    if (!SmuserManager.isLogin()) {
                        TuanDetailActivity.open(activity, bean.getId(), "");
                    } else {
                        if (bean.getHas_groupon() != null && bean.getHas_groupon().equals("1")) {
                            CourseDetailActivity.open(activity, bean.getAlbum_id());
                        } else {
                            TuanDetailActivity.open(activity, bean.getId(), "");
                        }
                    }
                    // Analytics comes after navigation and has its own catch, so an error there
                    // cannot stop the screen change.
                    try {
                        umengLearnClick(bean.getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    public void setData(HotCourseBean bean) {
        this.bean = bean;
        if (bean != null) {
            tv_title.setText(bean.getTitle());
            String cover_img = bean.getCover_img();
            if (cover_img != null && !cover_img.equals("")) {
                // Uses the cropping variant of the rounded loader. An empty URL skips loading and
                // keeps the previous image.
                imageLoader.displayImageViewRoundCROP(cover_img, iv_cover, 3);
            }
            // Price type "0" hides tv_qi and shows the fixed free label instead of a price. Type
            // "1" also hides tv_qi but shows the price. Any other value, including null, shows
            // tv_qi next to the price.
            if (bean.getPrice_type() != null && bean.getPrice_type().equals("0")) {
                tv_qi.setVisibility(View.GONE);
                tv_price.setText("免费");
            } else {
                if ("1".equals(bean.getPrice_type())) {
                    tv_qi.setVisibility(View.GONE);

                } else {
                    tv_qi.setVisibility(View.VISIBLE);
                }
                tv_price.setText(bean.getPrice());
            }
            tv_pay_num.setText(bean.getHistory_buyer_total());


            // The chips are cleared first so a reused cell shows only the current bean's non-null
            // tags.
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
    }

    /**
     * Same chip geometry as the collected-course row: a 3dp base unit, a right margin of two
     * units, and bottom padding of one third of the unit with integer division (6px gives 2px).
     * Here the chip uses the primary color with a green background.
     */
    private void setTextView(String name, ViewGroup parent) {
        int padding = DisplayUtil.dip2px(activity, 3);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, 0, 2 * padding, 0);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(linearParams);
        textView.setText(name);
        textView.setTextSize(9);
        textView.setSingleLine(true);
        textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        textView.setBackgroundResource(R.drawable.bg_text_green2);
        textView.setPadding(padding, 0, padding, padding / 3);
        parent.addView(textView);

    }

    /**
     * Sends one event with the title under "name". Errors are printed and swallowed, so a tap
     * never fails because of analytics.
     */
    private void umengLearnClick(String name) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "course_learnClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
