/*
 * Collects a free-text answer about where the user wants to go and submits it through
 * SuggestManager under a fixed title. Clicking submit shows a loading dialog and posts the text;
 * the dialog is closed and the screen finished only by the onSub callback registered in onCreate.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.presenter.user.SuggestManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class WherePlayActivity extends BaseActivity implements View.OnClickListener{

    private Activity activity;
    private ImageView mBackIv;
    private TextView mTitle;
    private TextView mSubmitTv;
    private SuggestManager suggestManager;
    private EditText et_input_suggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        suggestManager = new SuggestManager();
        // The listener is set before any click can submit, so it is in place when the manager
        // reports back; DDismiss here pairs with the DShow done on submit.
        suggestManager.setSubListener(new SuggestManager.SubListerer() {
            @Override
            public void onSub() {
                LoadingDialog.DDismiss();
                finish();
            }
        });
        setContentView(R.layout.activity_where_play);
        initView();

    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.where);
        et_input_suggest = (EditText) findViewById(R.id.et_input_suggest);

        mSubmitTv = (TextView) findViewById(R.id.tv_submit);
        mSubmitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_exit) {
            finish();
        } else if (id == R.id.tv_submit) {
            LoadingDialog.DShow(activity);
            String content = et_input_suggest.getText().toString();
            // If onSub never fires, the loading dialog stays up and the screen stays open.
            suggestManager.ppost("想去哪玩", content, "", null, null, "");
        }
    }
}
