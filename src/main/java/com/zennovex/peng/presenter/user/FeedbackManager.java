/*
 * Loads and submits a survey. getSurvey fetches a survey by id, hands it to IGetSurvey and stores
 * its basis id in the static QuestionItemAdapter.basis. setSurvey posts whatever
 * QuestionItemAdapter.questions holds at call time. On error code "1" it posts an ActivityEvent
 * and an UpdateEvent on the default EventBus, so the screen and other subscribers learn of the
 * result through events rather than a callback.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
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
import com.zennovex.peng.model.bean.request.SurveySetRequest;
import com.zennovex.peng.model.bean.response.SurveyResponse;
import com.zennovex.peng.view.adapter.QuestionItemAdapter;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * feedback
 */

public class FeedbackManager {
    private Activity activity;
    private CartListener cartListener;
    /**
     * Must be set before getSurvey, because both of its listener paths call it directly.
     */
    private IGetSurvey iGetSurvey;

    public FeedbackManager(Activity activity) {
        this.activity = activity;
    }

    public void setiGetSurvey(IGetSurvey iGetSurvey) {
        this.iGetSurvey = iGetSurvey;
    }

    public void getSurvey(int id) {
        String accessToken = EncryptionManager.getAccessToken();
        // Only a non-empty token is URL-encoded, so characters such as '+' or '/' survive in the
        // query string. If encoding throws, the raw token is used.
        if (accessToken != null && !accessToken.equals("")) {
            try {
                accessToken = URLEncoder.encode(accessToken, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String url = APIURL.URL_GET_SURVEY() + id + "?accessToken=" + accessToken;
        JsonAbsRequest<SurveyResponse> request = new JsonAbsRequest<SurveyResponse>(url) {
        };
         request.setHttpListener(new HttpListener<SurveyResponse>() {
            @Override
            public void onSuccess(SurveyResponse surveyResponse, Response<SurveyResponse> response) {
                super.onSuccess(surveyResponse, response);
                // The callback runs before basis is updated, so during the callback
                // QuestionItemAdapter.basis still holds the previous value.
                iGetSurvey.onSuccess(surveyResponse);
                if (surveyResponse.getResult() != null && surveyResponse.getResult().getBasis() != null) {
                    // The basis id is kept in a static field that the adapter shares across
                    // instances.
                    QuestionItemAdapter.basis = surveyResponse.getResult().getBasis().getId();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SurveyResponse> response) {
                super.onFailure(e, response);
                // Any HTTP failure is reported only through onError.
                iGetSurvey.onError();
            }

            @Override
            public void onEnd(Response<SurveyResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setSurvey() {
        String mUrl = APIURL.URL_SET_SURVEY();
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(mUrl) {
        };
        // Submitted as a POST with a JSON body built from the adapter's questions.
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                super.onSuccess(baseResponseBean, response);
                int s = response.toString().indexOf("model raw string");
                XLog.i("ycc", "fadoi==sss111==" + response.toString());
                XLog.i("ycc", "fadoi==sss==" + response.toString().substring(s));
                // 成功
                if (baseResponseBean.getErrorCode().equals("1")) {
                    ActivityEvent activityEvent = new ActivityEvent(baseResponseBean.getErrorMsg(), "");
                    // Tags the message for FeedbackActivity.
                    activityEvent.setActivity("FeedbackActivity");
                    EventBus.getDefault().post(activityEvent);

                    // 更新信息
                    UpdateEvent updateEvent = new UpdateEvent();
                    // Tells subscribers that the feedback data changed.
                    updateEvent.setType("feedback");
                    EventBus.getDefault().post(updateEvent);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                XLog.i("ycc", "fadoi==eee111==" + response.toString());
                int s = response.toString().indexOf("model raw string");
                XLog.i("ycc", "fadoi==eee==" + response.toString().substring(s));
            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);
            }
        });
        // Reads the static question list, so the answers must already be filled in before this
        // call.
        SurveySetRequest surveySetRequest = new SurveySetRequest(QuestionItemAdapter.questions);
        request.setHttpBody(new JsonBody(surveySetRequest));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public interface IGetSurvey {
        void onSuccess(SurveyResponse surveyResponse);

        void onError();
    }
}
