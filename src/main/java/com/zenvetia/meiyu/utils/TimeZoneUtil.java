package com.zenvetia.meiyu.utils;

import java.util.Locale;

/**
 * 时长显示。
 */
public class TimeZoneUtil {

    /** 秒数显示为 "分:秒"，两位补零：75 → "01:15"，600 → "10:00"；负数按 0。 */
    public static String transformTimeToMMss(int seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
