// Stand-in for com.bun.miitmdid.core.JLibrary (MSA device identifier SDK), written from its callers:
// the entry that loads the SDK's native library; there is none here, so it does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
