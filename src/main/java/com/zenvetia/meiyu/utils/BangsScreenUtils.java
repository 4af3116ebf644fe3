/*
 * Asks a vendor-specific system class, loaded by name through the context's class loader, whether
 * the screen has a notch and how large it is. Both methods call a static method by reflection, and
 * on any exception they log it and return a default value.
 */
package com.zenvetia.meiyu.utils;

import android.content.Context;

import com.fenbevel.utils.MyLogUtil;

import java.lang.reflect.Method;

public class BangsScreenUtils {

    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so invoke ignores the receiver it is given, and the Boolean
            // result is unboxed into ret.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            MyLogUtil.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MyLogUtil.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            MyLogUtil.e("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally hands back ret as it stands, which is false unless the call
            // succeeded.
            return ret;
        }
    }

    public static int[] getNotchSize(Context context) {
        // {0, 0} is returned whenever the lookup or the call fails.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            MyLogUtil.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            MyLogUtil.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            MyLogUtil.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

}
