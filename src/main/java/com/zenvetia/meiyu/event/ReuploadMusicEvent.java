/*
 * Wraps a TestingActivity.Upload object through its sole constructor; the object is shared by
 * reference, not copied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

public class ReuploadMusicEvent extends BaseEvent {
    public TestingActivity.Upload upload;

    public ReuploadMusicEvent(TestingActivity.Upload upload) {
        this.upload = upload;
    }
}
