/*
 * Wraps one Android Bundle, held by reference so later changes to it are visible.
 */
package com.zenvetia.meiyu.event;

import android.os.Bundle;

import com.zenvetia.meiyu.base.BaseEvent;

public class RhythmDataEvent extends BaseEvent {
    public Bundle bundle;

    public RhythmDataEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
