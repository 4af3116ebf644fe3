/*
 * An event carrying only the numeric id of the book being read.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 阅读某本内容时 发出次事件
 */
public class BookReadingEvent extends BaseEvent {
    public int book_id;

    public BookReadingEvent(int book_id) {
        this.book_id = book_id;
    }
}
