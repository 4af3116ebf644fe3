package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 打乱顺序后列表中的一个选项：index 为选项原来的位置，item 为选项本身。
 * status 为该行音频的状态（0 加载中，1 就绪，2 失败、点击重新加载），enalbe 为该行是否可点击。
 */
public class ItemWrapper<T> {
    public int index;
    public T item;
    public int status;
    public boolean enalbe = true;

    public ItemWrapper(int index, T item) {
        this.index = index;
        this.item = item;
    }
}
