/*
 * Stand-in backend (not part of the app): the endpoints of the destination page: impressions, topics and destination comments, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class DestinationRoutes {

    private final Endpoints e;
    private final Store s;

    DestinationRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
