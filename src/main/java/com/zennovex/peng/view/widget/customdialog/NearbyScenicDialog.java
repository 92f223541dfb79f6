/*
 * Tells the user that a scenic spot is nearby and offers to open its detail page. The host shows
 * the dialog, then passes the spot to setScenicBean, which fills the tip text. The confirm button
 * opens ScenicDetailActivity for that spot's id and closes the dialog; the close icon only closes
 * it.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义弹框
 * 通知提示
 */
public class NearbyScenicDialog extends Dialog implements View.OnClickListener {

    private Activity activity;


    private Button btn_confirm;
    private ImageView btn_close;
    private ScenicBean scenicBean;
    private TextView tv_tips;


    public NearbyScenicDialog(Activity activity) {
        super(activity, R.style.shareDialog);
        this.activity = activity;
    }
    public static int SHOW_SCENICID = 0;
    public List list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_nearby_scenic);
        this.getWindow().setBackgroundDrawableResource(                   //设置dialog背景透明
                android.R.color.transparent);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        btn_close = (ImageView) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);

        // tv_tips is bound only here, so setScenicBean works only after onCreate has run, that is
        // after show().
        tv_tips = (TextView) findViewById(R.id.tv_nearby_tips);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // setScenicBean must have been called first; the spot's id is read from the stored
                // bean at click time.
                ScenicDetailActivity.open(activity, scenicBean.getId(), 0, false);
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }

    }

    public ScenicBean getScenicBean() {
        return scenicBean;
    }

    public void setScenicBean(ScenicBean scenicBean) {
        this.scenicBean = scenicBean;
        String tip1 = activity.getResources().getString(R.string.nearby_scenic_tip1);
        String tip2 = activity.getResources().getString(R.string.nearby_scenic_tip2);
        // The name is wrapped in a green font tag between the two resource strings and parsed as
        // HTML. For a spot named Lake, the text becomes tip1, then Lake in green, then tip2.
        tv_tips.setText(Html.fromHtml(tip1 + "<font color=\"" + "#34CE7B" + "\">" + scenicBean.getName() + "</font>" + tip2));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
