/*
 * Carries three ints, shareId, shareUId and shareType, passed to the constructor in that order and
 * stored unchanged.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ShareNeedInfoEvent extends BaseEvent {
    public int shareId;
    public int shareUId;
    public int shareType;

    public ShareNeedInfoEvent(int shareId, int shareUId, int shareType) {
        this.shareId = shareId;
        this.shareUId = shareUId;
        this.shareType = shareType;
    }
}
