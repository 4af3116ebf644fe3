/*
 * Debounces clicks with one static timestamp shared by every caller.
 */
package com.zenvetia.meiyu.utils;

public class ClickUtil {

    public static final int DELAY = 1000;
    private static long lastClickTime;

    public static boolean isNotFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. For example, after a click at 0 ms, one at 500
        // ms is rejected and one at 1001 ms is accepted, while exactly 1000 ms is rejected.
        if ((currentClickTime - lastClickTime) > DELAY) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }

}
