/*
 * Carries one string, disMarkName, taken from the constructor's markName argument.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 修改讨论组群名称 更新讨论组信息props
 */

public class ModifyDisMarkNameEvent extends BaseEvent{

    public String disMarkName;

    public ModifyDisMarkNameEvent(String markName){
        this.disMarkName = markName;
    }

}
