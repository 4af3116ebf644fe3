/*
 * Carries one int, test_index, taken from the constructor's index parameter.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 隐藏调色面板  （保存作品时调用）
 */

public class HideColorBanEvent extends BaseEvent{

    public int test_index;

    public HideColorBanEvent(int index){
        this.test_index = index;
    }

}
