/*
 * Builds course-related requests and sends them asynchronously through LiteHttpUtils. Each parsed
 * response goes to the listener registered for that kind of request through its setter. Listeners
 * are read only when the response arrives, so one left null makes the result get dropped. The
 * order list, course list and comment list requests share one page counter, which moves forward
 * after a success. They also share one loading flag, set just before sending and cleared in onEnd.
 * Course home first delivers a copy cached in MainMMKV, then delivers the network result only when
 * there was no cached copy.
 */
package com.jalvino.thailandtong.presenter.course;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.AddCourseCommentRequest;
import com.jalvino.thailandtong.model.bean.request.ChapterRequestBean;
import com.jalvino.thailandtong.model.bean.request.CourseCommentListRequest;
import com.jalvino.thailandtong.model.bean.request.CourseCommentResponse;
import com.jalvino.thailandtong.model.bean.request.CourseListRequest;
import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.jalvino.thailandtong.model.bean.response.ChapterResponse;
import com.jalvino.thailandtong.model.bean.response.CourseHomeResponse;
import com.jalvino.thailandtong.model.bean.response.CourseListResponse;
import com.jalvino.thailandtong.model.bean.response.CourseOrderResponse;
import com.jalvino.thailandtong.model.bean.response.TuanResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.bratetra.fmmodule.model.FmVideoRequest;

public class CourseManager {
    private Activity activity;
    /**
     * Next page to request, starting at 1. It is shared by the order, course list and comment list
     * requests, so moving from one list to another without setPage_fromme continues from the other
     * list's page.
     */
    private int page_fromme = 1;
    private int page_size = 20;


    public CourseManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when there is no network. The query is built by hand: id "7" and batch_no "B1"
     * produce the base URL plus "?id=7&batch_no=B1".
     */
    public void getTuandDetail(String id, String batch_no) {
        if (!NetUtils.isConnected()) return;
        BaseRequestBean requestBean = new BaseRequestBean();
        String url = APIURL.URL_TUAN_DETAIL();

        if (id != null && !id.equals("")) {
            url = url + "?id=" + id;
        }
        if (batch_no != null && !batch_no.equals("")) {
            url = url + "&batch_no=" + batch_no;
        }
        // The empty braces create an anonymous subclass, which keeps TuanResponse as a generic
        // superclass argument that reflection can read at runtime. The same pattern is used for
        // every request here.
        AbstractRequest<TuanResponse> req2 = new JsonAbsRequest<TuanResponse>(url, requestBean) {
        };

        req2.setHttpListener(new HttpListener<TuanResponse>() {
            @Override
            public void onSuccess(TuanResponse s, Response<TuanResponse> response) {
                super.onSuccess(s, response);
                if (iTuanDetail != null)
                    iTuanDetail.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<TuanResponse> response) {
                super.onFailure(e, response);

            }

            @Override
            public void onEnd(Response<TuanResponse> response) {
                super.onEnd(response);

            }
        });
        LiteHttpUtils.getInstance().executeAsync(req2);
    }

    /**
     * Uses the TuanResponse type and the iTuanDetail listener, so course detail and tuan detail
     * results both arrive at the same listener.
     */
    public void getCourseDetail(String id) {
        if (!NetUtils.isConnected()) return;
        BaseRequestBean requestBean = new BaseRequestBean();
        String url = APIURL.URL_COURSE_DETAIL();

        if (id != null && !id.equals("")) {
            url = url + "?id=" + id;
        }

        AbstractRequest<TuanResponse> req2 = new JsonAbsRequest<TuanResponse>(url, requestBean) {
        };

        req2.setHttpListener(new HttpListener<TuanResponse>() {
            @Override
            public void onSuccess(TuanResponse s, Response<TuanResponse> response) {
                super.onSuccess(s, response);
                if (iTuanDetail != null)
                    iTuanDetail.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<TuanResponse> response) {
                super.onFailure(e, response);

            }

            @Override
            public void onEnd(Response<TuanResponse> response) {
                super.onEnd(response);

            }
        });
        LiteHttpUtils.getInstance().executeAsync(req2);
    }

    /**
     * Unlike the detail calls above, the ids go into the request bean rather than the URL, and a
     * null or empty id leaves that field unset.
     */
    public void getChapterDetail(String id, String album_id) {
        if (!NetUtils.isConnected()) return;
        ChapterRequestBean bean = new ChapterRequestBean();
        String url = APIURL.URL_CHAPTER_DETAIL();
        if (id != null && !id.equals("")) {
            bean.setId(id);
        }
        if (album_id != null && !album_id.equals("")) {
            bean.setAlbum_id(album_id);
        }

        AbstractRequest<ChapterResponse> req2 = new JsonAbsRequest<ChapterResponse>(url, bean) {
        };

        req2.setHttpListener(new HttpListener<ChapterResponse>() {
            @Override
            public void onSuccess(ChapterResponse s, Response<ChapterResponse> response) {
                super.onSuccess(s, response);
                if (iChapterDetail != null)
                    iChapterDetail.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<ChapterResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<ChapterResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req2);
    }

    /**
     * Runs with no connectivity check. When a cached copy exists it is delivered at once and also
     * kept for the check in onSuccess.
     */
    public void getCourseHome() {
        CourseHomeResponse mCourseHomeResponse = (CourseHomeResponse) MainMMKV.get().getObject("CourseHomeResponse");
        if (mCourseHomeResponse != null && iCourseHome != null) {
            iCourseHome.onSuccess(mCourseHomeResponse);
        }

        BaseRequestBean requestBean = new BaseRequestBean();
        String url = APIURL.URL_COURSE_HOME();
        AbstractRequest<CourseHomeResponse> req2 = new JsonAbsRequest<CourseHomeResponse>(url, requestBean) {
        };
        req2.setHttpListener(new HttpListener<CourseHomeResponse>() {
            @Override
            public void onSuccess(CourseHomeResponse s, Response<CourseHomeResponse> response) {
                super.onSuccess(s, response);
                // Only a response whose result is present replaces the cache, so an empty reply
                // never overwrites a good copy.
                if (s.getResult() != null) {
                    MainMMKV.get().saveObject("CourseHomeResponse", s);
                }
                //原来没缓存 才接着使用，否则算了
                if (iCourseHome != null && mCourseHomeResponse == null) {
                    iCourseHome.onSuccess(s);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CourseHomeResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<CourseHomeResponse> response) {
                super.onEnd(response);

            }
        });
        LiteHttpUtils.getInstance().executeAsync(req2);
    }


    /**
     * The request carries the shared page counter and page size 20, plus the pay status filter.
     */
    public void getCourseOrderList(String pay_status) {
        if (!NetUtils.isConnected()) return;
        FmVideoRequest request = new FmVideoRequest();
        request.setPage(page_fromme);
        request.setPage_size(page_size);
        request.setPay_status(pay_status);
        String url = APIURL.URL_COURSE_ORDER();
        AbstractRequest<CourseOrderResponse> req2 = new JsonAbsRequest<CourseOrderResponse>(url, request) {
        };

        req2.setHttpListener(new HttpListener<CourseOrderResponse>() {
            @Override
            public void onSuccess(CourseOrderResponse s, Response<CourseOrderResponse> response) {
                super.onSuccess(s, response);
                try {
                    // An error code other than "1" shows the server message and returns before the
                    // counter moves, so the next call asks for the same page again. If reading the
                    // code throws, the exception is printed and the response is handled as a
                    // success.
                    if (!s.getErrorCode().equals("1")) {
                        ToastUtil.showLongToast(activity, s.getErrorMsg());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Moves to the next page only after a response has been accepted.
                page_fromme++;
                // Also cleared in onEnd, whatever the outcome.
                loading = false;
                if (iCourseOrder != null)
                    iCourseOrder.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<CourseOrderResponse> response) {
                super.onFailure(e, response);

            }

            @Override
            public void onEnd(Response<CourseOrderResponse> response) {
                super.onEnd(response);
                loading = false;
            }
        });
        // Set before the async call, so isLoading is already true when this method returns.
        loading = true;
        LiteHttpUtils.getInstance().executeAsync(req2);
    }

    /**
     * No error-code check here: any response that reaches onSuccess moves the page counter forward
     * and is passed on.
     */
    public void getCourseList(String cate_id) {
        if (!NetUtils.isConnected()) return;
        CourseListRequest request = new CourseListRequest();
        request.setPage(page_fromme);
        request.setPage_size(page_size);
        request.setCate_id(cate_id);
        String url = APIURL.URL_COURSE_LIST();
        AbstractRequest<CourseListResponse> req2 = new JsonAbsRequest<CourseListResponse>(url, request) {
        };

        req2.setHttpListener(new HttpListener<CourseListResponse>() {
            @Override
            public void onSuccess(CourseListResponse s, Response<CourseListResponse> response) {
                super.onSuccess(s, response);
                page_fromme++;
                loading = false;
                if (iCourseList != null)
                    iCourseList.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<CourseListResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<CourseListResponse> response) {
                super.onEnd(response);
                loading = false;
            }
        });
        loading = true;
        LiteHttpUtils.getInstance().executeAsync(req2);
    }

    /**
     * No connectivity check. A failed request is reported as onSuccess(null), so the listener has
     * to treat null as the failure signal.
     */
    public void addCourseComment(String id, String scrore, String content, String title) {
        String url = APIURL.URL_ADD_COMMENT_COURSE();
        AddCourseCommentRequest request = new AddCourseCommentRequest();
        request.setId(id);
        request.setScore(scrore);
        request.setContent(content);
        request.setTitle(title);

        AbstractRequest<BaseResponseBean> req2 = new JsonAbsRequest<BaseResponseBean>(url, request) {
        };

        req2.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean s, Response<BaseResponseBean> response) {
                super.onSuccess(s, response);
                if (iAddComment != null)
                    iAddComment.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                if (iAddComment != null)
                    iAddComment.onSuccess(null);
            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req2);
    }

    /**
     * Type 10 selects the tuan comment list. Type 11 and any other value use the course comment
     * list set as the default just above. Paging uses the shared counter.
     */
    public void getCourseCommentList(String id,int type) {
        if (!NetUtils.isConnected()) return;
        CourseCommentListRequest request = new CourseCommentListRequest();
        request.setPage(page_fromme);
        request.setPage_size(page_size);
        request.setId(id);
        String url = APIURL.URL_COURSE_COMMENT_LIST();
        if(type==11){
            url= APIURL.URL_COURSE_COMMENT_LIST();
        }else if(type==10){
            url= APIURL.URL_COURSE_COMMENT_LIST_TUAN();
        }
        AbstractRequest<CourseCommentResponse> req2 = new JsonAbsRequest<CourseCommentResponse>(url, request) {
        };

        req2.setHttpListener(new HttpListener<CourseCommentResponse>() {
            @Override
            public void onSuccess(CourseCommentResponse s, Response<CourseCommentResponse> response) {
                super.onSuccess(s, response);
                page_fromme++;
                loading = false;
                if (iCourseCommentList != null)
                    iCourseCommentList.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException e, Response<CourseCommentResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<CourseCommentResponse> response) {
                super.onEnd(response);
                loading = false;
            }
        });
        loading = true;
        LiteHttpUtils.getInstance().executeAsync(req2);
    }

    /**
     * Receives the results of both getTuandDetail and getCourseDetail.
     */
    ITuanDetail iTuanDetail;

    public void setiTuanDetail(ITuanDetail iTuanDetail) {
        this.iTuanDetail = iTuanDetail;
    }

    public interface ITuanDetail {
        void onSuccess(TuanResponse tuanResponse);
    }


    IChapterDetail iChapterDetail;

    public void setiChapterDetail(IChapterDetail iChapterDetail) {
        this.iChapterDetail = iChapterDetail;
    }

    public interface IChapterDetail {
        void onSuccess(ChapterResponse response);
    }

    /**
     * Called up to twice per getCourseHome only if nothing was cached beforehand; otherwise it is
     * called once with the cached copy.
     */
    ICourseHome iCourseHome;

    public void setiCourseHome(ICourseHome iCourseHome) {
        this.iCourseHome = iCourseHome;
    }

    public interface ICourseHome {
        void onSuccess(CourseHomeResponse response);
    }

    ICourseOrder iCourseOrder;

    public void setiCourseOrder(ICourseOrder iCourseOrder) {
        this.iCourseOrder = iCourseOrder;
    }

    public interface ICourseOrder {
        void onSuccess(CourseOrderResponse response);
    }

    ICourseList iCourseList;

    public void setiCourseList(ICourseList iCourseList) {
        this.iCourseList = iCourseList;
    }

    public interface ICourseList {
        void onSuccess(CourseListResponse response);
    }

    public int getPage_fromme() {
        return page_fromme;
    }

    /**
     * Lets callers restart paging, for example back to 1 before loading a fresh list or switching
     * to another list kind.
     */
    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    /**
     * Read by callers through isLoading; true while a list request is in flight, false once it ends.
     */
    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    /**
     * Gets the parsed reply on success, or null on failure.
     */
    IAddComment iAddComment;

    public void setiAddComment(IAddComment iAddComment) {
        this.iAddComment = iAddComment;
    }

    public interface IAddComment {
        void onSuccess(BaseResponseBean response);
    }

    ICourseCommentList iCourseCommentList;

    public void setiCourseCommentList(ICourseCommentList iCourseCommentList) {
        this.iCourseCommentList = iCourseCommentList;
    }

    public interface ICourseCommentList {
        void onSuccess(CourseCommentResponse response);
    }

}
