/*
 * Stand-in backend (not part of the app): the endpoints of account: sign-in, register, profile, Me tab, comments, messages and feedback, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.Endpoints.*;

import server.Store.User;

class AccountRoutes {

    private final Endpoints e;
    private final Store s;

    AccountRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        // the data set's users: two with a phone and a password, one signed up by WeChat with no phone yet
        for (JsonElement j : s.load("account.json").getAsJsonObject().getAsJsonArray("users")) {
            JsonObject d = j.getAsJsonObject();
            User u = new User();
            u.uid = d.get("uid").getAsInt();
            u.phone = d.get("phone").getAsString();
            u.password = d.get("password").isJsonNull() ? null : d.get("password").getAsString();
            u.nickName = d.get("nickName").getAsString();
            u.gender = d.get("gender").getAsString();
            u.avatar = s.base + "files/" + d.get("avatar").getAsString();
            u.token = d.get("login_token").getAsString();
            s.users.put(u.token, u);
        }
    }
}
