/*
 * Lets the user edit their nickname and pick a gender, then posts both to the user-info endpoint.
 * On an accepted reply it copies them into the locally stored user info. onCreate seeds the inputs
 * from SharedPreference, and the radio listener keeps the gender field and the button styling in
 * step. The confirm tap sends a request that reads the gender and the trimmed nickname as they are
 * at that moment. A caller registers a DialogInterface through setDialogInterface to hear about a
 * confirmed change.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.request.ModifyNickSexRequestBean;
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

public class NicknameSexDialog extends Dialog  implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    private TextView et_input,tv_confirm;

    /**
     * Gender code sent to the server: 2 for female and 1 for male, as set in onCheckedChanged;
     * onCreate replaces the initial 2 with the stored value.
     */
    private int gender=2;
    private DialogInterface dialogInterface;
    private RadioGroup radioGroup;
    private RadioButton  radioFemale,radioMale;
    private Activity activity;
    public NicknameSexDialog(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_nickname_sex);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        radioGroup= (RadioGroup) findViewById(R.id.radioGroup);
        // The listener is attached before a button is checked below, so that first setChecked call
        // runs onCheckedChanged and the selected button already has its highlighted colours and
        // border when the dialog opens.
        radioGroup.setOnCheckedChangeListener(this);
        radioFemale= (RadioButton) findViewById(R.id.radioFemale);
        radioMale= (RadioButton) findViewById(R.id.radioMale);
        tv_confirm= (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        // The stored gender must be a numeric string, since parseInt throws otherwise; any value
        // other than 2, for example 1 or 0, selects the male button.
        gender=Integer.parseInt(SharedPreference.getUserInfo().getGender());
        if(gender==2)
        radioFemale.setChecked(true);
        else radioMale.setChecked(true);

        et_input= (EditText) findViewById(R.id.et_input);
        // With no stored nickname the field keeps whatever text the layout gives it.
        if(SharedPreference.getUserInfo().nickName!=null)
            et_input.setText(SharedPreference.getUserInfo().nickName);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_confirm) {
            netRequest();
        } 
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.radioFemale:
                radioFemale.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                radioMale.setTextColor(activity.getResources().getColor(R.color.text_color_97));
                radioFemale.setBackgroundResource(R.drawable.textview_border);
                radioMale.setBackgroundResource(R.drawable.textview_border2);
                gender=2;
                break;
            case R.id.radioMale:
                radioFemale.setTextColor(activity.getResources().getColor(R.color.text_color_97));
                radioMale.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                radioFemale.setBackgroundResource(R.drawable.textview_border2);
                radioMale.setBackgroundResource(R.drawable.textview_border);
                gender=1;
                break;
        }
    }
  
    public interface  DialogInterface{
        public void confirmSuccess();
    }

    /**
     * Builds a POST whose JSON body carries the access token and a Param of the trimmed nickname
     * and current gender, then runs it asynchronously, so the result arrives only through the
     * listener set here. An empty nickname is sent as is.
     */
    private void netRequest(){
        final String nick=et_input.getText().toString().trim();
        String url= APIURL.URL_CHANGE_UINFO();
        AbstractRequest request = new JsonAbsRequest<BaseResponseBean>(url) {};
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener< BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean, Response< BaseResponseBean> headerResponse) {
                XLog.i("ycc","RSSBMM=="+new Gson().toJson(baseResponseBean));
                XLog.i("ycc","RSSBMM=="+headerResponse);
                ToastUtil.showLongToast(activity,baseResponseBean.getErrorMsg());
                // Any error code other than "1" (a rejected nickname, say) keeps the dialog open and
                // the local user info unchanged.
                if (!"1".equals(baseResponseBean.getErrorCode())) {
                    return;
                }
                // The gender is stored as the string "1" or "2" so that onCreate can parse it
                // again the next time the dialog opens.
                dismiss();
                SharedPreference.getUserInfo().setGender(""+gender);
                SharedPreference.getUserInfo().setNickName(nick);
                // The callback is optional; without one the dialog simply closes.
                if (dialogInterface != null) {
                    dialogInterface.confirmSuccess();
                }

            }

            @Override
            public void onFailure(HttpException e, Response< BaseResponseBean> headerResponse) {
            }

            @Override
            public void onStart(AbstractRequest< BaseResponseBean> request) {
            }

            @Override
            public void onEnd(Response< BaseResponseBean> response) {
            }
        });
        ModifyNickSexRequestBean.Param param=new ModifyNickSexRequestBean.Param(nick, gender);
        String token = EncryptionManager.getAccessToken();

        request.setHttpBody(new JsonBody(new ModifyNickSexRequestBean(token,param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    
    /**
     * Must be set before confirm is tapped to be notified; it is read only when the reply carries
     * code "1".
     */
    public void setDialogInterface(DialogInterface dialogInterface){
        this.dialogInterface=dialogInterface;
    }
}
