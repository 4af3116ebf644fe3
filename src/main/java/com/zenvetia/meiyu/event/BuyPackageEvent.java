/*
 * An event reporting a purchase outcome; isSuccessful is false when the purchase did not succeed.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 购买成功
 */
public class BuyPackageEvent extends BaseEvent {
    public boolean isSuccessful;

    public BuyPackageEvent(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
}
