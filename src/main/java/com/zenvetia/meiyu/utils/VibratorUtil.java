package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 震动。
 */
public class VibratorUtil {

    /** 震动 milliseconds 毫秒。 */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null && vib.hasVibrator()) {
            vib.vibrate(milliseconds);
        }
    }
}
