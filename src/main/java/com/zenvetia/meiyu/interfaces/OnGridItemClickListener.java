/*
 * A generic listener passing an item of type T together with an int position.
 */
package com.zenvetia.meiyu.interfaces;

public interface OnGridItemClickListener<T> {
    void onGridItemClick(T t, int position);
}
