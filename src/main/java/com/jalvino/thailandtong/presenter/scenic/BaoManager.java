/*
 * Sends JSON requests to the app's server for Bao and painting lists, details, painting types,
 * comments and likes. Each request goes out asynchronously through the shared LiteHttpUtils
 * instance. Each public call builds a request bean, wraps it in a JsonAbsRequest for an APIURL
 * endpoint, attaches an anonymous HttpListener and returns at once. Results arrive later through
 * whichever callback field the caller registered with the matching setter, so a callback must be
 * set before the call whose result it needs. Comment and like actions also post an SYrefresh
 * MessageEvent on the default EventBus for any subscribers. Apart from the callbacks, the only
 * mutable state is the paging cursor used by getPaintingList_byType.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.BaoListRequest;
import com.jalvino.thailandtong.model.bean.request.painting_commentRequest;
import com.jalvino.thailandtong.model.bean.request.setLikesRequest;
import com.jalvino.thailandtong.model.bean.response.BaoBeanListResponse;
import com.jalvino.thailandtong.model.bean.response.BaoDetailResponse;
import com.jalvino.thailandtong.model.bean.response.BaoListResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.setLikesResponse;
import com.jalvino.thailandtong.model.bean.response.PaintingListResponse;
import com.jalvino.thailandtong.model.bean.response.PaintingTypeResponse;
import com.jalvino.thailandtong.view.widget.customdialog.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import de.greenrobot.event.EventBus;

/**
 * One instance holds one callback per result kind, so two screens sharing an instance overwrite
 * each other's callbacks through the setters.
 */
public class BaoManager {
    /**
     * Receives results from both getBaoList_byMonth and getPaintingList_byMonth, because both
     * parse into BaoListResponse; a receiver cannot tell from the callback which of the two
     * answered.
     */
    IBaoList iBaoList;
    IPaintingList iPaintingList;
    /**
     * Shared by getBaoList_byDate and getPaintingList_byDate; the date handed back in onSuccess
     * lets a receiver match a result to its request.
     */
    IBaoBeanList iBaoBeanList;
    /**
     * Shared by DrawTalkComment_upvote_cnt and Treasure_upvote_cnt and set through
     * setiDrawTalkComment_upvote_cnt; both dereference it on success and on failure, so it must be
     * set before either is called.
     */
    private BaseListener addListener;
    /**
     * Callback for getURL_DrawTalkComment_index; its onStart and onError are called directly, so
     * it must be registered before that request starts.
     */
    private BaseListener mManagerInterfacepainting_comment;
    /**
     * Callback for the method of the same name; its onStart and onError are called directly, so it
     * must be set through setSendPL before a comment is posted.
     */
    private BaseListener sendPL;
    /**
     * Callback for repDz; onError is called directly, while success is forwarded only when this
     * field is set.
     */
    private BaseListener repDz;
    /**
     * Receives painting details from getPaintingDetail and getPaintingDetailByDate, while
     * iBaoDetail2 receives results from getBaoDetail and getBaoDetailByDate, even though both
     * share the same interface and response type.
     */
    IBaoDetail iBaoDetail;
    IBaoDetail iBaoDetail2;
    IPaintingType iPaintingType;
    /**
     * Next page number sent by getPaintingList_byType; it starts at 1, advances after each
     * successful response, and callers restart paging through setPage_fromme.
     */
    private int page_fromme=1;
    /**
     * Fixed number of items requested per page by getPaintingList_byType.
     */
    private int page_size=20;
    /**
     * Host passed to LoadingDialog.DShow; this reference is kept for the manager's whole life.
     */
    Activity activity;
    public BaoManager(Activity activity){
        this.activity=activity;
    }
    /**
     * 根据月份获取宝贝列表
     * @param date
     */
    public void getBaoList_byMonth(String date) {
        String URL = APIURL.URL_BAO_LIST();
        BaoListRequest mBaoRequest=new BaoListRequest();
        mBaoRequest.setDate(date);
        // The trailing {} creates an anonymous subclass, which keeps BaoListResponse in the
        // class's generic signature, where reflection can read the target type at runtime.
        AbstractRequest<BaoListResponse> request = new JsonAbsRequest<BaoListResponse>( URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<BaoListResponse>() {
            @Override
            public void onSuccess(BaoListResponse obj, Response<BaoListResponse> res) {
                super.onSuccess(obj, res);
                // Only success reaches iBaoList; no loading dialog is shown for this request, and
                // a failure ends at the library's default handling without any callback hearing of
                // it.
                if(iBaoList!=null) {
                    iBaoList.onSuccess(obj);
                }
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoListResponse> r) {
                super.onFailure(e, r);
            }

            public void onEnd(Response<BaoListResponse> r) {
                super.onEnd(r);
            }
        });
        // Returns immediately; the listener above runs when the request completes.
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    /**
     * 根据月份获取作品列表
     * @param date
     */
    public void getPaintingList_byMonth(String date, final boolean loading) {
        // Uses the same BaoListRequest bean and BaoListResponse type as getBaoList_byMonth and
        // differs only in endpoint and the optional loading dialog.
        String URL = APIURL.URL_PAINTING_LIST();
        BaoListRequest mBaoRequest=new BaoListRequest();
        mBaoRequest.setDate(date);
        AbstractRequest<BaoListResponse> request = new JsonAbsRequest<BaoListResponse>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<BaoListResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaoListResponse obj, Response<BaoListResponse> res) {
                super.onSuccess(obj, res);
                if(iBaoList!=null)
                iBaoList.onSuccess(obj);
            }

            public void onStart(AbstractRequest<BaoListResponse> r) {
                super.onStart(r);
                // loading is declared final so the anonymous listener can read it; with false the
                // request runs without a dialog.
                if(loading) {
                    LoadingDialog.DShow(activity);
                }
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoListResponse> r) {
                super.onFailure(e, r);
            }

            public void onEnd(Response<BaoListResponse> r) {
                super.onEnd(r);
                // Dismissing in onEnd rather than in onSuccess ties the dialog shown in onStart to
                // the end of the request, not only to success; this dismiss runs even when loading
                // was false.
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * 根据作品类型获取类型作品
     * @param type 作品类型
     * @param type_id 类型ID
     * @param loading 是否显示加载框
     */
    public void getPaintingList_byType(String type, String type_id, final boolean loading) {
        String URL = APIURL.URL_PAINTING_LIST_BY_TYPE();
        BaoListRequest mBaoRequest=new BaoListRequest();
        mBaoRequest.setType(type);
        mBaoRequest.setType_id(type_id);
        // page_fromme is read while the request is built, but it only advances in onSuccess, so
        // two calls made before the first reply both request the same page. Example: the first
        // call sends page 1, its success sets page_fromme to 2, and the next call sends page 2.
        mBaoRequest.setPage(page_fromme);
        mBaoRequest.setPage_size(page_size);
        AbstractRequest<PaintingListResponse> request = new JsonAbsRequest<PaintingListResponse>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<PaintingListResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(PaintingListResponse obj, Response<PaintingListResponse> res) {
                super.onSuccess(obj, res);
                // Advancing before the callback runs means getPage_fromme already returns the next
                // page inside iPaintingList.onSuccess; a failed request leaves the cursor
                // unchanged, so the next call asks for the same page again.
                page_fromme++;
                if(iPaintingList!=null)
                    iPaintingList.onSuccess(obj);
            }

            public void onStart(AbstractRequest<PaintingListResponse> r) {
                super.onStart(r);
                if(loading) {
                    LoadingDialog.DShow(activity);
                }
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<PaintingListResponse> r) {
                super.onFailure(e, r);
            }

            public void onEnd(Response<PaintingListResponse> r) {
                super.onEnd(r);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    /**
     * 根据日期获取宝贝详情列表
     * @param requestDate 请求接口的日期
     * @param date 请求成功后返回去的日期，主要用来标记是根据日期还是月份请求的数据
     * @param type 类型
     */
    public void getBaoList_byDate(final String date, String type, String requestDate) {
        // The final date parameter is captured by the listener and handed back unchanged with the
        // result; only requestDate and type are sent to the server.
        String URL = APIURL.URL_BAO_LIST_BY_DATE();
        BaoListRequest mBaoRequest=new BaoListRequest();
        mBaoRequest.setDate(requestDate);
        mBaoRequest.setType(type);
        AbstractRequest<BaoBeanListResponse> request = new JsonAbsRequest<BaoBeanListResponse>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<BaoBeanListResponse>() {
            @Override
            public void onStart(AbstractRequest<BaoBeanListResponse> r) {
                super.onStart(r);
                // Only this request notifies iBaoBeanList.onStart; getPaintingList_byDate skips
                // it, so a receiver must not rely on onStart preceding every onSuccess.
                if(iBaoBeanList!=null)
                    iBaoBeanList.onStart();
            }

            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaoBeanListResponse obj, Response<BaoBeanListResponse> res) {
                super.onSuccess(obj, res);
                if(iBaoBeanList!=null)
                    iBaoBeanList.onSuccess(obj,date);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoBeanListResponse> r) {
                super.onFailure(e, r);
            }

            public void onEnd(Response<BaoBeanListResponse> r) {
                super.onEnd(r);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    /**
     * 根据日期获取作品详情列表
     * @param requestDate 请求接口的日期
     * @param date 请求成功后返回去的日期，主要用来标记是根据日期还是月份请求的数据
     * @param type 类型
     */
    public void getPaintingList_byDate(final String date, String type, String requestDate) {
        // Same request shape and response type as getBaoList_byDate, sent to the painting
        // endpoint, and it reports to the same iBaoBeanList callback.
        String URL = APIURL.URL_PAINTING_LIST_BY_DATE();
        BaoListRequest mBaoRequest=new BaoListRequest();
        mBaoRequest.setDate(requestDate);
        mBaoRequest.setType(type);
        AbstractRequest<BaoBeanListResponse> request = new JsonAbsRequest<BaoBeanListResponse>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<BaoBeanListResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaoBeanListResponse obj, Response<BaoBeanListResponse> res) {
                super.onSuccess(obj, res);
                if(iBaoBeanList!=null)
                iBaoBeanList.onSuccess(obj,date);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoBeanListResponse> r) {
                super.onFailure(e, r);
            }

            public void onEnd(Response<BaoBeanListResponse> r) {
                super.onEnd(r);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Registers the one listener used by both DrawTalkComment_upvote_cnt and Treasure_upvote_cnt.
     */
    public void setiDrawTalkComment_upvote_cnt(BaseListener addListener) {
        this.addListener=addListener;
    }
    public void DrawTalkComment_upvote_cnt(final String comment_id) {
        // Sends the id in a setLikesRequest to the DrawTalk collect endpoint; comment_id is final
        // but is read only while the request is built.
        String URL = APIURL.URL_DrawTalk_collect();
        setLikesRequest mBaoRequest=new setLikesRequest();
        mBaoRequest.setId(comment_id);
        AbstractRequest<setLikesResponse> request = new JsonAbsRequest<setLikesResponse>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<setLikesResponse>() {
            @Override
            public void onStart(AbstractRequest<setLikesResponse> r) {
                super.onStart(r);
            }

            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(setLikesResponse obj, Response<setLikesResponse> res) {
                super.onSuccess(obj, res);
                // The SYrefresh event is posted before addListener is told, so EventBus
                // subscribers may react first.
                EventBus.getDefault().post(new MessageEvent(EventIds.App.SYrefresh));
                addListener.onSuccess(obj);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<setLikesResponse> r) {
                super.onFailure(e, r);
                // Reports the failure through the Response's string form, unlike the comment and
                // repDz methods, which pass the exception's text.
                addListener.onError(r.toString());
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void Treasure_upvote_cnt(final String comment_id) {
        // Same flow as DrawTalkComment_upvote_cnt but against the treasure collect endpoint and
        // reporting to the same addListener, so a receiver cannot tell which of the two answered.
        String URL = APIURL.URL_TREASURE_COLLECT();
        setLikesRequest mBaoRequest=new setLikesRequest();
        mBaoRequest.setId(comment_id);
        AbstractRequest<setLikesResponse> request = new JsonAbsRequest<setLikesResponse>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<setLikesResponse>() {
            @Override
            public void onStart(AbstractRequest<setLikesResponse> r) {
                super.onStart(r);
            }

            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(setLikesResponse obj, Response<setLikesResponse> res) {
                super.onSuccess(obj, res);
                EventBus.getDefault().post(new MessageEvent(EventIds.App.SYrefresh));
                addListener.onSuccess(obj);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<setLikesResponse> r) {
                super.onFailure(e, r);
                addListener.onError(r.toString());
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    public void setiBaoList(IBaoList iBaoList) {
        this.iBaoList = iBaoList;
    }

    public void setiBaoBeanList(IBaoBeanList iBaoBeanList) {
        this.iBaoBeanList = iBaoBeanList;
    }
    //===================获取评论
    public void getURL_DrawTalkComment_index(String objId, int page) {
        // Fetches one page of comments for objId; page is sent exactly as given and does not use
        // the page_fromme cursor, so the caller tracks its own paging.
        String URL = APIURL.URL_DrawTalkComment_index();
        setLikesRequest mBaoRequest=new setLikesRequest();
        mBaoRequest.setId(objId);
        mBaoRequest.setPage(page);
        // The reply is parsed into painting_commentRequest, and that object is what the callback's
        // onSuccess receives.
        AbstractRequest<painting_commentRequest> request = new JsonAbsRequest<painting_commentRequest>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<painting_commentRequest>() {
            @Override
            public void onStart(AbstractRequest<painting_commentRequest> r) {
                super.onStart(r);
                // Called without a null check, so the callback must already be registered; only
                // onSuccess below checks for null.
                mManagerInterfacepainting_comment.onStart();
            }

            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(painting_commentRequest obj, Response<painting_commentRequest> res) {
                super.onSuccess(obj, res);
                if(mManagerInterfacepainting_comment!=null) {
                    mManagerInterfacepainting_comment.onSuccess(obj);
                }
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<painting_commentRequest> r) {
                super.onFailure(e, r);
                mManagerInterfacepainting_comment.onError(e.toString());
            }

            public void onEnd(Response<painting_commentRequest> r) {
                super.onEnd(r);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setManagerInterfacepainting_comment(BaseListener mManagerInterfacepainting_comment) {
        this.mManagerInterfacepainting_comment = mManagerInterfacepainting_comment;
    }

    /**
     *发表评论
     */
    public void sendPL(String objId, String objTypeId, String content){
        // Validation runs before anything is sent: content that StringUtils.isEmpty rejects, or
        // content longer than 140 characters, shows a toast and returns without touching the
        // sendPL callback. Example: 140 characters are accepted and 141 are rejected.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showLongToast("评论不能为空");
            return;
        }
        // length() counts UTF-16 code units, so a character outside the Basic Multilingual Plane
        // counts as two toward the 140 limit.
        if(content.length()>140){
            ToastUtil.showLongToast("评论字数不能大于140");
            return;
        }
        String URL = APIURL.URL_ADD_FM_COMMENT();
        setLikesRequest mBaoRequest=new setLikesRequest();
        mBaoRequest.setObj_id(objId);
        // objTypeId selects obj_type_id: null or empty sends "10" and anything else sends "5"; in
        // both cases objTypeId itself still goes out as reply_comment_id.
        if(objTypeId==null||objTypeId.length()==0){
            mBaoRequest.setObj_type_id("10");
        }else {
            mBaoRequest.setObj_type_id("5");
        }
        mBaoRequest.setReply_comment_id(objTypeId);
        mBaoRequest.setContent(content);
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onStart(AbstractRequest<BaseResponseBean> r) {
                super.onStart(r);
                // Called without a null check, so setSendPL must have been called before this
                // request starts.
                sendPL.onStart();
            }

            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaseResponseBean obj, Response<BaseResponseBean> res) {
                super.onSuccess(obj, res);
                // SYrefresh is posted only when a callback is registered, and before that callback
                // runs.
                if(sendPL!=null) {
                    EventBus.getDefault().post(new MessageEvent(EventIds.App.SYrefresh));
                    sendPL.onSuccess(obj);
                }
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaseResponseBean> r) {
                super.onFailure(e, r);
                sendPL.onError(e.toString());
            }

            public void onEnd(Response<BaseResponseBean> r) {
                super.onEnd(r);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    public void setSendPL(BaseListener sendPL) {
        this.sendPL = sendPL;
    }

    /**
     * 点赞
     * @param obj_id 	评论ID
     * @param obj_type_id		操作类型
     * @param type_id        作品类型
     */
    public void repDz(String obj_id, String obj_type_id, String type_id) {
        // Unlike sendPL, obj_type_id comes straight from the caller instead of being derived, and
        // type_id is also sent.
        String URL = APIURL.URL_DrawTalkComment_upvote_cnt();
        setLikesRequest mBaoRequest=new setLikesRequest();
        mBaoRequest.setObj_id(obj_id);
        mBaoRequest.setObj_type_id(obj_type_id);
        mBaoRequest.setType_id(type_id);
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(URL, mBaoRequest) {};
        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaseResponseBean obj, Response<BaseResponseBean> res) {
                super.onSuccess(obj, res);
                // As in sendPL, SYrefresh is posted only when the repDz callback is registered,
                // and before that callback runs.
                if(repDz!=null){
                    EventBus.getDefault().post(new MessageEvent(EventIds.App.SYrefresh));

                    repDz.onSuccess(obj);
                }
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaseResponseBean> r) {
                super.onFailure(e, r);
                // Failure is reported with the exception's text.
                repDz.onError(e.toString());
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    public void setrepDz(BaseListener reDz) {
        this.repDz = reDz;
    }

    /**
     * 获取详情
     */
    public void getPaintingDetail(String id) {
        // The id travels in the query string appended to the endpoint URL, while the JSON body is
        // a bare BaseRequestBean.
        String URL = APIURL.URL_DrawTalk_detail()+"?id="+id;
        BaseRequestBean mBaseRequestBean=new BaseRequestBean();
        AbstractRequest<BaoDetailResponse> request = new JsonAbsRequest<BaoDetailResponse>(URL, mBaseRequestBean) {};
        request.setHttpListener(new HttpListener<BaoDetailResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaoDetailResponse obj, Response<BaoDetailResponse> res) {
                super.onSuccess(obj, res);
                if(iBaoDetail!=null) {
                    // Painting details always go to iBaoDetail and never to iBaoDetail2.
                    iBaoDetail.onSuccess(obj);
                }
            }

            @Override
            public void onStart(AbstractRequest<BaoDetailResponse> r) {
                super.onStart(r);
                // Unlike the list requests, every detail request shows the loading dialog; there
                // is no flag to suppress it, and onEnd closes it.
                LoadingDialog.DShow(activity);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoDetailResponse> r) {
                super.onFailure(e, r);
            }


            public void onEnd(Response<BaoDetailResponse> r) {
                super.onEnd(r);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    /**
     * 获取详情
     */
    public void getPaintingDetailByDate(String date) {
        // Same flow as getPaintingDetail but selects the detail by date in the query string
        // instead of by id; results reach the same iBaoDetail.
        String URL = APIURL.URL_DrawTalk_detail()+"?date="+date;
        BaseRequestBean mBaseRequestBean=new BaseRequestBean();
        AbstractRequest<BaoDetailResponse> request = new JsonAbsRequest<BaoDetailResponse>(URL, mBaseRequestBean) {};
        request.setHttpListener(new HttpListener<BaoDetailResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaoDetailResponse obj, Response<BaoDetailResponse> res) {
                super.onSuccess(obj, res);
                if(iBaoDetail!=null) {
                    iBaoDetail.onSuccess(obj);
                }
            }

            @Override
            public void onStart(AbstractRequest<BaoDetailResponse> r) {
                super.onStart(r);
                LoadingDialog.DShow(activity);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoDetailResponse> r) {
                super.onFailure(e, r);
            }


            public void onEnd(Response<BaoDetailResponse> r) {
                super.onEnd(r);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

        /**
         * 获取详情
         */
    public void getBaoDetail(String id) {
        // Detail by id from the treasure detail endpoint; the result goes to iBaoDetail2, so a
        // screen showing both detail kinds can keep separate receivers.
        String URL = APIURL.URL_Treasure_detail()+"?id="+id;
        BaseRequestBean mBaseRequestBean=new BaseRequestBean();
        AbstractRequest<BaoDetailResponse> request = new JsonAbsRequest<BaoDetailResponse>(URL, mBaseRequestBean) {};
        request.setHttpListener(new HttpListener<BaoDetailResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaoDetailResponse obj, Response<BaoDetailResponse> res) {
                super.onSuccess(obj, res);
                if(iBaoDetail2!=null) {
                    iBaoDetail2.onSuccess(obj);
                }
            }

            @Override
            public void onStart(AbstractRequest<BaoDetailResponse> r) {
                super.onStart(r);
                LoadingDialog.DShow(activity);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoDetailResponse> r) {
                super.onFailure(e, r);
            }


            public void onEnd(Response<BaoDetailResponse> r) {
                super.onEnd(r);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * 根据宝贝日期获取宝贝详情
     * @param date
     */
    public void getBaoDetailByDate(String date) {
        // Detail by date from the treasure detail endpoint, also reported to iBaoDetail2.
        String URL = APIURL.URL_Treasure_detail()+"?date="+date;
        BaseRequestBean mBaseRequestBean=new BaseRequestBean();
        AbstractRequest<BaoDetailResponse> request = new JsonAbsRequest<BaoDetailResponse>(URL, mBaseRequestBean) {};
        request.setHttpListener(new HttpListener<BaoDetailResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(BaoDetailResponse obj, Response<BaoDetailResponse> res) {
                super.onSuccess(obj, res);
                if(iBaoDetail2!=null) {
                    iBaoDetail2.onSuccess(obj);
                }
            }

            @Override
            public void onStart(AbstractRequest<BaoDetailResponse> r) {
                super.onStart(r);
                LoadingDialog.DShow(activity);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<BaoDetailResponse> r) {
                super.onFailure(e, r);
            }


            public void onEnd(Response<BaoDetailResponse> r) {
                super.onEnd(r);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void getPaintingType() {
        // Fetches the painting types with an otherwise empty BaseRequestBean and no loading
        // dialog; only success reaches iPaintingType.
        String URL = APIURL.URL_PAINTING_TYPE();
        BaseRequestBean mBaseRequestBean=new BaseRequestBean();
        AbstractRequest<PaintingTypeResponse> request = new JsonAbsRequest<PaintingTypeResponse>(URL, mBaseRequestBean) {};
        request.setHttpListener(new HttpListener<PaintingTypeResponse>() {
            /**
             * 获取json字符串成功会被调用此方法
             * @param obj    成功时解析完成的JavaBean
             * @param res    成功时获取到的Response，已封装的流
             */
            public void onSuccess(PaintingTypeResponse obj, Response<PaintingTypeResponse> res) {
                super.onSuccess(obj, res);
                if(iPaintingType!=null) {
                    iPaintingType.onSuccess(obj);
                }
            }

            @Override
            public void onStart(AbstractRequest<PaintingTypeResponse> r) {
                super.onStart(r);
            }

            /**
             * 出错时会被调用此方法
             * @param e      出错异常
             * @param r      出错时剩余的Response，未处理的流
             */
            public void onFailure(HttpException e, Response<PaintingTypeResponse> r) {
                super.onFailure(e, r);
            }

            public void onEnd(Response<PaintingTypeResponse> r) {
                super.onEnd(r);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setiBaoDetail(IBaoDetail iBaoDetail) {
        this.iBaoDetail = iBaoDetail;
    }

    public void setiPaintingType(IPaintingType iPaintingType) {
        this.iPaintingType = iPaintingType;
    }

    /**
     * Callback for the two by-date list requests; onStart is fired only by getBaoList_byDate.
     */
    public interface IBaoBeanList{
        void onStart();
        void onSuccess(BaoBeanListResponse mBaoBeanListResponse, String date);
    }
    /**
     * Callback for both month list requests, which share BaoListResponse.
     */
    public interface IBaoList{
        void onSuccess(BaoListResponse mBaoBeanListResponse);
    }
    public interface IBaoDetail{
        void onSuccess(BaoDetailResponse mBaoDetailResponse);
    }
    public interface IPaintingType{
        void onSuccess(PaintingTypeResponse mBaseResponseBean);
    }
    public interface IPaintingList{
        void onSuccess(PaintingListResponse mPaintingListResponse);
    }

    /**
     * Returns the page getPaintingList_byType will send next, already advanced past the last
     * successful page.
     */
    public int getPage_fromme() {
        return page_fromme;
    }

    /**
     * Moves the paging cursor; setting 1 makes the next getPaintingList_byType start again from
     * the first page.
     */
    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    /**
     * Registers the receiver for getPaintingList_byType results.
     */
    public void setiPaintingList(IPaintingList iPaintingList) {
        this.iPaintingList = iPaintingList;
    }

    /**
     * Registers the receiver for getBaoDetail and getBaoDetailByDate, separate from the one set
     * through setiBaoDetail.
     */
    public void setiBaoDetail2(IBaoDetail iBaoDetail2) {
        this.iBaoDetail2 = iBaoDetail2;
    }
}
