package com.fenbevel.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志输出：不带 tag 时以调用处的类名和行号为 tag，DEBUG 为 false 时不输出。
 */
public class MyLogUtil {

    public static boolean DEBUG = true;

    private static final String DEFAULT_TAG = "MyLogUtil";

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement e : trace) {
            if (!e.getClassName().equals(MyLogUtil.class.getName())) {
                String cls = e.getClassName();
                return cls.substring(cls.lastIndexOf('.') + 1) + ":" + e.getLineNumber();
            }
        }
        return DEFAULT_TAG;
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void d(Object msg) {
        if (DEBUG) Log.d(callerTag(), text(msg));
    }

    public static void d(String tag, Object msg) {
        if (DEBUG) Log.d(tag, text(msg));
    }

    public static void i(Object msg) {
        if (DEBUG) Log.i(callerTag(), text(msg));
    }

    public static void i(String tag, Object msg) {
        if (DEBUG) Log.i(tag, text(msg));
    }

    public static void e(Object msg) {
        if (DEBUG) Log.e(callerTag(), text(msg));
    }

    public static void e(String tag, Object msg) {
        if (DEBUG) Log.e(tag, text(msg));
    }

    public static void e(String tag, Object msg, Throwable tr) {
        if (DEBUG) Log.e(tag, text(msg), tr);
    }

    /** 以缩进格式输出 JSON；不是 JSON 时原样输出。 */
    public static void json(String tag, String json) {
        if (!DEBUG) return;
        String out = json;
        if (json != null) {
            try {
                String t = json.trim();
                if (t.startsWith("{")) {
                    out = new JSONObject(t).toString(2);
                } else if (t.startsWith("[")) {
                    out = new JSONArray(t).toString(2);
                }
            } catch (JSONException e) {
                out = json;
            }
        }
        Log.d(tag, String.valueOf(out));
    }
}
