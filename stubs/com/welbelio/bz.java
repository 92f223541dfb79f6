// Stand-in for com.welbelio.bz (an obfuscated class of the outside SDK that com.welbelio.DdComparator
// belongs to), written from its one user: DdComparator takes the bz that created it and uses nothing of it.
package com.welbelio;

final class bz {
}
