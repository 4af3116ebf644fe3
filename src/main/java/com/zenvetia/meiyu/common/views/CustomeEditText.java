package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，清空后通知 OnClearCallback（登录页清空账号时一并清空密码）。
 */
public class CustomeEditText extends ClearEditText {

    private OnClearCallback onClearCallback;

    public CustomeEditText(Context context) {
        super(context);
    }

    public CustomeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClearCallback(OnClearCallback onClearCallback) {
        this.onClearCallback = onClearCallback;
    }

    @Override
    protected void onCleared() {
        if (onClearCallback != null) {
            onClearCallback.onClear();
        }
    }

    public interface OnClearCallback {
        void onClear();
    }
}
