/*
 * Event object pairing a type code with the id of a space, both set by the constructor.
 */
package com.zenvetia.meiyu.modules.archive.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * @desc 删除空间后刷新
 */

public class RefreshZoneAfterDelEvent extends BaseEvent {
    public int type;
    public String zone_id;
    public RefreshZoneAfterDelEvent(int type,String zone_id) {
        this.type = type;
        this.zone_id= zone_id;
    }
}
