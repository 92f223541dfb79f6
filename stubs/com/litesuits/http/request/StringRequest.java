// Stand-in for com.litesuits.http.request.StringRequest (android-lite-http), written from its
// callers: the result is the raw response body as text.
package com.litesuits.http.request;

import com.litesuits.http.response.Response;

import java.io.IOException;
import java.io.InputStream;

public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    @Override
    public String readResponse(InputStream in, Response<String> response) throws IOException {
        String raw = readString(in, response.getCharSet());
        response.setRawString(raw);
        return raw;
    }
}
