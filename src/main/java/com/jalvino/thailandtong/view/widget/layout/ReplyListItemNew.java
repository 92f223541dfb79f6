/*
 * Renders one row of a feedback list from a FeedbackListBean. The constructor inflates the layout.
 * setData shows the date, shows the reply block only when a reply exists, and prefixes the
 * question text with a status badge. The badge is a span over the first characters of one
 * SpannableString, so the label and the content share a single TextView.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.FeedbackListBean;
import com.bratetra.basecomponet.common.view.base.LastLineNoSpaceTextView;
import com.bratetra.basecomponet.common.view.widget.RoundStrokeBackgroundColorSpan;
import com.zennovex.peng.R;

public class ReplyListItemNew extends LinearLayout{
    LastLineNoSpaceTextView tv_content;
    TextView tv_time;
    LastLineNoSpaceTextView tv_reply_content;
    FrameLayout layout_replay_content;
    public ReplyListItemNew(Activity activity) {
        super(activity);
        initView();
    }



    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_reply_new,this,true);
        tv_content = (LastLineNoSpaceTextView) findViewById(R.id.tv_content);
        tv_time= (TextView) findViewById(R.id.tv_time);
        tv_reply_content = (LastLineNoSpaceTextView) findViewById(R.id.tv_reply_content);
        layout_replay_content = (FrameLayout) findViewById(R.id.layout_replay_content);
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(FeedbackListBean data){
        tv_time.setText(data.getCdate());
        // A null or empty reply hides the whole reply frame instead of leaving an empty box.
        if (data.getReply_content() == null || data.getReply_content().equals("")){
            layout_replay_content.setVisibility(GONE);
        }else {
            layout_replay_content.setVisibility(VISIBLE);
            tv_reply_content.setText(data.getReply_content());
        }
        int textColor = Color.parseColor("#ff8041");
        int strokeColor = Color.parseColor("#ff8041");
        // With a null reply flag the content text is not set at all, so it keeps whatever it held
        // before.
        if (data.getIs_replied()!=null) {
            String text;
            SpannableString spannableString;
            // Only the exact string "0" counts as unanswered. Any other non-null value selects the
            // answered label and its colour.
            if (data.getIs_replied().equals("0")) {
                textColor = Color.parseColor("#959595");
                strokeColor = Color.parseColor("#959595");
                text = "待解答";
                spannableString = new SpannableString(text + data.getContent());
            }else {
                textColor = Color.parseColor("#02CB73");
                strokeColor = Color.parseColor("#02CB73");
                text = "已解答";
                spannableString = new SpannableString(text + data.getContent());
            }
            // Both spans cover the range from 0 to text.length(), which is the three label
            // characters, so the content after them keeps default styling.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing onto text inserted at their
            // edges.
            RoundStrokeBackgroundColorSpan span = new RoundStrokeBackgroundColorSpan(textColor,strokeColor,3);
            spannableString.setSpan(span,0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Passing true makes the 12 a dip value, so the badge text scales with screen density
            // instead of being raw pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(12,true),0,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);
        }
    }
}
