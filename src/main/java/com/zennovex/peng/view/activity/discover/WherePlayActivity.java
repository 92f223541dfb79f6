/*
 * Collects a free-text note about where the user wants to go and submits it through SuggestManager
 * under the fixed topic "想去哪玩". onCreate registers a listener before any submit can happen. A
 * submit shows the loading dialog and posts the text, and when SuggestManager calls onSub the
 * dialog is closed and the screen finishes.
 */
package com.zennovex.peng.view.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.zennovex.peng.R;
import com.zennovex.peng.presenter.user.SuggestManager;
import com.zennovex.peng.view.activity.base.BaseActivity;

public class WherePlayActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private TextView mTitle,mSubmitTv;
    private ImageView mBackIv;
    private EditText et_input_suggest;

    private SuggestManager suggestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        suggestManager = new SuggestManager();
        // This callback ends the screen, so the user stays here until the manager reports
        // completion.
        suggestManager.setSubListener(new SuggestManager.SubListerer() {
            @Override
            public void onSub() {
                LoadingDialog.DDismiss();
                // 关闭本界面
                WherePlayActivity.this.finish();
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit:
                LoadingDialog.DShow(activity);
                String discription = et_input_suggest.getText().toString();
                // The typed text is sent as-is, with no empty check; the remaining arguments are
                // fixed empty strings and nulls.
                suggestManager.ppost("想去哪玩", discription,"",null,null,"");
                break;
            case R.id.iv_exit:
                finish();
                break;
            default:
                break;
        }
    }
}
