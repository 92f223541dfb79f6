/*
 * Submits user feedback as a JSON POST to the suggestion endpoint and notifies a SubListerer on
 * success. The caller sets the listener with setSubListener before calling ppost. ppost builds the
 * body from the access token and the given fields, and it attaches spots, errors and detail only
 * when type is "报错".
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.SuggestRequest;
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
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class SuggestManager {

    private Activity activity;
    private SubListerer  subListerer;

    public void setSubListener(SubListerer subListener) {
        this.subListerer = subListener;
    }

    public void ppost(String type,String content,String mobile,String spots,List<String> error,String detail){
        // The empty anonymous subclass keeps BaseResponseBean as the reply type at runtime so the
        // reply can be parsed.
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_SUGGEST()) {};
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
                super.onSuccess(data, response);
                // The listener must be set before ppost is called, since onSuccess calls it
                // directly, before the toast.
                subListerer.onSub();
                XLog.i("ycc", "gbbbccc==111=="+response.toString());
                ToastUtil.showLongToast(activity,"提交成功，感谢反馈！");
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                XLog.i("ycc", "gbbbccc==222=="+response.toString());
            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);


            }
        });
        String access_token = EncryptionManager.getAccessToken();
        SuggestRequest.Param param1 = new SuggestRequest.Param(type,content,mobile,"","");
        // Only the exact type "报错" gets an app_advise block. type must be non-null because equals
        // is called on it.
        if(type.equals("报错")){
            // spots is a comma-separated string, so "a,b" becomes {"a","b"}, and an empty string
            // becomes a one-element array holding "".
            String[] spotss = spots.split(",");
            SuggestRequest.Param.Appadvise app_advise = new SuggestRequest.Param.Appadvise();
            app_advise.setSpots(spotss);
            app_advise.setErrors(error);
            app_advise.setDetail(detail);
            param1.setApp_advise(app_advise);
        }
        SuggestRequest suggestRequest = new SuggestRequest(access_token,param1);
        // The body is set after the listener and before executeAsync, so the request is complete
        // when it is queued. JsonBody serializes the whole SuggestRequest, including the token.
        request.setHttpBody(new JsonBody(suggestRequest));
        LiteHttpUtils.getInstance().executeAsync(request);
    }




    public interface  SubListerer{
        void onSub();
    }
}
