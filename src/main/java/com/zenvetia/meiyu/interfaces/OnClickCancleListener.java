/*
 * A single-method listener whose onClickCancle callback receives a tip string.
 */
package com.zenvetia.meiyu.interfaces;

public interface OnClickCancleListener {
    void onClickCancle(String tip);
}
