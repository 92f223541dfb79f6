// Stand-in for cn.jpush.android.api.TagAliasCallback (JPush SDK), written from its callers: the
// outcome of setting the push alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
