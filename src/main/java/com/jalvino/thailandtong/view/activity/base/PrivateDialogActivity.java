/*
 * Shows the privacy agreement dialog screen and reports the user's choice through EventBus. The
 * "from" extra selects the variant: 1 shows the policy-update text and, on agree, stores a
 * preference flag; other values keep the layout's text. Back is swallowed, so the screen closes
 * only through agree (AgreeEvent) or disagree (DisagreeEvent carrying "from"). initLinks turns two
 * bracketed titles in a fixed sentence into links that open web pages.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.AgreeEvent;
import com.jalvino.thailandtong.config.event.DisagreeEvent;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class PrivateDialogActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_agree;
    TextView tv_disagree;
    TextView tv_agreement;
    TextView tv_title;
    TextView tv_content;
    private Activity activity;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_private_dialog);
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent, which keeps the layout's own title and text.
            from = getIntent().getIntExtra("from", 0);
        }
        initView();
        initLinks();
    }

    private void initView() {
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_disagree = (TextView) findViewById(R.id.tv_disagree);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_agree.setOnClickListener(this);
        tv_disagree.setOnClickListener(this);

        if (from == 1) {
            tv_title.setText("隐私政策更新提示");
            tv_content.setText(activity.getResources().getString(R.string.text_agreement_reading_home));
            tv_disagree.setText("不同意并退出");
        }
    }

    /**
     * Left empty so the back key cannot close the dialog without a choice.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                if (from == 1) {
                    // Only the update variant saves the flag; agreement in other variants is not
                    // stored here.
                    SharedPreference.savePrivateHomeHint(activity, true);
                }
                finish();
                AgreeEvent example=new AgreeEvent();
                EventBus.getDefault().post(example);
                break;
            case R.id.tv_disagree:
                DisagreeEvent disagreeEvent=new DisagreeEvent();
                // Carries "from" so subscribers can tell which variant was refused.
                disagreeEvent.setFrom(from);
                EventBus.getDefault().post(disagreeEvent);
                finish();
                break;

        }
    }

    private void initLinks() {
        // Span offsets below depend on this exact sentence: 《用户注册协议》 sits at 14 to 21 and 《隐私政策》
        // at 23 to 28, so changing the text means recounting them.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击同意即表示您已阅读并同意《用户注册协议》与《隐私政策》");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            //单击事件
            @Override
            public void onClick(View view) {
                WebActivity.open(activity, activity.getResources().getString(R.string.agreement_register), APIURL.URL_AGREE(), 0);
            }

            //设置链接颜色
            @Override
            public void updateDrawState(TextPaint ds) {
                // The parent call keeps the default link styling before the color is replaced.
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.colorPrimary));
            }
        }, 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                WebActivity.open(activity, activity.getResources().getString(R.string.agreement_private), APIURL.URL_YSXY(), 0);
            }

            //设置链接颜色
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.colorPrimary));
            }

        }, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableStringBuilder);
        //开始响应点击事件
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
