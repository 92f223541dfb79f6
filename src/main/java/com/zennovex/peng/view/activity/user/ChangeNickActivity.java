/*
 * Lets the signed-in user set a new nickname. initView wires the title bar and input, and a tap on
 * the right-hand title text runs changeNick. changeNick trims and checks the input, shows a
 * loading dialog and posts a JSON request built from the stored access token and the nickname. The
 * async listener closes the screen when the server's error code is "1", shows the server message
 * for any other code, and dismisses the dialog in onEnd.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.request.ChangeNickRequest;
import com.zennovex.peng.presenter.view.KeyboardViewManager;
import com.zennovex.peng.view.activity.base.BaseActivity;

public class ChangeNickActivity extends BaseActivity implements View.OnClickListener{


    private TextView mTitle;
    private ImageView mBackIv;
    private TextView mSaveTv;
    private EditText mInputNick;
    private DialogUtil mDialogUtil;
    private AccountInfoBean mInfo;
    private Activity activity;
    private String accessToken;
    public static final int CHANGE_NICK = 1004;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_change_nickname);
        mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {

        final View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager manager = new KeyboardViewManager();
        manager.doShowHide(activityRootView);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.change_nick);
        mSaveTv = (TextView) findViewById(R.id.tv_right);
        mSaveTv.setOnClickListener(this);
        mSaveTv.setText(R.string.save);
        mSaveTv.setVisibility(View.VISIBLE);
        mInputNick = (EditText) findViewById(R.id.et_input_new_nick);
        mDialogUtil = new DialogUtil(activity, getResources().getString(R.string.modify_nick));
        // The access token is read once here, so a request sent later carries the token as it was
        // when the screen opened.
        accessToken = EncryptionManager.getAccessToken();

    }

    @Override
    public void onClick(View view) {
        // Only the back icon and the save text register this listener, so any other id falls
        // through and does nothing.
        switch (view.getId()){
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_right:
                changeNick();
                break;
        }
    }

    private void changeNick() {
        // Trimming first means whitespace-only input becomes empty and is caught by the next
        // check, and "  Tom  " is sent as "Tom".
        final String nickName = mInputNick.getText().toString().trim();
        if (nickName.equals("")||nickName==null){
            ToastUtil.showLongToast(activity,R.string.nick_can_not_be_null);
            return;
        }
        //判断昵称长度
        if (nickName.length() > 0 && nickName.length() < 20 ) {

        }
        else {
            // Allowed lengths are 1 to 19 characters after trimming: "abc" passes, while a
            // 20-character name reaches this branch and is rejected.
            ToastUtil.showLongToast(activity,R.string.nick_format_error);
            return;
        }
        //显示加载框
        mDialogUtil.show();
        //执行修改
        JsonAbsRequest<BaseResponseBean> baseRequest = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_CHANGE_UINFO()) {

        };
        // The listener is attached and the JSON body set before executeAsync, which must stay the
        // last step so the request goes out fully configured.
        baseRequest.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                        super.onSuccess(baseResponseBean, response);
                        XLog.i("修改昵称",baseResponseBean.toString());
                        // An error code of "1" marks success; any other code leaves the screen
                        // open and shows the server's own message.
                        if (baseResponseBean.getErrorCode().equals("1")){
                            ToastUtil.showLongToast(activity,R.string.nick_change_success);
                            finish();
                        }
                        else {
                            ToastUtil.showLongToast(activity,baseResponseBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                        super.onFailure(e, response);
                    }

                    @Override
                    public void onEnd(Response<BaseResponseBean> response) {
                        super.onEnd(response);
                        // Closing the dialog in onEnd rather than in onSuccess means it is
                        // dismissed on the failure path too, where onFailure adds nothing of its
                        // own.
                        mDialogUtil.dismiss();
                    }
                });
        // The request pairs the access token with a parameter object holding only the trimmed
        // nickname, and JsonBody serialises it as the POST body.
        ChangeNickRequest.Param params = new ChangeNickRequest.Param(nickName);
        ChangeNickRequest request = new ChangeNickRequest(accessToken,params);
        baseRequest.setHttpBody(new JsonBody(request));
        LiteHttpUtils.getInstance().executeAsync(baseRequest);
    }
}
