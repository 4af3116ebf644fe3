/*
 * An event carrying a SingleTestResultResponse.Data and an index; fileName is public but the
 * constructor never sets it, so it starts null.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.SingleTestResultResponse;

public class SubmitEvent extends BaseEvent {

    public SingleTestResultResponse.Data data;
    public int index;
    public String fileName;

    public SubmitEvent(SingleTestResultResponse.Data data, int index) {
        this.data = data;
        this.index = index;

    }
}
