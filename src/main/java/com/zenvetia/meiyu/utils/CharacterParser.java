package com.zenvetia.meiyu.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母，用于好友列表的排序字母和拼音搜索。
 * <p>
 * GB2312 一级汉字（0xB0A1-0xD7F9，共 3755 个）按拼音排序，每个声母的第一个字的区位码就是分界；
 * 二级汉字按部首排序，只对常用于人名的一部分单独列出首字母。
 */
public class CharacterParser {

    /** 各首字母在 GB2312 一级汉字中的起始编码（高字节 * 256 + 低字节）。 */
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final int LEVEL1_END = 55289;
    /** 人名中常见的二级汉字：字与首字母交替。 */
    private static final String LEVEL2 = "褚c闫y覃q岑c邝k佘s璐l琪q萱x婷t怡y妍y睿r皓h宸c梓z璇x琦q骁x钰y晗h"
            + "煜y祺q珂k雯w昊h暄x烨y炜w琛c瑾j珩h嫣y淇q滢y婕j妤y翊y芮r霏f翎l蓓b";

    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** 单个字符的首字母（小写）；ASCII 字符原样小写返回，查不到的字符返回 0。 */
    public char firstLetter(char c) {
        if (c < 128) {
            return Character.toLowerCase(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
            if (code >= BOUNDS[0] && code <= LEVEL1_END) {
                int i = BOUNDS.length - 1;
                while (code < BOUNDS[i]) {
                    i--;
                }
                return LETTERS[i];
            }
        }
        int at = LEVEL2.indexOf(c);
        return at >= 0 && at % 2 == 0 ? LEVEL2.charAt(at + 1) : 0;
    }

    /** 每个汉字换成拼音首字母（小写），其它字符照原样（字母转小写）："张三abc" → "zsabc"。 */
    public String getSelling(String chs) {
        if (chs == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            char letter = firstLetter(c);
            sb.append(letter == 0 ? c : letter);
        }
        return sb.toString();
    }

    /** 只取字母：汉字的首字母和英文字母，其它字符略去，"张 三1" → "zs"。 */
    public String getFistSpelling(String chs) {
        if (chs == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char letter = firstLetter(chs.charAt(i));
            if (letter >= 'a' && letter <= 'z') {
                sb.append(letter);
            }
        }
        return sb.toString();
    }
}
