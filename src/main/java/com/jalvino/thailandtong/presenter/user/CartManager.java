/*
 * Wraps the shopping-cart endpoints for adding one or several goods, deleting goods, fetching the
 * cart and fetching the item count. Each method builds a JSON request, attaches an HttpListener
 * and queues it on the shared LiteHttpUtils instance, so results arrive later through callbacks.
 * Add, delete and get outcomes go to the CartListener given to the two-argument constructor, and
 * the count goes to the separately set IGetCartCount. An errorCode of "1" counts as success for
 * add and get; other codes are toasted or passed to BaseHttpManager.dealError.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.AddCartRequest;
import com.jalvino.thailandtong.model.bean.request.DeleteCartRequest;
import com.jalvino.thailandtong.model.bean.response.AddCartResponse;
import com.jalvino.thailandtong.model.bean.response.CartCountResponse;
import com.jalvino.thailandtong.model.bean.response.CartResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;

import java.util.Iterator;
import java.util.List;

public class CartManager {
    /**
     * Set only by the two-argument constructor and called by the add, delete and get callbacks, so
     * those methods need a manager built with a listener.
     */
    private CartListener cartListener;
    /**
     * Used as the context for toasts and for BaseHttpManager error handling.
     */
    private Activity activity;

    public void setiGetCartCount(IGetCartCount iGetCartCount) {
        this.iGetCartCount = iGetCartCount;
    }

    /**
     * Callback for updateCartCount; it must be set through setiGetCartCount before that request
     * completes.
     */
    private IGetCartCount iGetCartCount;

    public CartManager(Activity activity, CartListener cartListener) {
        this.cartListener = cartListener;
        this.activity = activity;
    }

    public CartManager(Activity activity) {
        this.activity = activity;

    }

    /**
     * good_ids is passed unchanged to AddCartRequest; for several ids, addCartMutil first joins a
     * list into one comma-separated string.
     */
    public void addCart(String access_token, String good_ids) {
        AddCartRequest addCartRequest = new AddCartRequest(access_token, good_ids);
        String url = APIURL.URL_ADD_SHOPPING_CART();
        AbstractRequest<AddCartResponse> abstractRequest = new JsonAbsRequest<AddCartResponse>(url, addCartRequest) {
        };
        abstractRequest.setHttpListener(new HttpListener<AddCartResponse>() {
            @Override
            public void onSuccess(AddCartResponse addCartResponse, Response<AddCartResponse> response) {
                super.onSuccess(addCartResponse, response);
                // Code "1" means the add succeeded; any other code only shows errorMsg as a long
                // toast and the listener hears nothing.
                if (addCartResponse.getErrorCode().equals("1")) {
                    cartListener.onAddSuccess(addCartResponse);
                } else {
                    ToastUtil.showLongToast(activity, addCartResponse.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<AddCartResponse> response) {
                super.onFailure(e, response);
                // Transport failures notify the listener and also pass the string form of the
                // response to BaseHttpManager.dealErrorResponse.
                cartListener.onAddFail();
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }

            @Override
            public void onEnd(Response<AddCartResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /**
     * Same endpoint and callbacks as addCart, but the id list is joined into one string first.
     */
    public void addCartMutil(String access_token,List<String> good_ids) {
        String ids = "";

        // Example: ["12", "7", "30"] becomes "12,7,30"; a comma is added only when another id
        // follows, so there is no trailing separator, and an empty list yields an empty string.
        for (Iterator iterator = good_ids.iterator(); iterator.hasNext();) {
            String id = (String)iterator.next();
            ids +=id;
            boolean hasNext = iterator.hasNext();
            if (hasNext){
                ids += ",";
            }
        }
        AddCartRequest addCartRequest = new AddCartRequest(access_token, ids);
        String url = APIURL.URL_ADD_SHOPPING_CART();
        AbstractRequest<AddCartResponse> abstractRequest = new JsonAbsRequest<AddCartResponse>(url, addCartRequest) {
        };
        abstractRequest.setHttpListener(new HttpListener<AddCartResponse>() {
            @Override
            public void onSuccess(AddCartResponse addCartResponse, Response<AddCartResponse> response) {
                super.onSuccess(addCartResponse, response);
                if (addCartResponse.getErrorCode().equals("1")) {
                    cartListener.onAddSuccess(addCartResponse);
                } else {
                    ToastUtil.showLongToast(activity, addCartResponse.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<AddCartResponse> response) {
                super.onFailure(e, response);
                cartListener.onAddFail();
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }

            @Override
            public void onEnd(Response<AddCartResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /**
     * Unlike the add methods, the ids go to DeleteCartRequest as a list, and success is reported
     * without checking errorCode.
     */
    public void deleteCart(String access_token,List<String> good_ids) {
        DeleteCartRequest deleteCartRequest = new DeleteCartRequest(access_token, good_ids);
        String url = APIURL.URL_DELETE_SHOPPING_CART();
        AbstractRequest<CartResponse> abstractRequest = new JsonAbsRequest<CartResponse>(url, deleteCartRequest) {
        };
        abstractRequest.setHttpListener(new HttpListener<CartResponse>() {
            @Override
            public void onSuccess(CartResponse cartResponse, Response<CartResponse> response) {
                super.onSuccess(cartResponse, response);
                cartListener.onDeleteSuccess(cartResponse);

            }

            @Override
            public void onFailure(HttpException e, Response<CartResponse> response) {
                super.onFailure(e, response);
                cartListener.onDeleteFail();

            }

            @Override
            public void onEnd(Response<CartResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    public void getCart(String access_token) {
        // Returns silently when no user is logged in, so neither callback fires.
        if (!SmuserManager.isLogin()) {
            return;
        }
        // The token is appended directly to the endpoint URL rather than sent in a request body.
        String url = APIURL.URL_GET_SHOPPING_CART() + access_token;
        AbstractRequest<CartResponse> abstractRequest = new JsonAbsRequest<CartResponse>(url) {
        };
        abstractRequest.setHttpListener(new HttpListener<CartResponse>() {
            @Override
            public void onSuccess(CartResponse cartResponse, Response<CartResponse> response) {
                super.onSuccess(cartResponse, response);
                // Any code other than "1" goes to BaseHttpManager.dealError and the listener is
                // not told; only "1" reaches onGetSuccess.
                if (!cartResponse.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity,cartResponse);
                    return;
                } else {
                    cartListener.onGetSuccess(cartResponse);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CartResponse> response) {
                super.onFailure(e, response);
                // Transport failures reach OnGetFail with no error details.
                cartListener.OnGetFail();
            }

            @Override
            public void onEnd(Response<CartResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /*更新购物车数量*/
    public void updateCartCount(){
        // Unlike getCart, the token is read from EncryptionManager here and no login check is made
        // first.
        String token = EncryptionManager.getAccessToken();
        String url = APIURL.URL_GET_SHOPPING_CART_COUNT()+token;
        AbstractRequest<CartCountResponse> abstractRequest = new JsonAbsRequest<CartCountResponse>(url) {
        };
        XLog.i("ycc","Asdfasdfasdfafhhhh==");
        abstractRequest.setHttpListener(new HttpListener<CartCountResponse>() {
            @Override
            public void onSuccess(CartCountResponse data, Response<CartCountResponse> response) {
                super.onSuccess(data, response);
                // The count response is forwarded as received, with no errorCode check.
                iGetCartCount.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<CartCountResponse> response) {
                super.onFailure(e, response);
                iGetCartCount.onError();
            }

            @Override
            public void onEnd(Response<CartCountResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    /**
     * Set through setiGetCartCount; onError carries no details of the failure.
     */
    public interface IGetCartCount{
        void onSuccess(CartCountResponse cartCountResponse);
        void onError();
    }
}
