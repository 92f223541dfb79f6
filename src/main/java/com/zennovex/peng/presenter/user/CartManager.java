/*
 * Issues asynchronous cart requests through the shared LiteHttpUtils instance: adding one or
 * several items, deleting items, reading the cart and reading the cart count. Add, delete and read
 * results go to the CartListener passed to the two-argument constructor, while the count result
 * goes to the IGetCartCount set through setiGetCartCount, so each caller must supply the listener
 * its calls use before making them. Add and read treat an errorCode of "1" as success; other codes
 * are shown in a toast or passed to BaseHttpManager.dealError instead of reaching the listener.
 * HTTP failures call the listener's fail method.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.model.bean.request.AddCartRequest;
import com.zennovex.peng.model.bean.request.DeleteCartRequest;
import com.zennovex.peng.model.bean.response.AddCartResponse;
import com.zennovex.peng.model.bean.response.CartCountResponse;
import com.zennovex.peng.model.bean.response.CartResponse;

import java.util.Iterator;
import java.util.List;

public class CartManager {
    /**
     * Shared by addCart, addCartMutil, deleteCart and getCart; it stays null when the one-argument
     * constructor is used, so that instance is only fit for updateCartCount.
     */
    private CartListener cartListener;
    private Activity activity;


    public void setiGetCartCount(IGetCartCount iGetCartCount) {
        this.iGetCartCount = iGetCartCount;
    }

    /**
     * Receives updateCartCount results; it must be set before that call, since both of its
     * callbacks dereference it.
     */
    private IGetCartCount iGetCartCount;

    public CartManager(Activity activity,CartListener cartListener) {
        this.cartListener = cartListener;
        this.activity = activity;
    }

    /**
     * Leaves cartListener null; use this constructor only for cart-count requests.
     */
    public CartManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加购物车
     *
     *
     */
    public void addCart(String access_token, String scenic_ids) {
        // scenic_ids is sent exactly as given; addCartMutil builds the same request from a list.
        AddCartRequest addBean = new AddCartRequest(access_token, scenic_ids);

        JsonAbsRequest<AddCartResponse> addCartReq = new JsonAbsRequest<AddCartResponse>(APIURL.URL_ADD_SHOPPING_CART(), addBean) {
        };

        addCartReq.setHttpListener(new HttpListener<AddCartResponse>() {
            @Override
            public void onSuccess(AddCartResponse addBean, Response<AddCartResponse> response) {
                super.onSuccess(addBean, response);
                // errorCode "1" marks success; any other code leaves the listener uncalled, so a
                // caller waiting on onAddSuccess or onAddFail hears nothing.
                if (addBean.getErrorCode().equals("1")) {
                    cartListener.onAddSuccess(addBean);
                } else {
                    // The server's errorMsg is shown to the user as a long toast in place of a
                    // callback.
                    ToastUtil.showLongToast(activity, addBean.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<AddCartResponse> response) {
                super.onFailure(e, response);
                // The listener hears about the failure first, then
                // BaseHttpManager.dealErrorResponse gets the response's string form for its own
                // handling.
                cartListener.onAddFail();
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }

            @Override
            public void onEnd(Response<AddCartResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(addCartReq);
    }

    /**
     * 添加多个到购物车
     *
     * @param access_token
     * @param scenicsId
     */
    public void addCartMutil(String access_token, List<String> scenicsId) {


        String scenic_ids = "";
        // Joins the ids with commas and no trailing separator: ["3", "7", "9"] gives "3,7,9", a
        // single id gives just that id, and an empty list gives an empty string, which is still
        // sent.
        for (Iterator<String> iterator = scenicsId.iterator(); iterator.hasNext();) {
            scenic_ids = scenic_ids + iterator.next();
            if (iterator.hasNext()) {
                scenic_ids = scenic_ids + ",";
            }
        }

        // From here on the flow is the same as addCart, including the errorCode check and the
        // toast on a non-success code.
        AddCartRequest addBean = new AddCartRequest(access_token, scenic_ids);
        JsonAbsRequest<AddCartResponse> addCartReq = new JsonAbsRequest<AddCartResponse>(APIURL.URL_ADD_SHOPPING_CART(), addBean) {
        };

        addCartReq.setHttpListener(new HttpListener<AddCartResponse>() {
            @Override
            public void onSuccess(AddCartResponse addBean, Response<AddCartResponse> response) {
                super.onSuccess(addBean, response);
                if (addBean.getErrorCode().equals("1")) {
                    cartListener.onAddSuccess(addBean);
                } else {
                    ToastUtil.showLongToast(activity, addBean.getErrorMsg());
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
        LiteHttpUtils.getInstance().executeAsync(addCartReq);
    }

    /**
     * 从购物车中删除
     *
     *
     */
    public void deleteCart(String access_token, List<String> ids) {
        // ids go to DeleteCartRequest as a list, unlike the comma-joined string used when adding.
        DeleteCartRequest deleteBean = new DeleteCartRequest(access_token, ids);

        JsonAbsRequest<CartResponse> addCartReq = new JsonAbsRequest<CartResponse>(APIURL.URL_DELETE_SHOPPING_CART(), deleteBean) {
        };

        addCartReq.setHttpListener(new HttpListener<CartResponse>() {
            @Override
            public void onSuccess(CartResponse cartBean, Response<CartResponse> response) {
                super.onSuccess(cartBean, response);
                // There is no errorCode check here: any parsed response, whatever its code,
                // reaches onDeleteSuccess, so the listener must inspect the code itself.
                cartListener.onDeleteSuccess(cartBean);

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
        LiteHttpUtils.getInstance().executeAsync(addCartReq);
    }

    /**
     * 获取购物车
     * @param access_token
     */
    public void getCart(String access_token) {
        // When the user is not logged in, no request is sent and no callback fires, neither
        // onGetSuccess nor OnGetFail.
        if (!SmuserManager.isLogin()){
            return;
        }
        // The token is appended directly to the end of the URL and no request body is sent.
        JsonAbsRequest<CartResponse> getCartReq = new JsonAbsRequest<CartResponse>(APIURL.URL_GET_SHOPPING_CART() + access_token) {};

        getCartReq.setHttpListener(new HttpListener<CartResponse>() {
            @Override
            public void onSuccess(CartResponse cartBean, Response<CartResponse> response) {
                super.onSuccess(cartBean, response);

                // A code other than "1" goes to BaseHttpManager.dealError with the whole response,
                // and the listener is not told.
                if (!cartBean.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, cartBean);
                } else {
                    cartListener.onGetSuccess(cartBean);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CartResponse> response) {
                super.onFailure(e, response);
                cartListener.OnGetFail();
            }

            @Override
            public void onEnd(Response<CartResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(getCartReq);
    }


    /**
     * 更新购物车数量
     */
    public void updateCartCount() {
        // Unlike getCart, this reads the token itself and does not check the login state first;
        // the token is concatenated onto the URL, where a null token becomes the text null.
        String access_token = EncryptionManager.getAccessToken();


        JsonAbsRequest<CartCountResponse> getCartCountReq = new JsonAbsRequest<CartCountResponse>(APIURL.URL_GET_SHOPPING_CART_COUNT() + access_token) {
        };
        XLog.i("ycc","Asdfasdfasdfafhhhh==");
        getCartCountReq.setHttpListener(new HttpListener<CartCountResponse>() {
            @Override
            public void onSuccess(CartCountResponse cartBean, Response<CartCountResponse> response) {
                super.onSuccess(cartBean, response);
                // Every parsed response is passed on without an errorCode check.
                iGetCartCount.onSuccess(cartBean);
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
        LiteHttpUtils.getInstance().executeAsync(getCartCountReq);


    }
    /**
     * onSuccess carries the parsed count response and onError marks an HTTP failure; there is no
     * separate call for a non-success errorCode.
     */
    public interface IGetCartCount {
        void onSuccess(CartCountResponse cartBean);

        void onError();
    }

}
