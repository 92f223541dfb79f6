/*
 * Fetches a paged video list and single video details over HTTP and reports results to listeners
 * registered through the setters. The list path keeps paging state in this object: page_fromme
 * names the next page to request, and loading marks a list request in flight. Both requests run
 * asynchronously, so results come only through the listener callbacks. The two listener interfaces
 * receive different response types with the same simple name.
 */
package com.bratetra.fmmodule.presenter;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.audioPlayer.FmAudioListResponse;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.fmmodule.model.FmVideoRequest;

public class VideoManager {

    /**
     * The activity argument is not stored, so the object's state comes only from the fields and
     * setters.
     */
    public VideoManager(Activity activity) {

    }

    /**
     * Next page to request; it starts at 1 and advances only after a successful list response, so
     * a failed request resends the same page. After two successes, the third call asks for page 3.
     */
    private int page_fromme = 1;
    private int page_size = 20;
    /**
     * Readable through isLoading; it is raised by getVideoList and lowered by the list callbacks.
     */
    private boolean loading = false;
    private VideoManager.IVideoList iVideoList;

    /**
     * 分页获取视频列表，成功后页码加一
     */
    public void getVideoList() {
        // Set before the request is built, so isLoading reports true while the request is pending.
        loading = true;
        final FmVideoRequest requestdata = new FmVideoRequest();
        String url = APIURL.URL_VIDEO_LIST();
        requestdata.setPage( page_fromme );
        requestdata.setPage_size( page_size );
        AbstractRequest<FmAudioListResponse> request = new
                JsonAbsRequest<FmAudioListResponse>( url, requestdata ) {
                } ;
        request.setHttpListener( new HttpListener<FmAudioListResponse>() {
            @Override
            public void onSuccess(FmAudioListResponse response,
                                  Response<FmAudioListResponse> response1) {
                super.onSuccess( response, response1 );
                // Advanced before the listener is called, so getPage_fromme already returns the
                // following page inside the callback.
                page_fromme++;
                // The loading flag is cleared here on success, and in onFailure when the request
                // fails.
                loading = false;
                iVideoList.onSuccess( response );
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<FmAudioListResponse> response) {
                super.onFailure( e, response );
                loading = false;
            }

            @Override
            public void onEnd(Response<FmAudioListResponse> response) {
                super.onEnd( response );
            }
        } );
        // Returns at once; the result arrives later through the listener above.
        LiteHttpUtils.getInstance().executeAsync( request );
    }


    /**
     * 获取视频详情
     *
     * @param courseId 请求的 id
     */
    public void getVideoDetail(int courseId) {
        BaseRequestBean requestdata = new BaseRequestBean();
        // The id travels as a query parameter, so courseId 42 gives URL_VIDEO_DETAIL() followed by
        // "?id=42".
        String url = APIURL.URL_VIDEO_DETAIL() + "?id=" + courseId;
        AbstractRequest<com.bratetra.fmmodule.model.FmAudioListResponse> request = new
                JsonAbsRequest<com.bratetra.fmmodule.model.FmAudioListResponse>( url, requestdata ) {
                } ;
        request.setHttpListener( new HttpListener<com.bratetra.fmmodule.model.FmAudioListResponse>() {
            @Override
            public void onSuccess(com.bratetra.fmmodule.model.FmAudioListResponse response,
                                  Response<com.bratetra.fmmodule.model.FmAudioListResponse> response1) {
                super.onSuccess( response, response1 );
                // Detail requests leave the page number and loading flag unchanged.
                iFmVideoDetail.onSuccess( response );
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<com.bratetra.fmmodule.model.FmAudioListResponse> response) {
                // Failures are not passed to iFmVideoDetail; only successful responses reach it.
                super.onFailure( e, response );
            }

            @Override
            public void onEnd(Response<com.bratetra.fmmodule.model.FmAudioListResponse> response) {
                super.onEnd( response );
            }
        } );
        LiteHttpUtils.getInstance().executeAsync( request );
    }


    IFmVideoDetail iFmVideoDetail;

    public void setiFmVideoDetail(IFmVideoDetail iFmVideoDetail) {
        this.iFmVideoDetail = iFmVideoDetail;
    }

    public void setiVideoList(VideoManager.IVideoList iVideoList) {
        this.iVideoList = iVideoList;
    }

    public interface IFmVideoDetail {
        public void onSuccess(com.bratetra.fmmodule.model.FmAudioListResponse response);
    }

    public interface IVideoList {
        public void onSuccess(FmAudioListResponse response);
    }


    public int getPage_fromme() {
        return this.page_fromme;
    }

    /**
     * Overrides the paging position; setting it to 1 makes the next getVideoList start again from
     * the first page.
     */
    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    public boolean isLoading() {
        return this.loading;
    }
}
