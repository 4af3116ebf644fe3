/*
 * Holds the converted text in music_json, stored exactly as the constructor receives it.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 对音乐作品的xml解析后通知
 */

public class MusicXmlToJsonEvent  extends BaseEvent{

    public MusicXmlToJsonEvent(String json){
        this.music_json = json;
    }

    public String music_json;

}
