package com.zenvetia.meiyu.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密类
 * <p>
 */
public final class MD5 {
    //十六位进制数组
    private final static String[] strDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private MD5() {
        throw new UnsupportedOperationException("unsupported operation");
    }

    /**
     * 返回十六进制字符
     *
     * @param b
     * @return
     */
    private static String byteToArrayString(byte b) {
        int iRet = b;
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -1 becomes
        // 255, written as "ff".
        if (iRet < 0) {
            iRet += 256;
        }
        // High and low nibble, both in 0..15, so the lookup stays in range. For example, 171 gives
        // "a" and "b", making "ab".
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return strDigits[iD1] + strDigits[iD2];
    }

    /**
     * 返回数字字符串
     *
     * @param b
     * @return
     */
    private static String byteToNum(byte b) {
        int iRet = b;
        System.out.println("iRet1=" + iRet);
        // Decimal text of the unsigned byte value, e.g. -1 gives "255".
        if (iRet < 0) {
            iRet += 256;
        }
        return String.valueOf(iRet);
    }

    /**
     * 转换字节数组为16进制字串
     *
     * @param b
     * @return
     */
    private static String byteToString(byte[] b) {
        // Two hex characters per byte, so a 16-byte MD5 digest gives 32 lowercase characters.
        StringBuffer sBuffer = new StringBuffer();

        for (int i = 0; i < b.length; i++) {
            sBuffer.append(byteToArrayString(b[i]));
        }

        return sBuffer.toString();
    }

    /**
     * MD5加密算法
     *
     * @param strObj
     * @return
     */
    public static String getMD5Code(String strObj) {
        String resultString = null;
        try {
            // Empty input returns "" rather than a digest.
            if (StringUtils.isEmpty(strObj)) {
                return "";
            }
            resultString = new String(strObj);
            // getBytes uses the platform default charset, so non-ASCII input hashes by that
            // charset's bytes.
            MessageDigest md = MessageDigest.getInstance("MD5");
            //md.digest() 该函数返回值为存放哈希值结果的byte数组
            resultString = byteToString(md.digest(strObj.getBytes()));
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return resultString;
    }


    public static void main(String[] args) {
        System.out.println(getMD5Code("555555"));
    }

}
