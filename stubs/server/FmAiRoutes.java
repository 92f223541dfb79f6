/*
 * Stand-in backend (not part of the app): the endpoints of FM lists, videos and comments, and AI recognition, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class FmAiRoutes {

    private final Endpoints e;
    private final Store s;

    FmAiRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
