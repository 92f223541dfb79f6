/*
 * Holds the binding-variable id table for this module; only the catch-all id 0 exists.
 */
package com.bratetra.fmmodule;

@SuppressWarnings("all")
public class BR {
    public static final int _all = 0;
}
