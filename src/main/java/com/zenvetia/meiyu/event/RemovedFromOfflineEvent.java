/*
 * Wraps a List of String, ds, kept by reference rather than copied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

import java.util.List;

public class RemovedFromOfflineEvent extends BaseEvent{
    public List<String> ds;
    public RemovedFromOfflineEvent(List<String> ds){
        this.ds=ds;
    }
}
