// Stands in for the JPush push client's TagAliasCallback (not served by any registry).
package cn.jpush.android.api;

import java.util.Set;

/** Told the outcome of setting an alias and tags: response code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
