/*
 * Has no fields, so the class type itself is the whole message.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 结束测评页面
 */

public class FinishReviewActivityEvent extends BaseEvent{

    public FinishReviewActivityEvent(){

    }

}
