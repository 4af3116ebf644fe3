/*
 * An event describing a fill: index and color are always set, while test_index, answer_index and
 * size are set only by the longer constructors; any field a constructor leaves out stays 0.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 音名识读练琴部分填色
 */
public class FillColorEvent extends BaseEvent {
    public int test_index;
    public int index;
    public int answer_index;//音值识读部分图层位置
    public String color;
    public int size;
    public FillColorEvent(int index, String color){
        this.index = index;
        this.color = color;
    }

    public FillColorEvent(int test_index, int index, String color) {
        this.test_index = test_index;
        this.index = index;
        this.color = color;
    }

    /**
     * The arguments put size before color, which differs from the order the fields are declared
     * in.
     */
    public FillColorEvent(int test_index, int index, int answer_index, int size, String color) {
        this.test_index = test_index;
        this.index = index;
        this.answer_index = answer_index;
        this.size = size;
        this.color = color;
    }
}
