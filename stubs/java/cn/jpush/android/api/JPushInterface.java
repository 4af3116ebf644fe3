/*
 * Stand-in for the JPush SDK (push notifications; cn.jpush, not served, native code). Push can't be had here: every
 * call does nothing, no registration id exists and no alias result ever comes back.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }
}
