/*
 * Wraps the app's impression, topic and comment network calls so that screens only build inputs
 * and receive parsed results. Each public method fills a request bean, wraps it in a LiteHttp
 * JsonAbsRequest and hands it to the LiteHttpUtils singleton to run asynchronously. Results come
 * back through the callback interfaces declared at the bottom, through EventBus MessageEvent
 * posts, or through toasts. Callers must register the matching listener before calling a method
 * whose success handler invokes it, because the handlers call it directly. getImpression also
 * reads and writes an MMKV cache, and getTopicList advances the shared page counter.
 */
package com.jalvino.thailandtong.presenter.impression;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.request.ImpressionRequest;
import com.jalvino.thailandtong.model.bean.request.message_listBean;
import com.jalvino.thailandtong.model.bean.request.setLikesRequest;
import com.jalvino.thailandtong.model.bean.response.AllMyCommentBean;
import com.jalvino.thailandtong.model.bean.response.DestinationCommentBean;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexBean;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.ImpressionResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.setLikesResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.topic_addResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.topic_replyResponse;
import com.jalvino.thailandtong.model.bean.topicReplyEventBean;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInitiateTopic;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * One instance is tied to one Activity, which is the context for every toast and loading dialog,
 * and it keeps per-instance paging and listener state, so screens should not share an instance.
 */
public class ImpressionManager {
    /**
     * This holds the cache key of the latest getImpression call. The success callback uses the
     * key that was current when its request was made.
     */
    String key = null;
    /**
     * Used as the context for ToastUtil, LoadingDialog and resource lookups inside the network
     * callbacks, which run after the calling method has returned.
     */
    private Activity activity;
    private ManagerInterface managerInterface;
    private ManagerInterfaceTop mManagerInterfaceTop;
    /**
     * Next page for getTopicList, starting at 1; it is private and only that method's success
     * handler increments it, so nothing in this class resets it.
     */
    private int page = 1;
    public ImpressionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The Context is cast straight to Activity, so passing an Application or Service context
     * throws ClassCastException here rather than later.
     */
    public ImpressionManager(Context activity) {
        this.activity = (Activity) activity;
    }

    public void setManagerInterface(ImpressionManager.ManagerInterface managerInterface) {
        this.managerInterface = managerInterface;
    }

    public void setManagerInterfaceTop(ImpressionManager.ManagerInterfaceTop managerInterfaceTop) {
        mManagerInterfaceTop = managerInterfaceTop;
    }

    /**
     * 印象
     */
    public void getImpression(boolean isShowDialog, String city_id, String destination_city_id, Broccoli broccoli) {

        // A non-empty destination id takes precedence over the city id, e.g. city "5" with empty
        // destination gives "ImpressionResponse5", while destination "9" gives
        // "ImpressionResponse9" whatever the city is.
        if (StringUtils.isEmpty(destination_city_id)) {
            key = "ImpressionResponse" + city_id;
        } else {
            key = "ImpressionResponse" + destination_city_id;
        }

        Log.e("lu", "key==" + key);
        // Cache hit path: the stored response is delivered synchronously with type 1 before any
        // request is sent, so the screen can render immediately; managerInterface must already be
        // set or this line throws.
        ImpressionResponse mImpressionResponse = (ImpressionResponse) MainMMKV.get().getObject(key);
        if (mImpressionResponse != null) {
            isShowDialog = false;
            managerInterface.onloadData(mImpressionResponse, 1);
        }

        final boolean finalIsShowDialog = isShowDialog;
        // Copied into a final local because the anonymous listener can only capture effectively
        // final locals, and the field may be reassigned by a later call before this response
        // arrives.
        final String requestKey = key;
        String url = APIURL.URL_impression();
        ImpressionRequest mImpressionRequest = new ImpressionRequest();

        // Sends exactly one of the two ids, using the same precedence as the cache key above, so
        // the cached entry and the server answer describe the same place.
        if (destination_city_id == null || destination_city_id.length() == 0) {
            mImpressionRequest.setCity_id(city_id);
        } else {
            mImpressionRequest.setDestination_city_id(destination_city_id);
        }


        // The empty braces create an anonymous subclass, which keeps ImpressionResponse as a
        // generic superclass argument readable by reflection; a plain instantiation would lose it
        // to type erasure.
        JsonAbsRequest<ImpressionResponse> mJsonAbsRequest = new JsonAbsRequest<ImpressionResponse>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<ImpressionResponse>() {
            @Override
            public void onStart(AbstractRequest<ImpressionResponse> request) {
                super.onStart(request);

            }


            @Override
            public void onSuccess(ImpressionResponse impressionResponse, Response<ImpressionResponse> response) {
                super.onSuccess(impressionResponse, response);
                // Only errorCode "1" counts as success; any other code, and any HTTP failure,
                // leaves both the cache and the screen untouched.
                if (impressionResponse.getErrorCode().equals("1")) {


                    // The fresh response always replaces the cache, but the listener is notified
                    // only when nothing was cached at call time. First visit: no cache, so the
                    // network result is shown and saved. Later visits: the cached copy is shown at
                    // once and the network result only updates the cache for next time.
                    MainMMKV.get().saveObject(requestKey, impressionResponse);
                    if (mImpressionResponse == null) {
                        managerInterface.onloadData(impressionResponse, 1);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, Response<ImpressionResponse> response) {
                super.onFailure(e, response);
            }


        });
        // Returns immediately; every listener method above runs later, once the request completes.
        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }

    public void submit(final DialogInitiateTopic dialog, String audio_name, String city_id) {

        // Rejects an empty name with a toast before any request is made; audio_name must not be
        // null, since length() is called on it.
        if (audio_name.length() == 0) {
            ToastUtil.showLongToast(activity, R.string.str_null);
            return;
        }
        String url = APIURL.URL_topic_add();
        ImpressionRequest mImpressionRequest = new ImpressionRequest(city_id, audio_name);
        JsonAbsRequest<topic_addResponse> mJsonAbsRequest = new JsonAbsRequest<topic_addResponse>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<topic_addResponse>() {
            @Override
            public void onStart(AbstractRequest<topic_addResponse> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in both onSuccess and onFailure, so
                // every outcome of the request dismisses it.
                LoadingDialog.DShow(activity);
            }

            @Override
            public void onSuccess(topic_addResponse topic_addResponse, Response<topic_addResponse> response) {
                super.onSuccess(topic_addResponse, response);
                LoadingDialog.DDismiss();
                // The status for this call is nested under result.topic_add rather than at the top
                // level as in getImpression.
                if (topic_addResponse.getResult().getTopic_add().getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, StringUtils.getString(R.string.str_submit_success));
                    dialog.dismiss();
                    // On success the caller's dialog is closed and a WALLET_HT_SUCCESS event is
                    // posted; setLikes and opic_reply post the same id, so a subscriber cannot
                    // tell from the id alone which action succeeded.
                    EventBus.getDefault().post(new MessageEvent(EventIds.App.WALLET_HT_SUCCESS));
                } else {
                    // Shows the server's own error message, so the dialog stays open for the user
                    // to retry.
                    ToastUtil.showLongToast(activity, topic_addResponse.getResult().getTopic_add().getErrorMsg());
                }


            }

            @Override
            public void onFailure(HttpException e, Response<topic_addResponse> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.str_failure_submit));
            }
        });
        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }

    public void getTopicList(String city_id) {
        String url = APIURL.URL_topic_list();
        ImpressionRequest mImpressionRequest = new ImpressionRequest();
        mImpressionRequest.setCity_id(city_id);
        // Requests the page held in the field with a fixed size of 20. Example: the first call
        // asks for page 1 and on success moves the field to 2, so the next call asks for page 2; a
        // failed or non-"1" response leaves the field unchanged, so the same page is requested
        // again.
        mImpressionRequest.setPage(page);
        mImpressionRequest.setPage_size(20);
        JsonAbsRequest<Topic> mJsonAbsRequest = new JsonAbsRequest<Topic>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<Topic>() {
            @Override
            public void onStart(AbstractRequest<Topic> request) {
                super.onStart(request);
                LoadingDialog.DShow(activity);
            }

            @Override
            public void onSuccess(Topic topic, Response<Topic> response) {
                super.onSuccess(topic, response);
                LoadingDialog.DDismiss();
                if (topic.getErrorCode().equals("1")) {
                    page++;
                    // mManagerInterfaceTop must be registered through setManagerInterfaceTop
                    // before this method is called.
                    mManagerInterfaceTop.onloadTopicLIstData(topic);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<Topic> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }

    public void getTopic_detail(String topic_id) {
        String url = APIURL.URL_topic_detail();
        ImpressionRequest mImpressionRequest = new ImpressionRequest();
        // The topic id is sent in the request's city_id field; the same ImpressionRequest bean is
        // reused and no separate topic id setter is called.
        mImpressionRequest.setCity_id(topic_id);

        JsonAbsRequest<Topic> mJsonAbsRequest = new JsonAbsRequest<Topic>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<Topic>() {
            @Override
            public void onStart(AbstractRequest<Topic> request) {
                super.onStart(request);
                LoadingDialog.DShow(activity);
            }

            @Override
            public void onSuccess(Topic topic, Response<Topic> response) {
                super.onSuccess(topic, response);
                LoadingDialog.DDismiss();
                if (topic.getErrorCode().equals("1")) {
                    // Delivers to the same callback as getTopicList, so the listener receives list
                    // pages and single-topic details through one method, and this path does not
                    // advance page.
                    mManagerInterfaceTop.onloadTopicLIstData(topic);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<Topic> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }

    public void setLikes(String comment_id) {
        String url = APIURL.URL_upvote();
        // The comment id is passed through the single-argument setLikesRequest constructor.
        setLikesRequest mImpressionRequest = new setLikesRequest(comment_id);
        JsonAbsRequest<setLikesResponse> mJsonAbsRequest = new JsonAbsRequest<setLikesResponse>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<setLikesResponse>() {
            @Override
            public void onStart(AbstractRequest<setLikesResponse> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(setLikesResponse impressionResponse, Response<setLikesResponse> response) {
                super.onSuccess(impressionResponse, response);
                // Success posts the shared WALLET_HT_SUCCESS event; a non-"1" code shows the
                // server message; an HTTP failure shows nothing.
                if (impressionResponse.getResult().getUpvote().getErrorCode().equals("1")) {
                    EventBus.getDefault().post(new MessageEvent(EventIds.App.WALLET_HT_SUCCESS));
                } else {
                    ToastUtil.showLongToast(activity, impressionResponse.getResult().getUpvote().getErrorMsg());
                }


            }

            @Override
            public void onFailure(HttpException e, Response<setLikesResponse> response) {
                super.onFailure(e, response);

            }
        });

        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }

    public void opic_reply(topicReplyEventBean mEventBean) {
        Log.e("lu", "mEventBean====" + mEventBean.getFilePath());
        // The event's city id is overwritten with the stored location city before the request bean
        // is built from it, so any city id the caller put on the event is not sent.
        mEventBean.setCity_id(SharedPreference.getLocationCityId());
        String url = APIURL.URL_topic_reply();
        setLikesRequest mImpressionRequest = new setLikesRequest(mEventBean.getTopic_id(), mEventBean.getAudio_time(), mEventBean.getCity_id());
        // The reply is sent as a multipart form, not a JSON body: the token and the request bean
        // serialized by Gson go as text parts, and the recording goes as a file part named audio.
        MultipartBody multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("accessToken", EncryptionManager.getAccessToken(), "utf-8", null));
        multipartBody.addPart(new StringPart("param", new Gson().toJson(mImpressionRequest), "utf-8", null));
        // The file at getFilePath is read when the body is sent, which happens after this method
        // returns, so the file must still exist then.
        multipartBody.addPart(new FilePart("audio", new File(mEventBean.getFilePath()), "audio/*"));

        JsonAbsRequest<topic_replyResponse> mJsonAbsRequest = new JsonAbsRequest<topic_replyResponse>(url) {
        };
        mJsonAbsRequest.setMethod(HttpMethods.Post).setHttpBody(multipartBody);
        mJsonAbsRequest.setHttpListener(new HttpListener<topic_replyResponse>() {
            @Override
            public void onStart(AbstractRequest<topic_replyResponse> request) {
                super.onStart(request);
                LoadingDialog.DShow(activity);
            }

            @Override
            public void onSuccess(topic_replyResponse impressionResponse, Response<topic_replyResponse> response) {
                super.onSuccess(impressionResponse, response);
                LoadingDialog.DDismiss();
                // Status is nested under result.topic_reply; success posts the shared event and
                // toasts, otherwise the server message is toasted.
                if (impressionResponse.getResult().getTopic_reply().getErrorCode().equals("1")) {

                    EventBus.getDefault().post(new MessageEvent(EventIds.App.WALLET_HT_SUCCESS));
                    ToastUtil.showLongToast(activity, activity.getResources().getString(R.string.str_submit_success));

                } else {

                    ToastUtil.showLongToast(activity, impressionResponse.getResult().getTopic_reply().getErrorMsg());
                }

            }

            @Override
            public void onFailure(HttpException e, Response<topic_replyResponse> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
            }
        });

        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);

    }


    public void upvote_cnt(String comment_id) {

        String url = APIURL.URL_upvote_cnt();

        // Uses the no-argument constructor and sets only comment_id, unlike setLikes which passes
        // the id through the constructor.
        setLikesRequest mImpressionRequest = new setLikesRequest();
        mImpressionRequest.setComment_id(comment_id);


        JsonAbsRequest<setLikesResponse> mJsonAbsRequest = new JsonAbsRequest<setLikesResponse>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<setLikesResponse>() {
            @Override
            public void onStart(AbstractRequest<setLikesResponse> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(setLikesResponse impressionResponse, Response<setLikesResponse> response) {
                super.onSuccess(impressionResponse, response);
                // Only a non-"1" code has a visible effect, a toast with the server message; a
                // successful count is not passed to any listener.
                if (!impressionResponse.getResult().getUpvote_cnt().getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, impressionResponse.getResult().getUpvote_cnt().getErrorMsg());
                }
            }


            @Override
            public void onFailure(HttpException e, Response<setLikesResponse> response) {
                super.onFailure(e, response);

            }
        });

        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }

    /**
     * Both the cache path and the network path of getImpression pass type 1.
     */
    public interface ManagerInterface {
        void onloadData(ImpressionResponse mImpressionResponse, int type);

    }

    public interface ManagerInterfaceTop {
        void onloadTopicLIstData(Topic topic);
    }

    public void setiCommentReply(ICommentReply iCommentReply) {
        this.iCommentReply = iCommentReply;
    }

    /**
     * Must be set through setiCommentReply before replyComment is called, since its success
     * handler calls this field directly.
     */
    ICommentReply iCommentReply;

    public interface ICommentReply {
        public void onSuccess(BaseResponseBean baseResponseBean);
    }

    /**
     * 回复评论
     *
     * @param comment_id 评论id
     * @param content    评论内容
     */
    public void replyComment(String comment_id, String content) {
        // replyComment is the only method here that checks connectivity first; offline it toasts
        // and returns without creating a request.
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        BaseRequestBean mPlaceRequestBeans = new BaseRequestBean();
        // The id and text travel in the query string while the body bean stays empty; Uri.encode
        // escapes reserved characters, e.g. content "a b&c" becomes "a%20b%26c", so an ampersand
        // in the text cannot split the parameters.
        String url = APIURL.COMMENT_REPLY() + "?comment_id=" + Uri.encode(comment_id) + "&content=" + Uri.encode(content);
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(url, mPlaceRequestBeans) {
        };
        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean errorResponseBean, Response<BaseResponseBean> response) {
                super.onSuccess(errorResponseBean, response);
                // The raw response is forwarded whatever its error code, so the listener must
                // check the code itself; HTTP failures do not reach it.
                iCommentReply.onSuccess(errorResponseBean);
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);


    }

    /**
     * Receives destination_index results; public and also settable through the setter below.
     */
    public ManagerInterfacedestination_index manager;

    public void setManagerInterfacedestination_index(ManagerInterfacedestination_index managerInterfacedestination_index) {
        this.manager = managerInterfacedestination_index;
    }

    /**
     * 获取目的地的消息
     *
     * @param city_id
     */
    public void destination_index(String city_id, int page) {

        // Unlike getTopicList, the page comes from the caller, so the caller owns the paging; page
        // size is fixed at 20.
        message_listBean mPlaceRequestBeans = new message_listBean();
        mPlaceRequestBeans.setCity_id(city_id);
        mPlaceRequestBeans.setPage(page);
        mPlaceRequestBeans.setPage_size(20);


        JsonAbsRequest<DestinationIndexBean> request = new JsonAbsRequest<DestinationIndexBean>(APIURL.URL_destination_index(), mPlaceRequestBeans) {
        };
        request.setHttpListener(new HttpListener<DestinationIndexBean>() {
            @Override
            public void onStart(AbstractRequest<DestinationIndexBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(DestinationIndexBean errorResponseBean, Response<DestinationIndexBean> response) {
                super.onSuccess(errorResponseBean, response);
                // Forwards the response unchecked; manager must be set beforehand, and an HTTP
                // failure produces no callback.
                manager.onSuccess(errorResponseBean);
            }

            @Override
            public void onFailure(HttpException e, Response<DestinationIndexBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);


    }

    public ManagerInterface_destination_comment mManagerInterface_destination_comment;

    public void setManagerInterface_destination_comment(ManagerInterface_destination_comment managerInterfacedestination_index) {
        this.mManagerInterface_destination_comment = managerInterfacedestination_index;
    }

    public void destination_comment(String city_id, String id, int page) {
        message_listBean mPlaceRequestBeans = new message_listBean();
        mPlaceRequestBeans.setId(id);
        // reply_list is requested only for pages after the first, e.g. page 1 omits includes and
        // page 2 sends includes "reply_list".
        if (page > 1) {
            mPlaceRequestBeans.setIncludes("reply_list");
        }

        mPlaceRequestBeans.setCity_id(city_id);
        mPlaceRequestBeans.setPage(page);
        mPlaceRequestBeans.setPage_size(20);

        JsonAbsRequest<DestinationCommentBean> request = new JsonAbsRequest<DestinationCommentBean>(APIURL.URL_destination_comment(), mPlaceRequestBeans) {
        };
        request.setHttpListener(new HttpListener<DestinationCommentBean>() {
            @Override
            public void onStart(AbstractRequest<DestinationCommentBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(DestinationCommentBean errorResponseBean, Response<DestinationCommentBean> response) {
                super.onSuccess(errorResponseBean, response);
                // Forwards the response unchecked, and only on success; the listener must be set
                // before the call.
                mManagerInterface_destination_comment.onSuccess(errorResponseBean);
            }

            @Override
            public void onFailure(HttpException e, Response<DestinationCommentBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);


    }


    public ManagerInterface_AllMyComment mManagerInterface_AllMyComment;

    public void setManagerInterface_AllMyComment(ManagerInterface_AllMyComment managerInterfacedestination_index) {
        this.mManagerInterface_AllMyComment = managerInterfacedestination_index;
    }

    // listType 1 全部的消息，其他为自己的消息
    // type 为 "0" 时不按类型筛选
    public void AllMyComment(String city_id, String type, int page, int listType, boolean showLoad) {


        String url = APIURL.URL_my_comment();
        // The endpoint depends only on listType: 1 selects URL_all_index, and every other value
        // keeps URL_my_comment.
        if (listType == 1) {
            url = APIURL.URL_all_index();
        }
        message_listBean mPlaceRequestBeans = new message_listBean();
        // type must be non-null because equals is called on it; any value other than "0" is sent
        // unchanged.
        if (!type.equals("0")) {
            mPlaceRequestBeans.setType(type);
        }

        mPlaceRequestBeans.setCity_id(city_id);
        mPlaceRequestBeans.setPage(page);
        mPlaceRequestBeans.setPage_size(20);


        JsonAbsRequest<AllMyCommentBean> request = new JsonAbsRequest<AllMyCommentBean>(url, mPlaceRequestBeans) {
        };
        request.setHttpListener(new HttpListener<AllMyCommentBean>() {
            @Override
            public void onStart(AbstractRequest<AllMyCommentBean> request) {
                super.onStart(request);
                // showLoad is read inside the listener, which Java allows because the parameter is
                // never reassigned.
                if (showLoad) {
                    LoadingDialog.DShow(activity);
                }

            }

            @Override
            public void onSuccess(AllMyCommentBean errorResponseBean, Response<AllMyCommentBean> response) {
                super.onSuccess(errorResponseBean, response);
                // A non-"1" code toasts the server message and stops. If getErrorCode returns
                // null, equals throws, the catch logs it, and execution falls through to deliver
                // the response to the listener anyway.
                try {
                    if (!errorResponseBean.getErrorCode().equals("1")) {
                        ToastUtil.showLongToast(activity, errorResponseBean.getErrorMsg());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // mManagerInterface_AllMyComment must be registered before the call, since it is
                // invoked here directly.
                mManagerInterface_AllMyComment.onSuccess(errorResponseBean);
            }

            @Override
            public void onEnd(Response<AllMyCommentBean> response) {
                super.onEnd(response);
                // onEnd runs after success or failure, so the dialog is always dismissed here;
                // DDismiss is called even when showLoad was false and no dialog was shown.
                LoadingDialog.DDismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<AllMyCommentBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);


    }

    /**
     * Sends the comment id in comment_id together with the caller's type. The response is parsed
     * but nothing beyond the base listener acts on it, so the caller gets no result, toast or
     * event.
     */
    public void setdestination_comment_like(String id, String type) {
        String url = APIURL.URL_destination_comment_like();
        setLikesRequest mImpressionRequest = new setLikesRequest();
        mImpressionRequest.setComment_id(id);
        mImpressionRequest.setType(type);
        JsonAbsRequest<setLikesResponse> mJsonAbsRequest = new JsonAbsRequest<setLikesResponse>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<setLikesResponse>() {
            @Override
            public void onStart(AbstractRequest<setLikesResponse> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(setLikesResponse impressionResponse, Response<setLikesResponse> response) {
                super.onSuccess(impressionResponse, response);
            }

            @Override
            public void onFailure(HttpException e, Response<setLikesResponse> response) {
                super.onFailure(e, response);

            }
        });

        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }



    /**
     * Unlike the like call, the target id goes in the id field, with type and content alongside;
     * the outcome likewise produces no callback, toast or event.
     */
    public void setdestination_comment_reply(String id, String type,String content) {
        String url = APIURL.URL_destination_comment_reply();
        setLikesRequest mImpressionRequest = new setLikesRequest();
        mImpressionRequest.setId(id);
        mImpressionRequest.setType(type);
        mImpressionRequest.setContent(content);
        JsonAbsRequest<setLikesResponse> mJsonAbsRequest = new JsonAbsRequest<setLikesResponse>(url, mImpressionRequest) {
        };
        mJsonAbsRequest.setHttpListener(new HttpListener<setLikesResponse>() {
            @Override
            public void onStart(AbstractRequest<setLikesResponse> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(setLikesResponse impressionResponse, Response<setLikesResponse> response) {
                super.onSuccess(impressionResponse, response);
            }

            @Override
            public void onFailure(HttpException e, Response<setLikesResponse> response) {
                super.onFailure(e, response);

            }
        });

        LiteHttpUtils.getInstance().executeAsync(mJsonAbsRequest);
    }



    /**
     * Implemented by the caller of destination_index; it receives parsed responses without any
     * error code check.
     */
    public interface ManagerInterfacedestination_index {
        void onSuccess(DestinationIndexBean errorResponseBean);
    }

    /**
     * Implemented by the caller of destination_comment, with the same unchecked delivery on HTTP
     * success.
     */
    public interface ManagerInterface_destination_comment {
        void onSuccess(DestinationCommentBean errorResponseBean);
    }

    /**
     * Implemented by the caller of AllMyComment; it is reached only for code "1" or when the code
     * check throws.
     */
    public interface ManagerInterface_AllMyComment {
        void onSuccess(AllMyCommentBean errorResponseBean);
    }
}
