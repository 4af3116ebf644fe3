/*
 * Names five int codes, one to five, for the type field; the constructor accepts any int, so
 * values outside these constants pass through unchecked.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class HideNotificaationEvent extends BaseEvent{

    public static final int TYPE_HOMEPAGE = 1;
    public static final int TYPE_IM = 2;
    public static final int TYPE_Friend_ADD = 3;

    /**
     * 同意添加好友
     */
    public static final int TYPE_Friend_Agree = 4;
    /**
     * 不同意添加好友
     */
    public static final int TYPE_Friend_DISAgree = 5;

    public int type;

    public HideNotificaationEvent(int type){
        this.type = type;
    }

}
