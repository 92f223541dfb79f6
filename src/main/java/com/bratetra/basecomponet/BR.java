/*
 * Declares a single constant, _all, with the value zero, and nothing else.
 */
package com.bratetra.basecomponet;

public class BR {
    public static final int _all = 0;

}
