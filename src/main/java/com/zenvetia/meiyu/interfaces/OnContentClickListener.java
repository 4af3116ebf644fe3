/*
 * A single-method listener; onContentClick takes no arguments and returns nothing.
 */
package com.zenvetia.meiyu.interfaces;

/**
 * 孩子详情--练习条点击事件
 */

public interface OnContentClickListener {
    public void onContentClick();
}
