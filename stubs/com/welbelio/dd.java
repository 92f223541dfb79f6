// Stand-in for com.welbelio.dd (an obfuscated entry class of the outside SDK that com.welbelio.DdComparator
// belongs to), written from its one user: DdComparator orders dd entries by their int c.
package com.welbelio;

final class dd {
    int c;
}
