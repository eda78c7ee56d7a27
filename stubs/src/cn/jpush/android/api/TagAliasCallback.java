// Plain stand-in of JPush for local runs: no push service, only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/** Result of setAlias; code 0 means success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
