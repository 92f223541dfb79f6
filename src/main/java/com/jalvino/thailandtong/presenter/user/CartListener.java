/*
 * Callback base for cart operations: every method has an empty body, so a subclass overrides only
 * the get, delete and add outcomes it needs.
 */
package com.jalvino.thailandtong.presenter.user;

import com.jalvino.thailandtong.model.bean.response.AddCartResponse;
import com.jalvino.thailandtong.model.bean.response.CartResponse;

public abstract class CartListener {

    public void onGetSuccess(CartResponse cartResponse){

    };

    public void OnGetFail(){

    };

    public void onDeleteSuccess(CartResponse cartResponse){

    };
    public void onDeleteFail(){

    };

    public void onAddFail(){

    };

    public void onAddSuccess(AddCartResponse cartResponse){

    };
}
