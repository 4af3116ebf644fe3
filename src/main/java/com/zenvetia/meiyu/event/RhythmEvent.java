/*
 * Plain class, not a BaseEvent subtype, holding a flag and a Bundle.
 */
package com.zenvetia.meiyu.event;

import android.os.Bundle;

public class RhythmEvent {
    public  boolean isRhythm;  //true 节奏按钮设置为不可用
    /**
     * Stays null after construction because the constructor never assigns it.
     */
    public Bundle bundle;

    public RhythmEvent(boolean isRhythm) {
        this.isRhythm = isRhythm;
    }
}
