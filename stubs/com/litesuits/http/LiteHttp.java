// Stand-in for com.litesuits.http.LiteHttp (android-lite-http), written from its callers: built
// once by LiteHttpUtils (LiteHttp.build(ctx)...create()); executeAsync runs a request on a worker
// thread and calls its listener on the main thread (onStart, onSuccess or onFailure, onEnd);
// get runs it at once as a GET and returns the parsed result, or null on any failure.
package com.litesuits.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LiteHttp {

    private final Builder config;
    /**
     * Threads are unbounded here, while lite-http queues requests in its own executor with a
     * concurrency limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "lite-http");
            t.setDaemon(true);
            return t;
        }
    });
    private Handler mainHandler;

    private LiteHttp(Builder config) {
        this.config = config;
    }

    public static Builder build(Context context) {
        return new Builder(context);
    }

    /**
     * No cancel, retry or redirect callbacks are ever made here, while lite-http can call
     * onCancel, onRetry and onRedirect on the listener.
     */
    public <T> void executeAsync(final AbstractRequest<T> request) {
        final HttpListener<T> listener = request.getHttpListener();
        dispatch(listener, new Runnable() {
            @Override
            public void run() {
                listener.onStart(request);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = perform(request, listener);
                dispatch(listener, new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) {
                            listener.onSuccess(response.getResult(), response);
                        } else {
                            listener.onFailure(response.getException(), response);
                        }
                        listener.onEnd(response);
                    }
                });
            }
        });
    }

    /** Synchronous GET; callers also hand in raw requests, so the answer's type comes from the call site. */
    @SuppressWarnings("unchecked")
    public <T> T get(AbstractRequest<?> request) {
        AbstractRequest<T> typed = (AbstractRequest<T>) request;
        typed.setMethod(HttpMethods.Get);
        Response<T> response = perform(typed, null);
        return response.getException() == null ? response.getResult() : null;
    }

    private <T> Response<T> perform(final AbstractRequest<T> request, final HttpListener<T> listener) {
        Response<T> response = config.httpClient.execute(request, config.connectTimeout, config.socketTimeout,
                config.userAgent, new HttpUrlClient.Progress() {
                    @Override
                    public void onUploading(final long total, final long len) {
                        if (listener != null && listener.isUploadingNotify()) {
                            dispatch(listener, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onUploading(request, total, len);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoading(final long total, final long len) {
                        if (listener != null && listener.isReadingNotify()) {
                            dispatch(listener, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoading(request, total, len);
                                }
                            });
                        }
                    }
                });
        if (config.debugged) {
            Log.d("LiteHttp", response.toString());
        }
        return response;
    }

    private void dispatch(HttpListener<?> listener, Runnable callback) {
        if (listener == null) {
            return;
        }
        if (!listener.isRunOnUiThread()) {
            callback.run();
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(callback);
    }

    /** The settings LiteHttpUtils gives; create() makes the client. */
    public static class Builder {
        private HttpUrlClient httpClient = new HttpUrlClient();
        private boolean debugged;
        private String userAgent;
        private int socketTimeout = 20000;
        private int connectTimeout = 20000;

        /**
         * The context is dropped, while lite-http keeps it for network detection and statistics.
         */
        private Builder(Context context) {
        }

        public Builder setHttpClient(HttpUrlClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder setJsonConvertor(GsonImpl jsonConvertor) {
            // responses are read with Gson in any case
            return this;
        }

        public Builder setDebugged(boolean debugged) {
            this.debugged = debugged;
            return this;
        }

        public Builder setDoStatistics(boolean doStatistics) {
            // no statistics are kept
            return this;
        }

        public Builder setDetectNetwork(boolean detectNetwork) {
            // the connection itself reports a missing network as a failure
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public LiteHttp create() {
            return new LiteHttp(this);
        }
    }
}
