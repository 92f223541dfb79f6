/*
 * Stand-in backend (not part of the app): the endpoints of account: sign-in, register, profile, Me tab, comments, messages and feedback, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class AccountRoutes {

    private final Endpoints e;
    private final Store s;

    AccountRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
