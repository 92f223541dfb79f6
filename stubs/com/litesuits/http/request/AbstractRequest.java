// Stand-in for com.litesuits.http.request.AbstractRequest (android-lite-http), written from its
// callers: url, method (GET unless set), body, listener, and the fields of a HttpParamModel sent as
// the URL query (GET and POST alike). The setters return the request's own type so that chains
// such as new StringRequest(url){}.setMethod(..).setHttpListener(..).setHttpBody(..) compile.
package com.litesuits.http.request;

import com.google.gson.Gson;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpParamModel;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractRequest<T> {

    protected static final Gson GSON = new Gson();
    /** Characters left as they are in a URL; every other one is percent-encoded as UTF-8. */
    private static final String URL_SAFE = "-._~:/?#[]@!$&'()*+,;=%";

    private final String url;
    private final HttpParamModel paramModel;
    private HttpMethods method = HttpMethods.Get;
    private HttpBody httpBody;
    private HttpListener<T> httpListener;

    protected AbstractRequest(String url) {
        this(url, null);
    }

    protected AbstractRequest(String url, HttpParamModel paramModel) {
        this.url = url;
        this.paramModel = paramModel;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setMethod(HttpMethods method) {
        this.method = method;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        return (S) this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    /** The full URL: the given one (its query made URL-safe) plus the parameter model's fields. */
    public String getUri() {
        StringBuilder sb = new StringBuilder(encodeUnsafe(url));
        if (paramModel != null) {
            for (Map.Entry<String, String> e : modelParams(paramModel).entrySet()) {
                int q = sb.indexOf("?");
                if (q < 0) {
                    sb.append('?');
                } else if (q != sb.length() - 1 && sb.charAt(sb.length() - 1) != '&') {
                    sb.append('&');
                }
                sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        return sb.toString();
    }

    /**
     * Reads the body of a 2xx response into the result, keeping the raw text in the response
     * where there is one.
     */
    public abstract T readResponse(InputStream in, Response<T> response) throws IOException;

    /** Every non-null instance field of the model and its superclasses; the subclass's wins on a name. */
    private static Map<String, String> modelParams(Object model) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || params.containsKey(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(model);
                    if (value == null) {
                        continue;
                    }
                    boolean plain = value instanceof CharSequence || value instanceof Number
                            || value instanceof Boolean || value instanceof Character || value instanceof Enum;
                    params.put(f.getName(), plain ? String.valueOf(value) : GSON.toJson(value));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return params;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encodeUnsafe(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            int n = Character.charCount(cp);
            if (cp < 0x80 && (Character.isLetterOrDigit(cp) || URL_SAFE.indexOf(cp) >= 0)) {
                sb.append((char) cp);
            } else {
                for (byte b : url.substring(i, i + n).getBytes(Charset.forName("UTF-8"))) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            }
            i += n;
        }
        return sb.toString();
    }

    protected static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(charset == null ? "UTF-8" : charset);
    }

    @Override
    public String toString() {
        return "\n____________________________ lite http request info ____________________________"
                + "\n class          : " + getClass().getSimpleName()
                + "\n url            : " + url
                + "\n full uri       : " + getUri()
                + "\n method         : " + method
                + "\n paramModel     : " + paramModel
                + "\n httpBody       : " + httpBody
                + "\n________________________________________________________________________________";
    }
}
