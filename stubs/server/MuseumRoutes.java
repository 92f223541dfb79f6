/*
 * Stand-in backend (not part of the app): the endpoints of museums, exhibitions, news, daily treasures, paintings, guiders and picture lists, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class MuseumRoutes {

    private final Endpoints e;
    private final Store s;

    MuseumRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
