// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK), written from its callers: there is
// no push service here, so init does nothing and an alias is never registered (no result comes).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
