/*
 * Stand-in backend (not part of the app): the endpoints of discover tools: weather, translation, exchange rates, map places, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class ToolRoutes {

    private final Endpoints e;
    private final Store s;

    ToolRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
