/*
 * Renders one course comment: avatar, nickname, time, text, an optional reply line, and either a
 * star row or a source link. The from value given to the constructor picks the mode. A value of 9
 * hides the stars, shows a clickable source title that opens CourseDetailActivity, and highlights
 * the replying user's name. Any other value shows the stars and plain reply text. All of setData
 * runs inside a catch-all, so a failure partway through leaves later views unset without throwing.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.CourseCommentBean;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

public class CourseCommentListItem extends LinearLayout {

    ImageView iv_headview;
    TextView tv_name;
    TextView tv_from;
    TextView tv_time;
    LinearLayout ll_stars;
    TextView tv_comment;
    TextView tv_reply_content;
    private Activity context;
    /**
     * Mode flag fixed at construction; only the value 9 changes behavior.
     */
    private int from;

    public void setData(CourseCommentBean bean) {
        if(bean!=null) {
            try {
                String headview=bean.getHeadimg();
                // A null avatar URL skips the load, so the view keeps its previous image.
                if(headview!=null)
                {
                    ImageLoader.getInstance().displayImage(headview,iv_headview,DisplayImageOption.getCircleImageOptions());
                }
                tv_name.setText(bean.getNickname());
                tv_time.setText(bean.getMdate());
                tv_comment.setText(bean.getContent());

                // The reply line is shown only for a non-null, non-empty reply; otherwise it is
                // hidden.
                if(bean.getReply_content()!=null&&!bean.getReply_content().equals("")) {
                    tv_reply_content.setVisibility(VISIBLE);
                    AccountInfoBean userInfo= SharedPreference.getUserInfo();
                    // When the stored signed-in user's uid equals the reply user id, the line
                    // starts with that user's own nickname and a full-width colon, colored
                    // colorPrimary across the name and colon. The null checks keep a missing login
                    // or reply id on the other branch.
                    if(userInfo!=null&&bean.getReply_user_id()!=null&&userInfo.getUid().equals(bean.getReply_user_id())) {
                        String name=userInfo.getNickName()+"：";
                        String tips=name+bean.getReply_content();
                        SpannableStringBuilder style=new SpannableStringBuilder(tips);
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_reply_content.setText(style);
                    }
                    else {
                        // Builds the fixed reply label plus the content, then puts the reply
                        // user's name in front if there is one.
                        String replyUser=bean.getReply_user();
                        String replyContent="回复："+bean.getReply_content();
                        if(replyUser!=null) {
                            replyContent=replyUser+replyContent;
                        }
                        // In mode 9 only the leading name is colored. For a reply user "abc", the
                        // span covers characters 0 to 3.
                        if(from==9) {
                            if (replyUser != null) {
                                SpannableStringBuilder style = new SpannableStringBuilder(replyContent);
                                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, replyUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_reply_content.setText(style);
                            } else {
                                tv_reply_content.setText(replyContent);
                            }
                        }
                        else {
                            tv_reply_content.setText(replyContent);
                        }
                    }


                }
                else {
                    tv_reply_content.setVisibility(GONE);
                }
                // Mode 9 swaps the star row for the source link. The listener opens the commented
                // course by its object id.
                if(from==9) {
                    ll_stars.setVisibility(GONE);
                    tv_from.setVisibility(VISIBLE);
                    tv_from.setText("来源："+bean.getObj_title());
                    tv_from.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CourseDetailActivity.open(context,bean.getObj_id());
                        }
                    });
                }
                else {
                    tv_from.setVisibility(GONE);
                    ll_stars.setVisibility(VISIBLE);
                }
                // The star row is rebuilt even when it is hidden, so switching a view's mode later
                // would show current stars.
                ll_stars.removeAllViews();
                String score=bean.getScore();
                if(score!=null) {
                    try {
                        // The score is parsed as a decimal and truncated: "3.7" gives 3 filled
                        // stars and 2 blank ones. A score above 5 gives only filled stars, because
                        // the blank loop does not run for a negative count. An unparseable score
                        // leaves the row empty.
                        int score_num = (int) Double.parseDouble(score);
                        for (int i = 0; i < score_num; i++) {
                            setStarView(true, ll_stars);
                        }
                        for (int i = 0; i < 5-score_num; i++) {
                            setStarView(false, ll_stars);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one star image with a left margin of twice the 2dp base, so the stars are spaced
     * evenly.
     */
    private void setStarView(boolean isStar, ViewGroup linearLayout) {
        int padding= DisplayUtil.dip2px(context,2);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(padding*2, 0, 0, 0);
        ImageView imageView=new ImageView(context);
        imageView.setLayoutParams(linearParams);
        if(isStar) {
            imageView.setImageResource(R.mipmap.icon_star_yellow);
        }
        else {
            imageView.setImageResource(R.mipmap.icon_star_blank);
        }

        linearLayout.addView(imageView);
    }

    /**
     * Inflates and caches the views in the constructor, so setData can be called right after it.
     */
    public CourseCommentListItem(Activity context, int from) {
        super(context);
        this.context = context;
        this.from = from;
        LayoutInflater.from(context).inflate(R.layout.item_course_comment, this, true);
        iv_headview = (ImageView) findViewById(R.id.iv_headview);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_stars = (LinearLayout) findViewById(R.id.ll_stars);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_reply_content = (TextView) findViewById(R.id.tv_reply_content);
    }

}
