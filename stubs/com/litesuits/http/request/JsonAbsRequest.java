// Stand-in for com.litesuits.http.request.JsonAbsRequest (android-lite-http), written from its
// callers: always an anonymous subclass new JsonAbsRequest<Bean>(url[, model]){}; the response
// body is parsed with Gson into the type argument read from that subclass.
package com.litesuits.http.request;

import com.litesuits.http.request.param.HttpParamModel;
import com.litesuits.http.response.Response;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonAbsRequest<T> extends AbstractRequest<T> {

    public JsonAbsRequest(String url) {
        super(url);
    }

    public JsonAbsRequest(String url, HttpParamModel model) {
        super(url, model);
    }

    /** The T of the nearest JsonAbsRequest<T> among the superclasses of this object's class. */
    protected Type getResultType() {
        for (Class<?> c = getClass(); c != null && c != JsonAbsRequest.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == JsonAbsRequest.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    @Override
    public T readResponse(InputStream in, Response<T> response) throws IOException {
        String raw = readString(in, response.getCharSet());
        response.setRawString(raw);
        if (raw.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(raw, getResultType());
    }
}
