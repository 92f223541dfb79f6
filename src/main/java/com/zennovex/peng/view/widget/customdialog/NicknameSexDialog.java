/*
 * Lets the user edit the nickname and gender in the stored profile and saves them to the server.
 * onCreate fills the radio buttons and the input from SharedPreference's user info.
 * onCheckedChanged keeps the gender field and the button styling in step with the checked option.
 * The confirm button sends both values as a JSON POST with the access token. Only when the server
 * answers with error code "1" is the dialog closed, the local profile updated and the optional
 * DialogInterface told.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.ModifyNickSexRequestBean;

public class NicknameSexDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    private RadioButton radioFemale;
    private RadioButton radioMale;
    private Activity activity;
    private TextView tv_confirm;
    private TextView et_input;
    /**
     * onCreate overwrites this from the stored profile, and every radio change sets it again;
     * netRequest sends whatever value it holds.
     */
    private int gender = 2; //1：男 2：女
    private DialogInterface dialogInterface;

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public interface DialogInterface {
        void confirmSuccess();
    }

    public NicknameSexDialog(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_nickname_sex);
        this.getWindow().setBackgroundDrawableResource(                   //设置dialog背景透明
                android.R.color.transparent);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The listener is registered before the setChecked calls below, so the initial selection
        // also applies the matching colours and borders.
        radioGroup.setOnCheckedChangeListener(this);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        // The stored gender must be a numeric string, since parseInt throws on anything else. A
        // stored 2 checks the female option. Any other number, such as 0, checks the male option,
        // and the checked-change handler then sets gender to 1.
        gender = Integer.parseInt(SharedPreference.getUserInfo().getGender());
        if (gender == 2) {
            radioFemale.setChecked(true);
        } else {
            radioMale.setChecked(true);
        }

        et_input = (EditText) findViewById(R.id.et_input);
        // Only a stored nickname is shown in the input.
        if (SharedPreference.getUserInfo().nickName != null) {
            et_input.setText(SharedPreference.getUserInfo().nickName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                netRequest();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioFemale:
                radioFemale.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                radioMale.setTextColor(activity.getResources().getColor(R.color.text_color_97));
                radioFemale.setBackgroundResource(R.drawable.textview_border);
                radioMale.setBackgroundResource(R.drawable.textview_border2);
                gender = 2;
                break;
            case R.id.radioMale:
                radioFemale.setTextColor(activity.getResources().getColor(R.color.text_color_97));
                radioMale.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                radioFemale.setBackgroundResource(R.drawable.textview_border2);
                radioMale.setBackgroundResource(R.drawable.textview_border);
                gender = 1;
                break;
        }

    }

    private void netRequest(){
        // The nickname is trimmed so surrounding spaces are neither sent nor saved; for example, "
        // Ann " becomes "Ann". It is final because the success callback stores it.
        final String nick = et_input.getText().toString().trim();
        String url = APIURL.URL_CHANGE_UINFO();
        // The empty braces make an anonymous subclass that keeps BaseResponseBean readable as the
        // type argument at runtime; the request body is attached later with setHttpBody.
        JsonAbsRequest<BaseResponseBean> thisRequest = new JsonAbsRequest<BaseResponseBean>(url) {};

        thisRequest.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {

                    @Override
                    public void onStart(AbstractRequest<BaseResponseBean> requestbean) {

                    }

                    @Override
                    public void onSuccess(BaseResponseBean authCodeResponseBean, Response<BaseResponseBean> response) {
                        XLog.i("ycc", "RSSBMM==" + new Gson().toJson(authCodeResponseBean));
                        XLog.i("ycc", "RSSBMM==" + response);
                        // The server message is shown; only error code "1" is a saved change, any
                        // other keeps the dialog open and the local profile unchanged.
                        ToastUtil.showLongToast(activity, authCodeResponseBean.getErrorMsg());
                        if (!"1".equals(authCodeResponseBean.getErrorCode())) {
                            return;
                        }
                        dismiss();

                        // Gender is saved as a string, so 1 is stored as "1", the same form
                        // parseInt reads back in onCreate.
                        SharedPreference.getUserInfo().setGender(gender + "");
                        SharedPreference.getUserInfo().setNickName(nick);
                        // The callback is null-checked, so a host that needs no refresh can leave
                        // it unset.
                        if (dialogInterface != null) {
                            dialogInterface.confirmSuccess();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {

                    }

                    @Override
                    public void onEnd(Response<BaseResponseBean> response) {

                    }
                });

        ModifyNickSexRequestBean.Param pParam = new ModifyNickSexRequestBean.Param(nick, gender);
        String accessToken = EncryptionManager.getAccessToken();
        // The body carries the access token and a Param holding the trimmed nickname and current
        // gender; it is attached before executeAsync so it goes out with the request.
        thisRequest.setHttpBody(new JsonBody(new ModifyNickSexRequestBean(accessToken, pParam)));
        LiteHttpUtils.getInstance().executeAsync(thisRequest);
    }
}
