/*
 * Carries one int index, set by the only constructor without range checking.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 用于  pading  刷新
 *
 */

public class MultipleMusicCancleEvent extends BaseEvent{

    public MultipleMusicCancleEvent(int index){
        this.index = index;
    }

    public int index;

}
