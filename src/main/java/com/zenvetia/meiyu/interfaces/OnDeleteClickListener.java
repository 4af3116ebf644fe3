/*
 * A single-method listener; onClickDelete takes no arguments and returns nothing.
 */
package com.zenvetia.meiyu.interfaces;

/**
 * 孩子详情--删除点击事件
 */

public interface OnDeleteClickListener {
    public void onClickDelete();
}
