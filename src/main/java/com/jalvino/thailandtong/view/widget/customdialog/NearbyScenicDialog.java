package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the user they are near a scenic spot and offers to open its detail page. After show,
 * setScenicBean writes the spot's name, in green, between two string resources through
 * Html.fromHtml. Confirm opens ScenicDetailActivity with that spot's id and then dismisses; the
 * close icon only dismisses. The window background is made transparent so the layout's own shape
 * shows.
 */
public class NearbyScenicDialog extends Dialog implements View.OnClickListener{
    private ImageView btn_close;
    private Button btn_confirm;
    private TextView tv_tips;
    private Activity activity;
    private ScenicBean scenicBean;

    public static int SHOW_SCENICID = 0;

    private List<String> typeList = new ArrayList<String>();

    public NearbyScenicDialog(Activity context) {
        super(context, R.style.shareDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nearby_scenic);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        btn_close = (ImageView) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);

        tv_tips = (TextView) findViewById(R.id.tv_nearby_tips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                ScenicDetailActivity.open(activity, scenicBean.getId(), 0,false);
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    /**
     * tv_tips is only found in onCreate, so this needs the dialog already shown; the bean must
     * also be set before confirm is tapped, since confirm reads its id.
     */
    public void setScenicBean(ScenicBean bean){
        this.scenicBean = bean;
        String s1 = activity.getResources().getString(R.string.nearby_scenic_tip1);
        String s2 = activity.getResources().getString(R.string.nearby_scenic_tip2);
        tv_tips.setText(Html.fromHtml(s1 +
                "<font color=\"#34CE7B\">" + scenicBean.getName() + "</font>" + s2));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
