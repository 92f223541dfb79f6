// Stand-in for com.litesuits.http.impl.huc.HttpUrlClient (android-lite-http), written from its
// callers: performs one request through java.net.HttpURLConnection and fills the Response
// (result, raw text, status; an HttpException for network errors, non-2xx and parse errors).
package com.litesuits.http.impl.huc;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlClient {

    /** Progress of the body written and read, in bytes (total is -1 when unknown). */
    public interface Progress {
        void onUploading(long total, long len);

        void onLoading(long total, long len);
    }

    public <T> Response<T> execute(AbstractRequest<T> request, int connectTimeout, int socketTimeout,
                                   String userAgent, final Progress progress) {
        long start = System.currentTimeMillis();
        Response<T> response = new Response<>(request);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUri()).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(socketTimeout);
            conn.setRequestMethod(request.getMethod().getMethodName());
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            HttpBody body = request.getHttpBody();
            // Only a POST sends its body here, while lite-http also writes bodies for other
            // methods such as PUT.
            if (request.getMethod() == HttpMethods.Post && body != null) {
                byte[] bytes = body.getBytes();
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", body.getContentType());
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                try {
                    for (int off = 0; off < bytes.length; off += 8192) {
                        int n = Math.min(8192, bytes.length - off);
                        out.write(bytes, off, n);
                        progress.onUploading(bytes.length, off + n);
                    }
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            response.setHttpStatus(code, conn.getResponseMessage());
            response.setCharSet(charsetOf(conn.getContentType()));
            final long total = conn.getContentLength();
            response.setContentLength(total);
            if (code >= 200 && code < 300) {
                InputStream in = new FilterInputStream(conn.getInputStream()) {
                    long len;

                    @Override
                    public int read(byte[] b, int off, int n) throws IOException {
                        int r = super.read(b, off, n);
                        if (r > 0) {
                            len += r;
                            progress.onLoading(total, len);
                        }
                        return r;
                    }
                };
                try {
                    response.setResult(request.readResponse(in, response));
                } finally {
                    in.close();
                }
            } else {
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    try {
                        response.setRawString(readAll(err, response.getCharSet()));
                    } finally {
                        err.close();
                    }
                }
                response.setException(new HttpException("HTTP " + code + " " + conn.getResponseMessage()));
            }
        } catch (Exception e) {
            // network errors and Gson's runtime parse errors alike end in onFailure
            response.setException(new HttpException(e.toString(), e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            response.setUseTime(System.currentTimeMillis() - start);
        }
        return response;
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    return p.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private static String readAll(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(charset);
    }
}
