/*
 * Stand-in backend (not part of the app): the endpoints of courses: course home, albums, chapters, group buys, course comments and orders, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class CourseRoutes {

    private final Endpoints e;
    private final Store s;

    CourseRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
