package com.jalvino.thailandtong.presenter.Interface;

/**
 * 获取数据的接口
 */

public interface IGetData<T,K> {
    /**
     * 获取数据成功
     * T为返回的数据的类型，K为请求的类型
     * @param data
     */
    void onSuccess(T data);
}
