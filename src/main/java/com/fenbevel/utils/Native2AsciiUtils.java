package com.fenbevel.utils;

/**
 * 把服务器返回的 "\\u4e2d" 形式还原成中文。
 */
public class Native2AsciiUtils {

    private static final String PREFIX = "\\u";

    /** 把文本中的 \\uXXXX 转义还原为字符，其余字符原样保留。 */
    public static String ascii2Native(String str) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            if (str.startsWith(PREFIX, i) && i + 6 <= str.length()) {
                String hex = str.substring(i + 2, i + 6);
                try {
                    sb.append((char) Integer.parseInt(hex, 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                    // 不是合法转义，按原文保留
                }
            }
            sb.append(str.charAt(i));
            i++;
        }
        return sb.toString();
    }
}
