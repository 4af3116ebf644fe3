/*
 * Stand-in for the JPush SDK's alias/tag callback (cn.jpush, not served); the stand-in never calls it.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
