/*
 * A listener receiving a boolean isKeyboardShown and an int keyboardHeight in one call.
 */
package com.zenvetia.meiyu.interfaces;

public interface OnSoftKeyboardStateChangedListener {
    public void OnSoftKeyboardStateChanged(boolean isKeyboardShown, int keyboardHeight);
}
