// Stand-in for com.litesuits.http.request.content.HttpBody (android-lite-http), written from its
// callers: the body of a POST request, with its Content-Type and its bytes.
package com.litesuits.http.request.content;

import java.io.IOException;

public abstract class HttpBody {

    public abstract String getContentType();

    /** The bytes written to the connection after the headers. */
    public abstract byte[] getBytes() throws IOException;
}
