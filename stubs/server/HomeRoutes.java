/*
 * Stand-in backend (not part of the app): the endpoints of start-up, places, scenic lists, home sections and search, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class HomeRoutes {

    private final Endpoints e;
    private final Store s;

    HomeRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
