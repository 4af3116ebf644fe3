package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取音乐练习结果
 */
public class GetPanioMusicResultRequest extends BaseRequest {
    /**
     * gid uses the same 1 to 3 codes as GetPanioBillRequest.
     */
    public int  gid;//关卡  1钢琴师 2钢琴家 3钢琴大师
    public int  music_id;
    public int  num;
    public int  used_time;//用时
}
