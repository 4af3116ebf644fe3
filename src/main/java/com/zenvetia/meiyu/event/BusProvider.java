/*
 * Lazily creates one shared Otto Bus and hands that same instance to every caller; synchronization
 * makes sure it is created only once.
 */
package com.zenvetia.meiyu.event;

import com.squareup.otto.Bus;

/**
 * otto事件总站
 */

public class BusProvider {
    private static volatile Bus instance;
    private BusProvider() {
        instance = new Bus();
    }

    public static synchronized Bus getBusInstance() {
        if (instance == null) {
            instance = new Bus();
        }
        return instance;
    }
}
