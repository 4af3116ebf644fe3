/*
 * A single-method listener that receives only an int position.
 */
package com.zenvetia.meiyu.interfaces;

public interface OnItemClickListener1 {
    void onItemClick(int position);
}
