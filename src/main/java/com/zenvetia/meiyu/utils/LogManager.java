package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.util.Log;

public class LogManager {

    private static final String TAG = "XZYC_Student";

    /**
     * Logs nothing when context or msg is null. The context is not used otherwise.
     */
    public static void i(Context context,String msg) {
        if (context == null || msg == null)
            return;
        Log.i(TAG, msg);
    }
}
