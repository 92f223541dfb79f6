/*
 * Shows an explanatory text with one phrase colored, plus a close icon and a confirm button.
 * Confirm opens the constructor's url in WebActivity when that url is non-empty. Both controls
 * close the dialog.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.zennovex.peng.R;

public class GuiderHintDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    TextView tv_confirm;

    ImageView iv_close;

    /**
     * Target page for the confirm button. When it is null or empty, confirm only closes the
     * dialog.
     */
    String url;

    TextView tv_main_text;

    public GuiderHintDialog(Activity activity, String url) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();

        } else if (id == R.id.tv_confirm) {
            if (url != null && !url.equals("")) {
                WebActivity.open(activity, "", url, 0);
            }

            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guider_hint);
        // Makes the window background transparent so that only the layout's own drawing is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tv_main_text = (TextView) findViewById(R.id.tv_main_text);
        String mainText = "一百人心中有一百种风景，蓝鲸签约了全球各大旅游城市的金牌导游、博物馆讲解员及相关专家学者，为您准备了有关本景区/博物馆的多风格讲解，您可根据自己的偏好和需求，选择您喜爱的讲解。\n\n当然，如果您觉得自己也讲得不错，欢迎联系我们！";

        // The colored phrase is found with indexOf, so it must appear word for word in mainText.
        // If it were missing, indexOf would return -1 and setSpan would reject the range. The span
        // ends at start plus the phrase length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge from taking the color.
        SpannableString s = new SpannableString(mainText);     //要调整颜色的主体内容都放到这个string中
        //Span的作用在于，可以单独更改这段文本的相关属性
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#34CE7B")),
                mainText.indexOf("金牌导游、博物馆讲解员及相关专家学者"),
                mainText.indexOf("金牌导游、博物馆讲解员及相关专家学者") + "金牌导游、博物馆讲解员及相关专家学者".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);             //然后对某段特殊的文本，更改它
        tv_main_text.setText(s);

    }
}
