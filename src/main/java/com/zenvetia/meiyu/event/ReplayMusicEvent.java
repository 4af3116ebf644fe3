/*
 * Holds one int, max_score, set by the constructor and stored unchanged.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ReplayMusicEvent extends BaseEvent {
    public int max_score;
    public ReplayMusicEvent(int max_score){
        this.max_score = max_score;
    }
}
