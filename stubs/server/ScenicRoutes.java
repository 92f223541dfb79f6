/*
 * Stand-in backend (not part of the app): the endpoints of scenic area guide: spots, floors, offline packages and the scenic side screens, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class ScenicRoutes {

    private final Endpoints e;
    private final Store s;

    ScenicRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
