/*
 * Stand-in backend (not part of the app): the endpoints of buying: orders, coupons, wallet, recharge, VIP and red packets, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

class BuyRoutes {

    private final Endpoints e;
    private final Store s;

    BuyRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
    }
}
