/*
 * Submits a user error report about spots in a city as a multipart POST, with optional audio and
 * images. A SubListerer is notified when the server accepts the report. The ids, type, codes, spot
 * list, chosen errors and remarks are wrapped in a SuggestRequest.Param and sent as one JSON text
 * field. The phone number, exhibition number and access token go as separate text fields. A
 * loading dialog covers the request from start to end.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvino.thailandtong.model.bean.request.SuggestRequest;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.File;
import java.util.List;

public class ErrorCorrectionManager {
    private Activity activity;

    public ErrorCorrectionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * spotId and the listener must be non-null. imgPaths and audioPath may be null, in which case
     * no files are sent.
     */
    public void postErrorCorrectionMsg(String CityId, String spotId, String type, String id, List<String> errors, String remarks, String code, String subCode, String phoneNum, List<String> imgPaths, String audioPath, String exhibitionNumber) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
            return;
        }
        SuggestRequest.Param param = new SuggestRequest.Param(CityId, spotId, type, code, subCode);
        // Splitting lets one report name several spots: "3,7" gives {"3","7"}, and a single id
        // gives a one-element array. Param still receives the unsplit spotId.
        String[] spots = spotId.split(",");
        SuggestRequest.Param.Appadvise appadvise = new SuggestRequest.Param.Appadvise();
        appadvise.setSpots(spots);
        appadvise.setErrors(errors);
        appadvise.setDetail(remarks);
        param.setApp_advise(appadvise);
        JSONObject jsonObject = new JSONObject();
        // The token is read once per call and sent as a UTF-8 text part.
        String accessToken = EncryptionManager.getAccessToken();

        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("phone", phoneNum));
        body.addPart(new StringPart("exhibiton_num", exhibitionNumber));
        body.addPart(new StringPart("accessToken", accessToken, "utf-8", null));
        body.addPart(new StringPart("param", JSON.toJSONString(param), "utf-8", null));
        if (audioPath != null) {
            body.addPart(new FilePart("audio", new File(audioPath), "audio/*"));
        }
        if (imgPaths != null) {
            for (int i = 0; i < imgPaths.size(); i++) {
                // Each image becomes its own part under the repeated field name imgs[], always
                // typed image/jpeg. Three paths give three imgs[] parts.
                body.addPart(new FilePart("imgs[]", new File(imgPaths.get(i)), "image/jpeg"));
            }
        }

        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_SUGGEST()) {
        }.setHttpBody(body);
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onStart(AbstractRequest<BaseResponseBean> r) {
                super.onStart(r);
                LoadingDialog.DShow(activity);

            }

            @Override
            public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> r) {
                super.onSuccess(data, r);
                // A refused report (e.g. an empty one) says why and keeps the form.
                if (!"1".equals(data.getErrorCode())) {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                    return;
                }
                // subListerer is called only for errorCode "1", and it must be set with
                // setSubListener before the response arrives.
                subListerer.onSub();
                XLog.i("ycc", "gbbbccc==111==" + r.toString());
                ToastUtil.showLongToast(activity, "提交成功，感谢反馈!");
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> r) {
                super.onFailure(e, r);
                // A transport failure is only logged: there is no toast and no SubListerer call.
                XLog.i("ycc", "gbbbccc==222==" + r.toString());
            }


            @Override
            public void onEnd(Response<BaseResponseBean> r) {
                super.onEnd(r);
                // Dismissing in onEnd closes the dialog shown in onStart whether the request
                // succeeded or failed.
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    private SubListerer subListerer;

    public void setSubListener(SubListerer subListerer) {
        this.subListerer = subListerer;
    }

    public interface SubListerer {
        void onSub();
    }
}
