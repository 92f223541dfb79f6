package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * First-use hint shown over a screen; "from" names the screen that opened it. A tap anywhere
 * closes it. The callers save the shown flag themselves.
 */
public class FmHintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_hint = new TextView(this);
        tv_hint.setGravity(Gravity.CENTER);
        tv_hint.setTextColor(Color.WHITE);
        tv_hint.setTextSize(18);
        tv_hint.setBackgroundColor(0xB3000000);
        tv_hint.setText(getHint(getIntent().getIntExtra("from", 0)));
        tv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(tv_hint);
    }

    private String getHint(int from) {
        switch (from) {
            case 1:
                return "选择分类，收听你喜欢的节目";
            case 3:
                return "点击景点，收听语音讲解";
            case 6:
                return "对准展品拍照，识别后收听讲解";
            case 7:
            case 9:
                return "点击播放，收听讲解";
            case 8:
                return "关注讲解员，收听更多讲解";
            case 10:
                return "选择讲解员，换一种风格听讲解";
            case 11:
                return "首页推荐，发现更多讲解";
            default:
                return "点击任意处关闭";
        }
    }
}
