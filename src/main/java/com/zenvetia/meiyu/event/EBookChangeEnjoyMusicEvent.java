package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 播放乐曲时 切换了歌曲 需要把音乐界面下的item状态变化
 */
public class EBookChangeEnjoyMusicEvent extends BaseEvent {
}
