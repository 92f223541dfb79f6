/*
 * Renders one course order row, which can also act as a loading placeholder. An order whose id is
 * "-2" shows shimmer placeholders over the name, date and phone. Clicks on the main area of such a
 * row are ignored. `setData` switches between the paid and unpaid blocks by pay_status, and
 * `onClick` reads the same stored bean to choose a screen. Every navigation casts the
 * constructor's Context to Activity, so the row must be created with an Activity.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.CourseOrderBean;
import com.jalvino.thailandtong.view.activity.course.CommentCourseActivity;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.CoursePayActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

public class CourseOrderItem extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout ln_hadpay;
    private LinearLayout ln_nopay;
    LinearLayout ll_main;
    private ImageView iv_cover;
    private TextView tv_name;
    private TextView tv_allprice2;
    private TextView tv_course_status;
    TextView tv_go_pay;
    TextView tv_phone;
    TextView tv_cdate;
    private TextView tvpl;
    /**
     * The placeholder effect covers the name, order-date and phone views, which are registered
     * once in `initView`.
     */
    private Broccoli mBroccoli;
    CourseOrderBean bean;


    public CourseOrderItem(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_course_order, this, true);
        ll_main=  (LinearLayout) findViewById(R.id.ll_main);
        ll_main.setOnClickListener(this);
        iv_cover= (ImageView) findViewById(R.id.iv_cover);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tvpl= (TextView) findViewById(R.id.tvpl);
        tv_allprice2= (TextView) findViewById(R.id.tv_allprice2);
        ln_hadpay= (LinearLayout) findViewById(R.id.ln_hadpay);
        ln_nopay= (LinearLayout) findViewById(R.id.ln_nopay);
        tv_course_status= (TextView) findViewById(R.id.tv_course_status);
        tv_go_pay= (TextView) findViewById(R.id.tv_go_pay);
        tv_go_pay.setOnClickListener(this);
        tvpl.setOnClickListener(this);
        tv_cdate= (TextView) findViewById(R.id.tv_cdate);
        tv_phone= (TextView) findViewById(R.id.tv_phone);
        mBroccoli=new Broccoli();
        mBroccoli.addPlaceholders(PlaceholderHelper.getParameter(tv_name),PlaceholderHelper.getParameter(tv_cdate),PlaceholderHelper.getParameter(tv_phone));
    }

    @Override
    public void onClick(View v) {
        // The main area, the pay button and the comment button share this one listener and are
        // told apart by view id.
        switch (v.getId()){
            case R.id.ll_main:
                if(bean!=null){
                    // Id "-2" marks a placeholder row, so it has no screen to open.
                    if(bean.getId().equals("-2")){
                        return;
                    }
                    // A paid order with has_groupon "1" opens the course detail by obj_id. Every
                    // other case opens the group-buy screen by groupon_id.
                    if(bean.getPay_status().equals("1")){
                        String hasgroup=bean.getHas_groupon();
                        if(hasgroup!=null&&hasgroup.equals("1")){
                            CourseDetailActivity.open((Activity) context,bean.getObj_id());
                        }else {
                            TuanDetailActivity.open((Activity)context,bean.getGroupon_id(),"");
                        }
                    }else {
                        TuanDetailActivity.open((Activity)context,bean.getGroupon_id(),"");
                    }
                }
                break;
            case R.id.tv_go_pay:
                //调支付
                if(bean!=null){
                    // The pay screen gets the amount, phone, product number, price type and order
                    // id from the stored order.
                    CoursePayActivity.open((Activity) context,bean.getPay_price(),bean.getTelephone(),bean.getProduct_no(),bean.getPrice_type(),bean.getId());
                }
                break;
            case R.id.tvpl:
                if(bean!=null){
                    CommentCourseActivity.open((Activity) context,bean.getObj_id(),"");
                }
                break;
        }
    }
    public void setData(CourseOrderBean bean){
        try{
            // For a null bean this check throws. The catch prints the error and the null check
            // below then skips all binding.
            if(bean.getId().equals("-2")){
                mBroccoli.show();
            }else {
                mBroccoli.clearAllPlaceholders();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The bean is stored even when it is null, so the click handlers then do nothing.
        this.bean=bean;
        if(bean!=null){
            try{
                String url=bean.getCover_img();
                if(url!=null&&!url.equals("")){
                    ImageLoader.getInstance().displayImage(url,iv_cover, DisplayImageOption.getSquareImageOptions());
                }
                tv_name.setText(bean.getObj_names());
                tv_allprice2.setText(bean.getPay_price());
                // A pay status other than "1" or "0" leaves both blocks at their previous
                // visibility.
                if(bean.getPay_status().equals("1")){
                    ln_hadpay.setVisibility(VISIBLE);
                    ln_nopay.setVisibility(GONE);
                    String status=bean.getCourse_status();
                    // With a null course status, the status text, its color and the comment button
                    // all keep whatever a reused row last showed.
                    if(status!=null){
                        tv_course_status.setText(status);
                        // The comment button appears only for the literal status "已开课" combined
                        // with is_comment 1. Any other combination hides it.
                        if(status.equals("已开课")){
                            if(bean.getIs_comment()==1){
                                tvpl.setVisibility(VISIBLE);
                            }else {
                                tvpl.setVisibility(GONE);
                            }
                        }else {
                            tvpl.setVisibility(GONE);
                        }
                        String hasgroup=bean.getHas_groupon();
                        // Orders with has_groupon "1" get the text_color_4f status color, and all
                        // others get color_fenda.
                        if(hasgroup!=null&&hasgroup.equals("1")) {
                            tv_course_status.setTextColor(context.getResources().getColor(R.color.text_color_4f));
                        }else {
                            tv_course_status.setTextColor(context.getResources().getColor(R.color.color_fenda));
                        }
                    }
                }else if(bean.getPay_status().equals("0")){
                    ln_nopay.setVisibility(VISIBLE);
                    ln_hadpay.setVisibility(GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                // Returning here skips the date and phone, so they keep their old text after a
                // binding error.
                return;
            }
            try{
                // The Chinese label prefixes are part of the displayed text. A null field is shown
                // as the string "null" by concatenation.
                tv_cdate.setText("下单时间："+bean.getCdate());
                tv_phone.setText("电话号码："+bean.getTelephone());
            }catch (Exception e){

            }
        }
    }
}
