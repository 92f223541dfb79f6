// Stand-in for com.litesuits.http.request.content.StringBody (android-lite-http), written from its
// callers: a text/plain UTF-8 body (the encrypted activation and bonus texts).
package com.litesuits.http.request.content;

import java.nio.charset.Charset;

public class StringBody extends HttpBody {

    protected String string;
    protected String mimeType = "text/plain";
    protected String charset = "UTF-8";

    public StringBody(String string) {
        this.string = string;
    }

    @Override
    public String getContentType() {
        return mimeType + "; charset=" + charset;
    }

    @Override
    public byte[] getBytes() {
        return string == null ? new byte[0] : string.getBytes(Charset.forName(charset));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{string='" + string + "', contentType=" + getContentType() + "}";
    }
}
