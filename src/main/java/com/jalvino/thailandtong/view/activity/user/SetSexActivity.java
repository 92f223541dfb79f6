/*
 * Lets the user pick a gender and saves it to the server. onCreate reads the account info passed
 * in the intent and highlights the current choice. Tapping a row recolors the two labels at once
 * and calls changeSex with "1" for male or "2" for female. changeSex posts the choice as a JSON
 * body, and only when the server answers with error code "1" does it store the choice in
 * SharedPreference and close the screen. Closing for any reason posts the stored user info on
 * EventBus, so listeners get the new gender after a success and the old one otherwise.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.request.ChangeGenderRequest;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class SetSexActivity extends BaseActivity implements View.OnClickListener{
    private Activity activity;
    private LinearLayout ll_male;
    private LinearLayout ll_female;
    private TextView tv_male;
    private TextView tv_female;
    private ImageView iv_exit;
    private ImageView iv_sexselected1;
    private ImageView iv_sexselected2;

    /**
     * Account data passed in by the caller; it is read only in onCreate to pick the initial
     * highlight.
     */
    private AccountInfoBean mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_set_sex);

        // The launching intent must carry an AccountInfoBean under "info". mInfo is used below
        // with no null check, so a missing extra crashes onCreate.
        mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");

        ll_male = (LinearLayout) findViewById(R.id.ll_male);
        ll_male.setOnClickListener(this);

        ll_female = (LinearLayout) findViewById(R.id.ll_female);
        ll_female.setOnClickListener(this);

        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);

        tv_female = (TextView) findViewById(R.id.tv_female);
        tv_male = (TextView) findViewById(R.id.tv_male);

        iv_sexselected1 = (ImageView) findViewById(R.id.iv_sexselected1);
        iv_sexselected2 = (ImageView) findViewById(R.id.iv_sexselected2);

        // Only gender "1" counts as male; null, "2" or any other value falls to the female branch.
        // For example, an account with no gender opens with female highlighted. Each branch hides
        // the check mark of the other row.
        if(mInfo.getGender() != null && mInfo.getGender().equals("1")){
            iv_sexselected2.setVisibility(View.GONE);
            tv_male.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            iv_sexselected1.setVisibility(View.GONE);
            tv_female.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_exit:
                finish();
                break;
            // The label colors change before the request is sent and stay changed even if the
            // request fails or is refused; the check mark images are not touched here.
            case R.id.ll_male:
                tv_male.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_female.setTextColor(getResources().getColor(R.color.text_color_95));
                changeSex("1");
                break;
            case R.id.ll_female:
                tv_male.setTextColor(getResources().getColor(R.color.text_color_95));
                tv_female.setTextColor(getResources().getColor(R.color.colorPrimary));
                changeSex("2");
                break;
        }
    }

    /**
     * 结束页面时发送当前用户信息事件
     */
    @Override
    protected void onDestroy() {
        // Posts the user info saved locally, which holds the new gender once the server has
        // accepted it.
        EventBus.getDefault().post(SharedPreference.getUserInfo());
        super.onDestroy();
    }

    private void changeSex(String sex){
        String url = APIURL.URL_CHANGE_UINFO();

        // The empty braces make an anonymous subclass, which keeps BaseResponseBean readable at
        // runtime as the superclass type argument; a plain instance would lose it to erasure.
        AbstractRequest<BaseResponseBean> resultBeanJsonAbsRequest = new JsonAbsRequest<BaseResponseBean>(url) {};
        resultBeanJsonAbsRequest.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean result, Response<BaseResponseBean> response) {
                        super.onSuccess(result, response);
                        XLog.i("ycc","changessss====222==="+response);
                        // Error code "1" is the success value; any other code shows the server's
                        // message and keeps the screen open.
                        if(result.getErrorCode().equals("1")){
                            // Saved before finish() so that onDestroy, which reads the user info
                            // from SharedPreference, posts the new gender.
                            SharedPreference.saveGender(sex);
                            ToastUtil.showLongToast(activity,R.string.sex_change_success);
                            finish();
                        }else {
                            ToastUtil.showLongToast(activity,result.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                        super.onFailure(e, response);
                        XLog.i("ycc","changessss====333==="+response);
                    }

                    @Override
                    public void onEnd(Response<BaseResponseBean> response) {
                        super.onEnd(response);
                    }
                });

        // The body carries the access token and the chosen gender code. It is attached after the
        // listener and before execution, since the request is sent as it stands.
        String accessToken = EncryptionManager.getAccessToken();
        ChangeGenderRequest.Param param = new ChangeGenderRequest.Param(sex);
        ChangeGenderRequest changePwdRequest = new ChangeGenderRequest(accessToken,param);
        resultBeanJsonAbsRequest.setHttpBody(new JsonBody(changePwdRequest));
        // Runs asynchronously, so changeSex returns at once and the result arrives in the listener
        // above.
        LiteHttpUtils.getInstance().executeAsync(resultBeanJsonAbsRequest);
    }
}
