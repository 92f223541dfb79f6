/*
 * Holds a debug flag that is off and HTTP settings: connect and read timeouts of 10000 and the GET
 * method name.
 */
package com.zennovex.peng.presenter.download.core;

public class Constants {

    public static final class CONFIG {

        public static final boolean DEBUG = false;
    }

    public static final class HTTP {

        public static final int CONNECT_TIME_OUT = 10000;
        public static final int READ_TIME_OUT = 10000;

        public static final String GET = "GET";

    }

}
