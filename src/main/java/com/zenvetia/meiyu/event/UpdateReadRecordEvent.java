/*
 * An event carrying an e-book reading record bean, an isMineBook int flag and a book id; the
 * no-argument constructor leaves them null, zero and null.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.eBook.bean.EBookReadingRecordBean;

public class UpdateReadRecordEvent extends BaseEvent {

    public EBookReadingRecordBean eBookReadingRecordBean;
    public int isMineBook;
    public String bookID;

    public UpdateReadRecordEvent() {

    }

    public UpdateReadRecordEvent(EBookReadingRecordBean bean, int isMineBook, String bookID) {
        this.eBookReadingRecordBean = bean;
        this.isMineBook = isMineBook;
        this.bookID = bookID;
    }
}
