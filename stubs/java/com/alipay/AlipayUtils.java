/*
 * Stand-in for the app's Alipay wrapper (the Alipay SDK can't be had here). Billing stand-in: no payment is made and
 * the answer is always "not paid" (resultStatus 4000, never 9000), sent to the handler as the SDK's result would be.
 */
package com.alipay;

import android.app.Activity;
import android.os.Handler;

public class AlipayUtils {
    /** The message the caller's handler gets for an Alipay result. */
    private static final int SDK_PAY_FLAG = 1;

    public static void aliPay(Activity activity, Handler handler, String subject, double price, String outTradeNo) {
        handler.obtainMessage(SDK_PAY_FLAG, "resultStatus={4000};memo={支付宝不可用，未支付};result={}").sendToTarget();
    }
}
