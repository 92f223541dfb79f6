/*
 * Generic callback with one success path carrying a T and one failure path carrying a K.
 */
package com.zennovex.peng.presenter.Interface;

/**用于获取Model层数据时的回调*/
public interface IGetData<T,K> {
    void onSuccess(T o);
    void onFailed(K o);
}
