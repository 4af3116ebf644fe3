/*
 * An event carrying a map from Integer keys to TestingActivity.Upload values; the constructor
 * keeps the given map itself, not a copy.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

import java.util.Map;

public class UploadMusicEvent extends BaseEvent {
    public Map<Integer, TestingActivity.Upload> uploadMap;

    public UploadMusicEvent(Map<Integer, TestingActivity.Upload> uploadMap){
        this.uploadMap = uploadMap;
    }
}
