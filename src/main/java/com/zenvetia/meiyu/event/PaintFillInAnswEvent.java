/*
 * Carries a test index, a position and an answer String, all assigned unchanged by the single
 * three-argument constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PaintFillInAnswEvent extends BaseEvent {

    public int testIndex;
    public int position;
    public String answer;

    public PaintFillInAnswEvent(int testIndex, int position, String answer) {
        this.testIndex = testIndex;
        this.position = position;
        this.answer = answer;
    }
}
