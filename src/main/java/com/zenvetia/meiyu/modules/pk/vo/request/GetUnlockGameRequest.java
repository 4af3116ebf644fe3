/*
 * Request to unlock a challenge by game type and music ID.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 解锁闯关
 */
public class GetUnlockGameRequest extends BaseRequest {
    public int type;//游戏类型
    public String music_id;//音乐ID
}
