/*
 * Carries one string, markname, copied from the constructor's mark argument.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 修改联系人备注       通知消息列表刷新  备注
 *
 */

public class ModifyMarkEvent extends BaseEvent{

    public String markname;

    public ModifyMarkEvent(String mark){
        this.markname = mark;
    }

}
