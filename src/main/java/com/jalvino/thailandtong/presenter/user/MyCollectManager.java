/*
 * Fetches paged lists of the user's collected items, plus the list of collection types, from the
 * server and hands each parsed response to a listener registered through a setter. Each list
 * method builds a CollectListRequest from the shared page counter, the page size and a fixed type
 * id, then posts it asynchronously to the same collect-list endpoint through LiteHttpUtils. On
 * success it advances the counter, clears the loading flag and calls its listener. All four list
 * methods read and advance one page counter, so a caller that moves from one list kind to another
 * needs setPage_fromme to start again from page 1. getFavoriteType uses its own endpoint and
 * touches neither the counter nor the flag.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.CollectListRequest;
import com.jalvino.thailandtong.model.bean.response.CollectScenicListResponse;
import com.jalvino.thailandtong.model.bean.response.CollectShowListResponse;
import com.jalvino.thailandtong.model.bean.response.CollectVideoListResponse;
import com.jalvino.thailandtong.model.bean.response.FavTypeResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;

/**
 * 我的收藏管理类，请求各类收藏列表和收藏类型
 */
public class MyCollectManager {


    /**
     * Next page to request, starting at 1. Every list method sends this value and every successful
     * list response adds one, so the same number is shared by all four list methods.
     */
    private int page_fromme = 1;
    /**
     * Items per page, sent with every list request; no method changes it.
     */
    private int page_size = 20;
    /**
     * True while a collection list request is in flight; the success and failure callbacks clear it.
     */
    private boolean loading = false;


    /**
     * These listeners may stay null. Each success callback checks for null before calling, so an
     * unset listener simply drops the response.
     */
    ICollectShowList iCollectShowList;
    ICollectVideoList iCollectVideoList;
    ICollectScenicList iCollectScenicList;
    ICollectType iCollectType;

    /**
     * The activity argument is not stored, so the manager holds no reference to it.
     */
    public MyCollectManager(Activity activity) {

    }


    public interface ICollectShowList {
        void onSuccess(CollectShowListResponse collectShowListResponse);
    }

    public interface ICollectVideoList {
        void onSuccess(CollectVideoListResponse collectVideoListResponse);
    }

    public interface ICollectScenicList {
        void onSuccess(CollectScenicListResponse collectScenicListResponse);
    }

    public interface ICollectType {
        void onSuccess(FavTypeResponse favTypeResponse);
    }


    /**
     * Requests the current page with type id "20" and passes the parsed CollectShowListResponse to
     * iCollectShowList. The call returns at once and the result arrives later through the listener
     * below.
     */
    public void getShowCollectList() {
        final CollectListRequest collectListRequest = new CollectListRequest();
        collectListRequest.setPage(page_fromme);
        collectListRequest.setPage_size(page_size);
        collectListRequest.setType_id("20");
        String url = APIURL.URL_COLLECT_LIST_NEW();
        // The empty braces create an anonymous subclass, which records CollectShowListResponse as
        // a concrete type argument of the request's generic superclass.
        AbstractRequest<CollectShowListResponse> abstractRequest = new JsonAbsRequest<CollectShowListResponse>(url, collectListRequest) {
        };

        abstractRequest.setHttpListener(new HttpListener<CollectShowListResponse>() {
            @Override
            public void onSuccess(CollectShowListResponse collectShowListResponse, Response<CollectShowListResponse> response) {
                super.onSuccess(collectShowListResponse, response);

                // The counter advances only here, so a failed page is asked for again. For
                // example, a failure while on page 3 leaves the next request at page 3.
                page_fromme++;
                loading = false;
                if (iCollectShowList != null) {
                    iCollectShowList.onSuccess(collectShowListResponse);
                }

            }

            // Failure leaves the page counter untouched, clears the loading flag and notifies no
            // listener.
            @Override
            public void onFailure(HttpException e, Response<CollectShowListResponse> response) {
                super.onFailure(e, response);
                loading = false;
            }

            @Override
            public void onEnd(Response<CollectShowListResponse> response) {
                super.onEnd(response);
            }
        });

        // Setting the flag before dispatch makes isLoading report true as soon as this method
        // returns, before any callback can clear it.
        loading = true;
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /**
     * Same flow as getShowCollectList, but with type id "21", parsing into
     * CollectVideoListResponse and delivering to iCollectVideoList.
     */
    public void getVideoCollectList() {
        final CollectListRequest collectListRequest = new CollectListRequest();
        collectListRequest.setPage(page_fromme);
        collectListRequest.setPage_size(page_size);
        collectListRequest.setType_id("21");
        String url = APIURL.URL_COLLECT_LIST_NEW();
        AbstractRequest<CollectVideoListResponse> abstractRequest = new JsonAbsRequest<CollectVideoListResponse>(url, collectListRequest) {
        };
        abstractRequest.setHttpListener(new HttpListener<CollectVideoListResponse>() {
            @Override
            public void onSuccess(CollectVideoListResponse collectVideoListResponse, Response<CollectVideoListResponse> response) {
                super.onSuccess(collectVideoListResponse, response);
                // This is the same field the other list methods use. For example, after two
                // successful show pages it holds 3 for this request too.
                page_fromme++;
                loading = false;
                if (iCollectVideoList != null) {
                    iCollectVideoList.onSuccess(collectVideoListResponse);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CollectVideoListResponse> response) {
                super.onFailure(e, response);
                loading = false;
            }

            @Override
            public void onEnd(Response<CollectVideoListResponse> response) {
                super.onEnd(response);
            }
        });

        loading = true;
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /**
     * A type of 0 selects the scenic list; any other value, negatives included, selects the museum
     * list.
     */
    public void getScenicMuseumCollectList(int type) {
        if (type == 0) {
            getScenicCollectList();

        } else {
            getMusuemCollectList();
        }
    }

    /**
     * Requests the current page with type id "1", parses it into CollectScenicListResponse and
     * delivers it to iCollectScenicList.
     */
    public void getScenicCollectList() {
        final CollectListRequest collectListRequest = new CollectListRequest();
        collectListRequest.setPage(page_fromme);
        collectListRequest.setPage_size(page_size);
        collectListRequest.setType_id("1");
        String url = APIURL.URL_COLLECT_LIST_NEW();
        AbstractRequest<CollectScenicListResponse> abstractRequest = new JsonAbsRequest<CollectScenicListResponse>(url, collectListRequest) {
        };

        abstractRequest.setHttpListener(new HttpListener<CollectScenicListResponse>() {
            @Override
            public void onSuccess(CollectScenicListResponse collectScenicListResponse, Response<CollectScenicListResponse> response) {
                super.onSuccess(collectScenicListResponse, response);

                page_fromme++;
                loading = false;
                if (iCollectScenicList != null) {
                    iCollectScenicList.onSuccess(collectScenicListResponse);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CollectScenicListResponse> response) {
                super.onFailure(e, response);
                loading = false;
            }

            @Override
            public void onEnd(Response<CollectScenicListResponse> response) {
                super.onEnd(response);
            }
        });

        loading = true;
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /**
     * Like getScenicCollectList but with type id "14". Both parse into CollectScenicListResponse
     * and report to the same iCollectScenicList, so the callback alone does not tell which list
     * arrived.
     */
    public void getMusuemCollectList() {
        final CollectListRequest collectListRequest = new CollectListRequest();
        collectListRequest.setPage(page_fromme);
        collectListRequest.setPage_size(page_size);
        collectListRequest.setType_id("14");
        String url = APIURL.URL_COLLECT_LIST_NEW();
        AbstractRequest<CollectScenicListResponse> abstractRequest = new JsonAbsRequest<CollectScenicListResponse>(url, collectListRequest) {
        };

        abstractRequest.setHttpListener(new HttpListener<CollectScenicListResponse>() {
            @Override
            public void onSuccess(CollectScenicListResponse collectScenicListResponse, Response<CollectScenicListResponse> response) {
                super.onSuccess(collectScenicListResponse, response);
                page_fromme++;
                loading = false;
                if (iCollectScenicList != null) {
                    iCollectScenicList.onSuccess(collectScenicListResponse);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CollectScenicListResponse> response) {
                super.onFailure(e, response);
                loading = false;
            }

            @Override
            public void onEnd(Response<CollectScenicListResponse> response) {
                super.onEnd(response);
            }
        });

        loading = true;
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /**
     * Requests the collection types from URL_COLLECT_TYPE with an empty BaseRequestBean body. It
     * sends no page number and leaves both the loading flag and the page counter alone.
     */
    public void getFavoriteType() {
        final BaseRequestBean baseRequestBean = new BaseRequestBean();
        String url = APIURL.URL_COLLECT_TYPE();
        AbstractRequest<FavTypeResponse> abstractRequest = new JsonAbsRequest<FavTypeResponse>(url, baseRequestBean) {
        };

        abstractRequest.setHttpListener(new HttpListener<FavTypeResponse>() {
            @Override
            public void onSuccess(FavTypeResponse favTypeResponse, Response<FavTypeResponse> response) {
                super.onSuccess(favTypeResponse, response);
                if (iCollectType != null) {
                    iCollectType.onSuccess(favTypeResponse);
                }
            }

            // A failure is only passed on to the base listener; iCollectType is not called.
            @Override
            public void onFailure(HttpException e, Response<FavTypeResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<FavTypeResponse> response) {
                super.onEnd(response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    public void setiCollectShowList(ICollectShowList iCollectShowList) {
        this.iCollectShowList = iCollectShowList;
    }

    public void setiCollectVideoList(ICollectVideoList iCollectVideoList) {
        this.iCollectVideoList = iCollectVideoList;
    }

    /**
     * Together with setPage_fromme this lets a caller restart paging, for example by setting 1
     * before reloading a list from the top.
     */
    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    /**
     * Reflects only the four list methods; getFavoriteType never changes this flag.
     */
    public boolean isLoading() {
        return loading;
    }

    public void setiCollectScenicList(ICollectScenicList iCollectScenicList) {
        this.iCollectScenicList = iCollectScenicList;
    }

    public void setiCollectType(ICollectType iCollectType) {
        this.iCollectType = iCollectType;
    }

}
