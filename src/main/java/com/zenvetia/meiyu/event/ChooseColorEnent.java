/*
 * An event describing one colour pick: the test, image and colour slot it belongs to, the colour
 * as an int, and a size, all set together by the only constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 音名识读练琴部分填色
 */
public class ChooseColorEnent extends BaseEvent {
    public int test_index;
    public int image_index;
    public int color_index;
    public int color;
    public int size;
    public ChooseColorEnent(int test_index, int image_index, int color_index, int color,int size){
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.color = color;
        this.size = size;
    }
}
