/*
 * Has no fields, so receivers act on its type alone because it holds nothing else.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class MultipleMusicEvent extends BaseEvent{

    public MultipleMusicEvent(){

    }

}
