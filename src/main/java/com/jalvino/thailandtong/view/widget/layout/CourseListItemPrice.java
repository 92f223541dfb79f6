/*
 * Builds one course card whose layout and click target depend on the `from` mode passed to the
 * constructor. The constructor inflates the layout and wires the click handler once. `setData`
 * then stores the bean and shapes the views for the mode. A click reads the stored bean to choose
 * between the group-buy detail screen and the course detail screen. `from` is set only in the
 * constructor, so each instance keeps one mode for its whole life.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.util.TypedValue;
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

public class CourseListItemPrice extends LinearLayout{
    private Activity context;
    //1:今日特惠item  0:九宫格课程item  2:收藏课程Item 3:自定义类型
    int from;
    private MainImageLoader imageLoader;
    LinearLayout ll_tag;
    TextView tv_name;
    LinearLayout layout_price;
    TextView tv_price;
    TextView tv_short_brief;
    TextView tv_pay_num;
    TextView tv_qi;
    ImageView iv_cover;
    LinearLayout layout_main;
    HotCourseBean bean;

    public CourseListItemPrice(Activity context,int from) {
        super(context);
        this.context=context;
        // The loader is keyed by the hosting activity's class name, so its requests are grouped
        // per screen.
        this.imageLoader = new MainImageLoader(context, context.getClass().getName());
        this.from=from;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_course_list_price, this, true);
        tv_qi = (TextView) findViewById(R.id.tv_qi);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        layout_price = (LinearLayout) findViewById(R.id.layout_price);
        tv_short_brief = (TextView) findViewById(R.id.tv_short_brief);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before `setData` has stored a bean opens nothing.
                if(bean!=null) {
                    // Routing: a logged-out user or mode 3 always goes to the group-buy screen by
                    // course id. Otherwise has_groupon "1" opens the course detail by album id,
                    // and any other value, or null, falls back to the group-buy screen.
                    if (!SmuserManager.isLogin()) {
                        //未登录状态进入团购界面
                        TuanDetailActivity.open(context,bean.getId(),"");
                    } else if (from == 3){
                            TuanDetailActivity.open(context, bean.getId(), "");
                    } else {
                        if (bean.getHas_groupon()!= null && bean.getHas_groupon().equals("1")) {
                            CourseDetailActivity.open(context, bean.getAlbum_id());
                        } else {
                            //无团购
                            TuanDetailActivity.open(context, bean.getId(), "");
                        }
                    }
                }
                // Only mode 0 clicks are reported. The try keeps a reporting failure from escaping
                // the click handler.
                if(from==0){
                    try{
                        umengNewClick(bean.getTitle());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    public void setData(HotCourseBean bean){
        if(bean!=null){
            try{
                // The bean is stored before any view work, so the click handler uses the newest
                // data even if a later step throws.
                this.bean=bean;
                tv_name.setText(bean.getTitle());
                String url=bean.getCover_img();
                if(url!=null&&!url.equals("")){
                    imageLoader.displayImageViewRound(url,iv_cover,3);
                }
                // Tags are cleared first because a reused card would otherwise add the new tags
                // after the old ones.
                ll_tag.removeAllViews();
                String[] tags=bean.getTags();
                if(tags!=null&&tags.length>0){
                    for(String tag:tags){
                        if(tag!=null){
                            setTextView(tag,ll_tag);
                        }
                    }
                }
                //如果为首页近期上新
                if(from==0){
                    // Mode 0 fixes the card at 325dp wide with no padding, shows the brief and
                    // hides the price block.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            DisplayUtil.dip2px(context,325),LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout_main.setPadding(0,0,0,0);
                    layout_main.setLayoutParams(lp);
                    tv_short_brief.setVisibility(VISIBLE);
                    layout_price.setVisibility(GONE);
                    if(bean.getShort_brief() !=null){
                        tv_short_brief.setText( bean.getShort_brief());
                    }
                    //今日特惠
                }else if(from==1){
                    tv_short_brief.setVisibility(GONE);
                    layout_price.setVisibility(VISIBLE);
                    tv_pay_num.setText(bean.getHistory_buyer_total());
                    // Price type "0" shows the free label with no extra marker. "1" shows the
                    // price without tv_qi. Any other value, including null, shows the price with
                    // tv_qi. For example, type "2" with price "99" shows tv_qi next to "99".
                    if(bean.getPrice_type()!=null&&bean.getPrice_type().equals("0")){
                        tv_qi.setVisibility(GONE);
                        tv_price.setText("免费");
                    }else {
                        if("1".equals(bean.getPrice_type())){
                            tv_qi.setVisibility(GONE);
                        }else {
                            tv_qi.setVisibility(VISIBLE);
                        }
                        tv_price.setText(bean.getPrice());
                    }
                    //收藏课程
                }else if(from==2){
                    // Mode 2 shrinks the cover to 165x88dp and the title to 13dp. The brief text
                    // is still filled in, even though its view is hidden.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            DisplayUtil.dip2px(context,165),DisplayUtil.dip2px(context,88));
                    iv_cover.setLayoutParams(lp);
                    tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
                    tv_short_brief.setVisibility(GONE);
                    layout_price.setVisibility(GONE);
                    if(bean.getShort_brief() !=null){
                        tv_short_brief.setText( bean.getShort_brief());
                    }
                }else if(from==3){
                    // Mode 3 hides the brief, the price, the buyer count and the tags, which
                    // leaves only the cover and the title.
                    tv_short_brief.setVisibility(GONE);
                    layout_price.setVisibility(GONE);
                    tv_pay_num.setVisibility(GONE);
                    ll_tag.setVisibility(GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setTextView(String text, ViewGroup viewGroup) {
        // The tag chip spacing comes from one 3dp value. The right margin is twice that value, and
        // the bottom padding is a third of it after integer division. At 2x density, 3dp is 6px,
        // which gives a 12px margin and 2px of bottom padding.
        int padding = DisplayUtil.dip2px(context, 3);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, padding * 2, 0);

        TextView tv = new TextView(context);
        tv.setLayoutParams(layoutParams);
        tv.setText(text);
        // The size passes no unit, so it is taken as 9sp.
        tv.setTextSize(9);
        tv.setSingleLine(true);
        tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tv.setBackgroundResource(R.drawable.bg_text_green2);
        tv.setPadding(padding, 0, padding, padding / 3);

        viewGroup.addView(tv);
    }

    //近期上新item点击umeng统计
    private void umengNewClick(String clickName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", clickName);
            // Sends the tapped course title as the "name" attribute of the course_newClick event.
            MobclickAgent.onEvent(context, "course_newClick",map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
