/*
 * Wraps the survey and feedback endpoints. Each public method builds a JSON request, runs it
 * asynchronously through LiteHttpUtils and hands the parsed response to a callback interface set
 * beforehand through the matching setter. getSurvey writes the survey's basis id into the static
 * QuestionItemAdapter.basis. setSurvey posts the answers held in the static
 * QuestionItemAdapter.questions, so state is shared through that adapter class. setSurvey has no
 * callback interface; its result leaves as EventBus events or as a toast on the stored activity.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;

import com.jalvino.thailandtong.model.bean.request.FeedbackListRequest;
import com.jalvino.thailandtong.model.bean.request.SendFeedbackRequest;
import com.jalvino.thailandtong.model.bean.request.SurveySetRequest;
import com.jalvino.thailandtong.model.bean.response.FeedBackListResponse;
import com.jalvino.thailandtong.model.bean.response.SendFeedBackResponse;
import com.jalvino.thailandtong.model.bean.response.SurveyResponse;
import com.jalvino.thailandtong.view.adapter.QuestionItemAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedbackManager {

    /**
     * getSurvey, getFeedbackList and sendFeedback call their listener without a null check, so
     * each setter must run before its request finishes.
     */
    private IGetSurvey iGetSurvey;
    private IGetFeedBackList iGetFeedBackList;
    private ISendFeedback iSendFeedback;

    /**
     * Used only as the context for the toasts in sendFeedback and setSurvey.
     */
    private Activity activity;

    /**
     * The activity shows a refused survey's message.
     */
    public FeedbackManager(Activity mActivity) {
        activity = mActivity;
    }

    public void setiGetSurvey(IGetSurvey iGetSurvey) {
        this.iGetSurvey = iGetSurvey;
    }

    public void setiGetFeedBackList(IGetFeedBackList iGetFeedBackList) {
        this.iGetFeedBackList = iGetFeedBackList;
    }

    public void setiSendFeedback(ISendFeedback iSendFeedback) {
        this.iSendFeedback = iSendFeedback;
    }

    public void getSurvey(final int id) {
        // The token is URL-encoded only when it is present and non-empty. If encoding fails, the
        // stack trace is printed and the raw token stays in place.
        String accessToken = EncryptionManager.getAccessToken();
        if (accessToken != null && !accessToken.equals(""))
            try {
                accessToken = URLEncoder.encode(accessToken, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        // Example: id 12 gives URL_GET_SURVEY() followed by "12?accessToken=" and the encoded
        // token. No method is set on this request, unlike the POST requests below.
        String url = APIURL.URL_GET_SURVEY() + id + "?accessToken=" + accessToken;
        // The empty braces create an anonymous subclass, so the generic argument SurveyResponse
        // stays recorded for the library's JSON parsing; the same pattern recurs in every request
        // here.
        AbstractRequest<SurveyResponse> request = new JsonAbsRequest<SurveyResponse>(url) {
        };
        request.setHttpListener(new HttpListener<SurveyResponse>() {
            @Override
            public void onSuccess(SurveyResponse data, Response<SurveyResponse> response) {
                super.onSuccess(data, response);
                // The caller is notified before the basis id is stored, so code that runs inside
                // this callback still sees the previous QuestionItemAdapter.basis.
                iGetSurvey.onSuccess(data);
                // Both result and basis are checked because either may be absent; when one is,
                // QuestionItemAdapter.basis keeps its earlier value.
                if (data.getResult() != null && data.getResult().getBasis() != null)
                    QuestionItemAdapter.basis = data.getResult().getBasis().getId();
            }

            @Override
            public void onFailure(HttpException e, Response<SurveyResponse> response) {
                super.onFailure(e, response);
                // Only a bare signal is passed on; the exception and the response stay here.
                iGetSurvey.onError();
            }

            @Override
            public void onEnd(Response<SurveyResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void getFeedbackList() {

        // Posts a FeedbackListRequest with no fields set. The list arrives in
        // iGetFeedBackList.onSuccess; a failed request reaches no callback and shows nothing to
        // the user.
        String url = APIURL.URL_FEEDBACK_LIST();

        AbstractRequest request = new JsonAbsRequest<FeedBackListResponse>(url) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<FeedBackListResponse>() {
            @Override
            public void onSuccess(FeedBackListResponse data, Response<FeedBackListResponse> response) {
                super.onSuccess(data, response);
                iGetFeedBackList.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<FeedBackListResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<FeedBackListResponse> response) {
                super.onEnd(response);
            }
        });

        FeedbackListRequest submit = new FeedbackListRequest();
        request.setHttpBody(new JsonBody(submit));
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    /**
     * Posts the feedback text and phone number as JSON; a failure reaches iSendFeedback as null and
     * is shown to the user as a toast.
     */
    public void sendFeedback(final String contet, final String telephone) {

        String url = APIURL.URL_SEND_FEEDBACK();

        AbstractRequest request = new JsonAbsRequest<SendFeedBackResponse>(url) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<SendFeedBackResponse>() {
            @Override
            public void onSuccess(SendFeedBackResponse data, Response<SendFeedBackResponse> response) {
                super.onSuccess(data, response);
                iSendFeedback.onSuccess(data);

            }

            @Override
            public void onFailure(HttpException e, Response<SendFeedBackResponse> response) {
                super.onFailure(e, response);
                iSendFeedback.onSuccess(null);
                ToastUtil.showLongToast(activity, "反馈提交失败，请重试");
            }

            @Override
            public void onEnd(Response<SendFeedBackResponse> response) {
                super.onEnd(response);
            }
        });

        // Content and telephone go into the body exactly as given; nothing is checked here.
        SendFeedbackRequest submit = new SendFeedbackRequest();
        submit.setContent(contet);
        submit.setTelephone(telephone);
        request.setHttpBody(new JsonBody(submit));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Posts the survey answers. An errorCode of "1" is broadcast as events, and any other code
     * shows the server's errorMsg as a toast.
     */
    public void setSurvey() {
        String url = APIURL.URL_SET_SURVEY();
        AbstractRequest request = new JsonAbsRequest<BaseResponseBean>(url) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
                super.onSuccess(data, response);
                // The logged raw text starts at the "model raw string" marker inside the
                // response's toString output.
                int index = response.toString().indexOf("model raw string");
                XLog.i("ycc", "fadoi==" + "sss111==" + response.toString());
                XLog.i("ycc", "fadoi==" + "sss==" + response.toString().substring(index));
                if (data.getErrorCode().equals("1")) {
                    // The server message is carried both in the constructor and as param1, and the
                    // event names "FeedbackActivity" as its activity.
                    ActivityEvent event = new ActivityEvent(data.getErrorMsg(), "");
                    event.setParam1(data.getErrorMsg());
                    event.setActivity("FeedbackActivity");
                    EventBus.getDefault().post(event);
                    // A second event, of type "feedback", is posted on the same default bus right
                    // after the ActivityEvent.
                    UpdateEvent event1 = new UpdateEvent();
                    event1.setType("feedback");
                    EventBus.getDefault().post(event1);
                } else {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                // A failure only writes the response to the log; no toast is shown and no event is
                // posted.
                super.onFailure(e, response);
                XLog.i("ycc", "fadoi==" + "eee111==" + response.toString());
                int index = response.toString().indexOf("model raw string");
                XLog.i("ycc", "fadoi==" + "eee==" + response.toString().substring(index));

            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);
            }
        });

        // The answers come from the static QuestionItemAdapter.questions rather than from a
        // parameter, so that list must hold them before this call.
        SurveySetRequest submit = new SurveySetRequest(QuestionItemAdapter.questions);
        request.setHttpBody(new JsonBody(submit));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * This is the only interface here with an error callback; onError fires on any HTTP failure of
     * getSurvey.
     */
    public interface IGetSurvey {
        void onSuccess(SurveyResponse bean);

        void onError();
    }

    public interface IGetFeedBackList {
        void onSuccess(FeedBackListResponse bean);
    }

    public interface ISendFeedback {
        void onSuccess(SendFeedBackResponse bean);
    }
}
