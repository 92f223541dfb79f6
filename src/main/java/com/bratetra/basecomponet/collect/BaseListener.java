/*
 * Four callbacks; when and in what order they run is up to the code making the request.
 */
package com.bratetra.basecomponet.collect;

/**
 * Result of a request made for a screen: T the answer, E the error text.
 */
public interface BaseListener<T, E> {
    void onStart();

    void onSuccess(T data);

    void onError(E error);

    void onCancel(E cancel);
}
