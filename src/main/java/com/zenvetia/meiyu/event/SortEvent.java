/*
 * Carries two Strings, sort and sortname, and an int fromType; the constructor takes them in the
 * order sort, fromType, sortname.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class SortEvent extends BaseEvent {
    public String sort;
    public int fromType; //1表示绿色home pop城市选择，2表示黄色home pop 城市选择,发现页面是3
    public String sortname;

    public SortEvent(String sort, int fromType,String sortname) {
        this.sort = sort;
        this.fromType = fromType;
        this.sortname=sortname;
    }
}
