/*
 * A listener with two callbacks, each given a view, a paper type and a position; LEFT and RIGHT
 * define the int constants 0 and 1.
 */
package com.zenvetia.meiyu.interfaces;

import android.view.View;
import android.widget.ImageView;

public interface OnItemClickListener {
    int LEFT = 0;
    int RIGHT = 1;

    void onItemClick(View view, int paperType, int position);

    /**
     * 左右两个图片是否视唱卷
     *
     * @param isConnection 是否已连线
     * @param viewLeft     开始的view
     */
    void onConnectionPointClick(View view, ImageView viewLeft, int paperType, int isConnection, int position);
}
