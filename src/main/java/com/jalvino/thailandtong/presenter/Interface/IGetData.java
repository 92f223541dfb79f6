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

    /**
     * 获取数据失败; by default the failure is ignored.
     */
    default void onFailed(K error) {
    }
}
