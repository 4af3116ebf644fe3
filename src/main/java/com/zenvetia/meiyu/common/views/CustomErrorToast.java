package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.widget.Toast;

/**
 * 错误提示框（红色底），调用方自己 show/cancel。
 */
public class CustomErrorToast {

    public static Toast getToast(Context context, String msg) {
        return CustomToast.build(context, msg, 0xE6E53935, 0);
    }
}
