/*
 * Requests FM data for the screens. Each public request method builds a URL or request bean, runs
 * it asynchronously through LiteHttpUtils and passes the parsed response to the matching listener
 * interface. That listener must be set through its setter before the method is called, because
 * listeners are used without null checks. The paged lists keep their next page in albumListPage or
 * page_fromme, advance it only on success, and treat -1 as a stop marker that delivers null
 * without a request; page_fromme is shared by the category and comment lists. One loading flag
 * covers these paged requests, and the Activity supplies toasts and the category list's from
 * value.
 */
package com.bratetra.fmmodule.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.bean.response.CommentResponse;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAlbumDetailResponse;
import com.bratetra.fmmodule.model.FmAlbumResponse;
import com.bratetra.fmmodule.model.FmAudioListResponse;
import com.bratetra.fmmodule.model.FmAudioRequest;
import com.bratetra.fmmodule.model.FmCateRequest;
import com.bratetra.fmmodule.model.FmCateResponse;
import com.bratetra.fmmodule.model.FmCommentListResponse;
import com.bratetra.fmmodule.model.FmMainResponse;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class FmManager {

    /**
     * Used as the context for network toasts, and its runtime class name decides the from field of
     * category list requests.
     */
    private Activity activity;
    public FmManager(Activity activity) {
        this.activity = activity;
    }

    private IFmMain iFmMain;
    private IFmAlbum iFmAlbum;
    private IFmAlbumDetail iFmAlbumDetail;
    private IFMCateList iFMCateList;
    /**
     * Next page getFmAlbum will request. It starts at 1 and rises by one after each successful
     * page. Setting it to -1 stops further requests and makes getFmAlbum report null.
     */
    private int albumListPage = 1;
    public int getAlbumListPage() {
        return albumListPage;
    }
    public void setAlbumListPage(int albumListPage) {
        this.albumListPage = albumListPage;
    }
    public void setiFMCateList(IFMCateList iFMCateList) {
        this.iFMCateList = iFMCateList;
    }
    public void setiFmAlbumDetail(IFmAlbumDetail iFmAlbumDetail) {
        this.iFmAlbumDetail = iFmAlbumDetail;
    }
    public void setiFmAlbum(IFmAlbum iFmAlbum) {
        this.iFmAlbum = iFmAlbum;
    }
    public void setiFmMain(IFmMain iFmMain) {
        this.iFmMain = iFmMain;
    }
    private IFmAudioDetail iFmAudioDetail;
    private IFmAudioLike iFmAudioLike;
    private IFmCommentLike iFmCommentLike;
    private IFmAudioComment iFmAudioComment;
    public void setiFmAudioDetail(IFmAudioDetail iFmAudioDetail) {
        this.iFmAudioDetail = iFmAudioDetail;
    }
    public void setiFmAudioLike(IFmAudioLike iFmAudioLike) {
        this.iFmAudioLike = iFmAudioLike;
    }
    public void setiFmCommentLike(IFmCommentLike iFmCommentLike) {
        this.iFmCommentLike = iFmCommentLike;
    }
    public void setiFmAudioComment(IFmAudioComment iFmAudioComment) {
        this.iFmAudioComment = iFmAudioComment;
    }
    private IFmCommentList iFmCommentList;
    public void setiFmCommentList(IFmCommentList iFmCommentList) {
        this.iFmCommentList = iFmCommentList;
    }
    /**
     * Next page for both getFmCateList and getCommentList, so driving both lists from one manager
     * makes them advance the same counter. Callers reset it with setPage_fromme, and -1 makes
     * either method report null without a request.
     */
    private int page_fromme =1;
    /**
     * Read only by getFmCateList; getCommentList always asks for 20 items per page.
     */
    private int page_size =20;
    public int getPage_fromme() {
        return page_fromme;
    }
    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }
    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
    /*
     * 首页
     * */
    public void getFmMain() {
        // Shows cached home data straight away when it exists, then still fetches fresh data. The
        // network result is always written to the cache but is passed on only if there was no
        // cache at the start. So on a first launch the network data is shown, and on later
        // launches the cached copy is shown while the refresh waits in the cache for the next
        // call.
        final FmMainResponse mFmMainResponse = (FmMainResponse) MainMMKV.get().getObject("FmMainResponse");
        if (mFmMainResponse!=null) {
            iFmMain.onSuccess(mFmMainResponse);
        }
        FmAudioRequest requestBean = new FmAudioRequest();
        // The empty braces create an anonymous subclass, so the FmMainResponse type argument is
        // kept in the class's generic superclass, where reflection can read it. The same pattern
        // is used for every request below.
        JsonAbsRequest<FmMainResponse> request = new JsonAbsRequest<FmMainResponse>(APIURL.URL_FM_HOME_V2(), requestBean) {
        };
        request.setHttpListener(new HttpListener<FmMainResponse>() {
            @Override
            public void onSuccess(FmMainResponse data, Response<FmMainResponse> response) {
                super.onSuccess(data, response);
                MainMMKV.get().saveObject("FmMainResponse",data);
                if (mFmMainResponse==null) {
                    iFmMain.onSuccess(data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<FmMainResponse> response) {
                // On failure nothing is sent to iFmMain, and any cached data already delivered
                // stays on screen.
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<FmMainResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /*
     * FM CateList
     * */
    public void getFmCateList(int type,int sort,int pcid,int scid,int city_id ,int country_id ,int province_id ) {
        // -1 marks that no more pages are wanted. The listener gets null and no request is made.
        if (page_fromme==-1) {
            iFMCateList.onSuccess(null);
            return;
        }
        FmCateRequest requestBean = new FmCateRequest();
        requestBean.setCity_id(city_id);
        requestBean.setCountry_id(country_id);
        requestBean.setProvince_id(province_id);
        requestBean.setPcid(pcid);
        requestBean.setScid(scid);
        requestBean.setSort(sort);
        requestBean.setType(type);
        // Requests coming from the activity with this exact class name are tagged "channel"; every
        // other activity sends "clist".
        if ("com.jalvino.thailandtong.view.activity.scenic.CityListenActivity".equals(activity.getClass().getName())) {
            requestBean.setFrom("channel");
        } else {
            requestBean.setFrom("clist");
        }
        String url_clist = APIURL.URL_FM_CLIST();
        requestBean.setPage(page_fromme);
        requestBean.setPage_size(page_size);
        // loading is set true here and cleared when the request succeeds or fails.
        loading = true;
        JsonAbsRequest<FmCateResponse> request = new JsonAbsRequest<FmCateResponse>(url_clist, requestBean) {
        };
        request.setHttpListener(new HttpListener<FmCateResponse>() {
            @Override
            public void onSuccess(FmCateResponse data, Response<FmCateResponse> response) {
                super.onSuccess(data, response);
                // The page advances only on success, so a call after a failure asks for the same
                // page again.
                page_fromme++;
                loading = false;
                iFMCateList.onSuccess(data);
                XLog.i("ycc", "gao5699glayuw==" + new Gson().toJson(data));
            }

            @Override
            public void onFailure(HttpException e, Response<FmCateResponse> response) {
                super.onFailure(e, response);
                // On failure the flag is cleared, but iFMCateList is not called.
                loading = false;
            }

            @Override
            public void onEnd(Response<FmCateResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    /**
     * Reports the flag shared by the category, album and comment list requests. This lets callers
     * check whether one of those paged loads is still running before asking for the next page.
     */
    public boolean isLoading() {
        return loading;
    }
    /**
     * Form-encodes a query value as UTF-8, for example "a b&c" becomes "a+b%26c", and turns null
     * into an empty string. UTF-8 is a charset every Java platform supports, so the catch branch,
     * which returns the raw value, is not expected to run.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
    private boolean loading = false;
    public void getFmAlbum(int country_id,String keyword) {
        // -1 stops paging: the listener gets null and no request is sent.
        if (albumListPage==-1) {
            XLog.i("ycc","gao536a88yuw==222ADFA==");
            iFmAlbum.onSuccess(null);
            return;
        }
        loading = true;
        // keyword is URL encoded, and null is sent as an empty keyword.
        String url_album = APIURL.FMALBUM()+"?country_id="+country_id+"&page="+albumListPage+"&keyword="+encodeParam(keyword);
        JsonAbsRequest<FmAlbumResponse> request = new JsonAbsRequest<FmAlbumResponse>(url_album) {
        };
        request.setHttpListener(new HttpListener<FmAlbumResponse>() {
            @Override
            public void onSuccess(FmAlbumResponse data, Response<FmAlbumResponse> response) {
                super.onSuccess(data, response);
                // The page is advanced before the listener runs, so inside the callback
                // getAlbumListPage already shows the next page. loading is cleared only after the
                // callback, so isLoading is still true while it runs.
                albumListPage += 1;
                iFmAlbum.onSuccess(data);
                loading = false;
                XLog.i("ycc","gao536a88yuw=="+new Gson().toJson(data));
            }

            @Override
            public void onFailure(HttpException e, Response<FmAlbumResponse> response) {
                super.onFailure(e, response);
                loading = false;
                // Failure also reports null, the same value as the -1 stop marker, so the listener
                // cannot tell the two apart.
                iFmAlbum.onSuccess(null);
            }

            @Override
            public void onEnd(Response<FmAlbumResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void getFmAlbumDetail(int album_id) {
        // Offline, the listener gets null at once, a toast is shown, and no request is made.
        if (!NetUtils.isConnected()) {
            iFmAlbumDetail.onSuccess(null);
            ToastUtil.showLongToast(activity,R.string.network_unusable);
            return;
        }
        XLog.i("ycc","gaowoalkdk=="+album_id);
        String url_album_detail = APIURL.FMALBUM_DETAIL()+"?id="+album_id;
        JsonAbsRequest<FmAlbumDetailResponse> request = new JsonAbsRequest<FmAlbumDetailResponse>(url_album_detail) {
        };
        request.setHttpListener(new HttpListener<FmAlbumDetailResponse>() {
            @Override
            public void onSuccess(FmAlbumDetailResponse data, Response<FmAlbumDetailResponse> response) {
                super.onSuccess(data, response);
                iFmAlbumDetail.onSuccess(data);
                XLog.i("ycc","gao536a88yuw=="+new Gson().toJson(data));
            }

            @Override
            public void onFailure(HttpException e, Response<FmAlbumDetailResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onStart(AbstractRequest<FmAlbumDetailResponse> request) {
                super.onStart(request);
            }

            @Override
            public void onEnd(Response<FmAlbumDetailResponse> response) {
                super.onEnd(response);
                // onEnd closes the loading dialog however the request ended. On failure
                // iFmAlbumDetail is not called.
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Sends a like for object id. obj_type_id picks the listener on success: 1 goes to
     * iFmAudioLike, 5 goes to iFmCommentLike, and any other value reaches neither. Offline, only a
     * toast is shown.
     */
    public void like(String id,int type,int obj_type_id) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity,R.string.network_unusable);
            return;
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        // id and the two numbers are joined into the query as they are, without encodeParam.
        String url_like = APIURL.LIKE()+"?obj_type_id="+obj_type_id+"&obj_id="+id+"&type_id="+type;
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(url_like,requestBean) {
        };
        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
                super.onSuccess(data, response);
                if (obj_type_id==1) {
                    iFmAudioLike.onSuccess(data);
                } else if (obj_type_id==5){
                    iFmCommentLike.onSuccess(data);
                }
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

    public void addComment(String id,String content,String reply_comment_id,int obj_type_id) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity,R.string.network_unusable);
            return;
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        // content goes into the query string URL encoded.
        String url_like = APIURL.URL_ADD_FM_COMMENT()+"?obj_id="+id+"&content="+encodeParam(content);
        // A non-empty reply_comment_id always sends obj_type_id 5 and ignores the argument. For
        // example, reply id "42" appends "&reply_comment_id=42&obj_type_id=5", while null or ""
        // appends the caller's obj_type_id.
        if (reply_comment_id!=null&&!reply_comment_id.equals("")) {//comment on a comment
            url_like+="&reply_comment_id="+reply_comment_id+"&obj_type_id="+5;
        } else {//comment on audio
            url_like+="&obj_type_id="+obj_type_id;
        }
        JsonAbsRequest<CommentResponse> request = new JsonAbsRequest<CommentResponse>(url_like,requestBean) {
        };
        request.setHttpListener(new HttpListener<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse data, Response<CommentResponse> response) {
                super.onSuccess(data, response);
                // Only a successful post reaches iFmAudioComment; on failure the listener is not
                // called.
                iFmAudioComment.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<CommentResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<CommentResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    /**
     * Loads an audio and its album playlist. Offline, it builds the response from the downloads
     * database on a worker thread. Online, it fetches from the server and, for the downloaded
     * playlist, replaces the server's album audio list with the stored entries. show_net_error
     * only controls the offline toast.
     */
    public void getFmAudioDetail(int id,int album_id,final String playListType,boolean show_net_error) {
        if (!NetUtils.isConnected()) {
            // doInBackground runs off the main thread and reads the database. onPostExecute runs
            // on the main thread and passes the result on, so the listener is called on the UI
            // thread in this branch.
            AsyncTask<Integer,Void,FmAudioListResponse> asyncTask = new AsyncTask<Integer,Void,FmAudioListResponse>() {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected FmAudioListResponse doInBackground(Integer... posts) {
                    FmAudioListResponse mFmAudioListResponse = new FmAudioListResponse();
                    // If this audio id has a stored record, its saved JSON is parsed into the
                    // detail data; otherwise the detail data is left as the new response created
                    // it.
                    ScenicZipInfo scenicZipInfo = ScenicZipDao.getInstance().queryByFileIdPrivate("fm",id);
                    if(scenicZipInfo!=null)
                    {
                        FmAudioItemBean fmAudioItemBean = new Gson().fromJson(scenicZipInfo.getJson(),FmAudioItemBean.class);
                        mFmAudioListResponse.getResult().getAudio_detail().setData(fmAudioItemBean);
                    };
                    // The stored entries for album_id are each parsed from their saved JSON in the
                    // order the query returns them.
                    List<ScenicZipInfo> scenicZipInfoList = ScenicZipDao.getInstance().queryFileAlbum("fm",5,album_id);
                    XLog.i("ycc","gwtytis==111=="+album_id);
                    if(scenicZipInfoList!=null&&scenicZipInfoList.size()>0)
                    {
                        XLog.i("ycc","gwtytis==222=="+scenicZipInfoList.size());
                        List<FmAudioItemBean> temp = new ArrayList<>();
                        for(ScenicZipInfo zipInfo:scenicZipInfoList)
                        {
                            XLog.i("ycc", "GaoXAHL==00==" + zipInfo.getJson());
                            temp.add(new Gson().fromJson(zipInfo.getJson(),FmAudioItemBean.class));
                        };
                        // An empty bean is appended to album_info and the local list is set on
                        // element 0. Element 0 is the appended bean only when album_info starts
                        // out empty.
                        FmAudioItemBean mFmAudioItemBean = new FmAudioItemBean();
                        mFmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().add(mFmAudioItemBean);
                        mFmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).setAudios(temp);
                        XLog.i("ycc","gwoaoakdlisis==111=="+scenicZipInfoList.size());
                    }
                    return mFmAudioListResponse;
                }
                @Override
                protected void onPostExecute(FmAudioListResponse data) {
                    XLog.i("ycc","gwiaogweeedd=="+id);
                    iFmAudioDetail.onSuccess(data);
                }
            };
            // A new cached thread pool is made for each offline call. The empty Integer array
            // matches the type parameter, and doInBackground does not read it.
            asyncTask.executeOnExecutor(
                    Executors.newCachedThreadPool(), new Integer[0]
            );
            // The offline data is delivered whether or not the toast is shown; show_net_error only
            // controls the message.
            if (show_net_error) {
                ToastUtil.showLongToast(activity,R.string.network_unusable);
            }
            return;
        }
        XLog.i("ycc","gaowoalkdk=="+id);
        BaseRequestBean requestBean = new BaseRequestBean();
        String url_audio_detail = APIURL.FMAUDIO_DETAIL()+"?id="+id+"&album_id="+album_id;
        JsonAbsRequest<FmAudioListResponse> request = new JsonAbsRequest<FmAudioListResponse>(url_audio_detail,requestBean) {
        };
        request.setHttpListener(new HttpListener<FmAudioListResponse>() {
            @Override
            public void onStart(AbstractRequest<FmAudioListResponse> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(FmAudioListResponse data, Response<FmAudioListResponse> response) {
                super.onSuccess(data, response);
                // Only the downloaded playlist type has its first album entry's audio list swapped
                // for the stored records. If nothing is stored, that list becomes empty. Every
                // other playlist type keeps the server's list.
                if (playListType.equals(AudioDetailActivity.PLAY_LIST_DOWNLOADED)) {
                    List<FmAudioItemBean> temp = new ArrayList<>();
                    List<ScenicZipInfo> scenicZipInfoList = ScenicZipDao.getInstance().queryFileAlbum("fm",5,album_id);
                    if(scenicZipInfoList!=null&&scenicZipInfoList.size()>0)
                    {
                        for(ScenicZipInfo zipInfo:scenicZipInfoList)
                        {
                            XLog.i("ycc", "GaoXAHL==00==" + zipInfo.getJson());
                            temp.add(new Gson().fromJson(zipInfo.getJson(),FmAudioItemBean.class));
                        };
                     };
                    data.getResult().getAudio_detail().getData().getAlbum_info().get(0).setAudios(temp);
                    // scenicZipInfoList can be null here, so the size of temp is logged.
                    XLog.i("ycc","gwoaoakdlisis==222"+temp.size());
                }
                iFmAudioDetail.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<FmAudioListResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<FmAudioListResponse> response) {
                super.onEnd(response);
                // The loading dialog is closed after success or failure. On failure iFmAudioDetail
                // is not called.
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void getCommentList(int obj_type_id,int type,String obj_id) {
        // Uses the same page_fromme counter as getFmCateList, so a caller that resets it for one
        // list resets it for both.
        if (page_fromme==-1) {
            iFmCommentList.onSuccess(null);
            return;
        }
        // loading is set before the network check and cleared again offline, where no request
        // is made.
        loading = true;
        if (!NetUtils.isConnected()) {
            loading = false;
            ToastUtil.showLongToast(activity,R.string.network_unusable);
            return;
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        String url_comment_list = null;
        // type 0 lists comments from the user, 1 lists comments to the user, and -1 lists comments
        // on object obj_id. Any other type leaves the URL null and no request is sent.
        if (type==0) {
            url_comment_list = APIURL.URL_COMMENT_FROM_ME()+"?obj_type_id="+obj_type_id+"&page="+page_fromme+"&page_size="+20;
        } else if (type==1){
            url_comment_list = APIURL.URL_COMMENT_TO_ME()+"?obj_type_id="+obj_type_id+"&page="+page_fromme+"&page_size="+20;
        } else if (type==-1){
            url_comment_list = APIURL.URL_AUDIO_COMMENT_LIST()+"?obj_type_id="+obj_type_id+"&obj_id="+obj_id+"&page="+page_fromme+"&page_size="+20;
        }
        if (url_comment_list==null) {
            return;
        }
        JsonAbsRequest<FmCommentListResponse> request = new JsonAbsRequest<FmCommentListResponse>(url_comment_list,requestBean) {
        };
        request.setHttpListener(new HttpListener<FmCommentListResponse>() {
            @Override
            public void onSuccess(FmCommentListResponse data, Response<FmCommentListResponse> response) {
                super.onSuccess(data, response);
                loading = false;
                // The page advances only on success, so a failed page is asked for again on the
                // next call.
                page_fromme++;
                iFmCommentList.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<FmCommentListResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<FmCommentListResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Each listener has a single onSuccess method. In the album, album detail, category and
     * comment list paths above, null can also arrive, standing for the stop marker, a failure or
     * being offline, as each method sets out.
     */
    public interface IFmMain {
        public void onSuccess(FmMainResponse data);
    }
    public interface IFmAlbum {
        public void onSuccess(FmAlbumResponse data);
    }
    public interface IFMCateList {
        public void onSuccess(FmCateResponse data);
    }
    public interface IFmAlbumDetail {
        public void onSuccess(FmAlbumDetailResponse data);
    }
    public interface IFmAudioDetail {
        public void onSuccess(FmAudioListResponse data);
    }
    /**
     * iFmAudioLike and iFmCommentLike take the same response type; like() chooses between them by
     * obj_type_id.
     */
    public interface IFmAudioLike {
        public void onSuccess(BaseResponseBean data);
    }
    public interface IFmCommentLike {
        public void onSuccess(BaseResponseBean data);
    }
    public interface IFmAudioComment {
        public void onSuccess(CommentResponse data);
    }
    public interface IFmCommentList {
        public void onSuccess(FmCommentListResponse data);
    }
}
