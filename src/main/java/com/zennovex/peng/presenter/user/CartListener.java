/*
 * Callback base for cart add, delete and fetch results; every method has an empty default body, so
 * subclasses override only the outcomes they need.
 */
package com.zennovex.peng.presenter.user;

import com.zennovex.peng.model.bean.response.AddCartResponse;
import com.zennovex.peng.model.bean.response.CartResponse;

public abstract class CartListener {

    public void onAddSuccess(AddCartResponse addBean){};

    public void onAddFail(){}

    public void onDeleteSuccess(CartResponse addBean){};

    public void onDeleteFail(){};

    public void onGetSuccess(CartResponse cartResponse){};

    public void OnGetFail(){}
}
