// Stand-in for com.litesuits.http.request.content.JsonBody (android-lite-http), written from its
// callers: the given bean written as JSON with Gson, sent as application/json.
package com.litesuits.http.request.content;

import com.google.gson.Gson;

public class JsonBody extends StringBody {

    public JsonBody(Object data) {
        super(new Gson().toJson(data));
        this.mimeType = "application/json";
    }
}
