package com.zenvetia.meiyu.modules.practice.beans;

/**
 * An option shown in a shuffled list: index is the option's original position, item the option.
 * status is the audio state of the row (0 loading, 1 ready, 2 failed, tap to reload) and enalbe
 * whether the row takes clicks.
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
