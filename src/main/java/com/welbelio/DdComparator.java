package com.welbelio;

import java.util.Comparator;

/**
 * The comparator is raw, so comparing anything that is not a dd throws ClassCastException.
 */
final class DdComparator implements Comparator {
    DdComparator(bz outer) {
    }

    // Orders dd entries by their c value, highest first.
    @Override
    public final int compare(Object left, Object right) {
        return ((dd) right).c - ((dd) left).c;
    }
}
