/*
 * A single-method listener whose onCLickOk callback, spelled as shown, receives a tip string.
 */
package com.zenvetia.meiyu.interfaces;

public interface OnClickOkListener {
    void onCLickOk(String tip);
}
