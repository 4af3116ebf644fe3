/*
 * Holds nothing, so receivers learn all they need from its class type alone.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GetTaskGoldRewardEvent extends BaseEvent{

    public GetTaskGoldRewardEvent(){

    }

}
