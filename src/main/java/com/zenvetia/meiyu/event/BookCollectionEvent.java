/*
 * An event pairing an EBookBean with a type string; nothing here checks the string's value, so
 * receivers must interpret it.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;

/**
 * 执行收藏和取消收藏时发出次事件
 */
public class BookCollectionEvent extends BaseEvent {
    public EBookBean book;
    public String type;

    public BookCollectionEvent(EBookBean book, String type) {
        this.book = book;
        this.type = type;
    }
}
