/*
 * Carries one TestingActivity.Upload object by reference, so reading it later sees that object's
 * current state.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

public class RecheckMusicEvent extends BaseEvent {
    public TestingActivity.Upload upload;

    public RecheckMusicEvent(TestingActivity.Upload upload) {
        this.upload = upload;
    }
}
