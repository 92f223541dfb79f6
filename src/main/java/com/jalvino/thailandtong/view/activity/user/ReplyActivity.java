/*
 * Reads from the intent the commented object, the comment being answered and its author's
 * nickname, and uses the nickname in the title and the hint. The trimmed text is sent through
 * FmManager.addComment. The reply comes back in the comment callback set in onCreate: errorCode
 * "1" sets RESULT_OK and closes the screen, while any other code shows the server's message and
 * keeps the text so the user can try again.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.fmmodule.presenter.FmManager;
import com.zennovex.peng.R;

/**
 * Writes a reply to a comment in "my comments" (CommentListFragment, from 7 and 8): the text is
 * sent with FmManager.addComment on the comment's object; a reply sent returns RESULT_OK, so the
 * comment pages reload.
 */
public class ReplyActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private EditText et_content;
    /**
     * obj_id and reply_comment_id are passed to addComment as received.
     */
    private String obj_id, reply_comment_id, obj_type_id;
    private FmManager fmManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_reply);
        obj_id = getIntent().getStringExtra("obj_id");
        reply_comment_id = getIntent().getStringExtra("reply_comment_id");
        obj_type_id = getIntent().getStringExtra("obj_type_id");
        String nickname = getIntent().getStringExtra("nickname");
        ((TextView) findViewById(R.id.tv_title)).setText("回复" + nickname);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setHint("回复" + nickname + "：");
        findViewById(R.id.iv_exit).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        fmManager = new FmManager(activity);
        // The callback is set in onCreate, before any send, so every addComment reply has a
        // handler.
        fmManager.setiFmAudioComment(data -> {
            if ("1".equals(data.getErrorCode())) {
                ToastUtil.showLongToast(activity, "回复成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showLongToast(activity, data.getErrorMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_send:
                String content = et_content.getText().toString().trim();
                // Empty or whitespace-only text is refused with a toast, and nothing is sent.
                if (content.length() == 0) {
                    ToastUtil.showLongToast(activity, R.string.please_enter_comment_content);
                    return;
                }
                // a reply is sent as one on a comment (obj_type_id 5) whatever its object's kind
                int type = 5;
                // The screen stays open until the callback reports back; only a success closes it.
                fmManager.addComment(obj_id, content, reply_comment_id, type);
                break;
        }
    }
}
