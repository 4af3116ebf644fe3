/*
 * Event object that bundles a like record, the id of the space it belongs to, a support count or
 * flag, and a type code, all set by one constructor.
 */
package com.zenvetia.meiyu.modules.archive.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;

public class RefreshSupportEvent extends BaseEvent {
    public String zone_id;//空间id
    public ZoneSupportBean zoneSupportBean;//点赞体
    /**
     * Stored as passed; the constructor takes it second, after type, which differs from the field
     * order.
     */
    public int support;
    public int type;

    public RefreshSupportEvent(int type, int support, String zone_id, ZoneSupportBean zoneSupportBean) {
        this.type = type;
        this.support = support;
        this.zone_id = zone_id;
        this.zoneSupportBean = zoneSupportBean;
    }

}
