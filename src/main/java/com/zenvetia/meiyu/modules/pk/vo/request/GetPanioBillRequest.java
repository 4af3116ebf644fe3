package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取钢琴账单
 */
public class GetPanioBillRequest extends BaseRequest {
    /**
     * gid takes the codes 1 to 3. Left unset, it is 0.
     */
    public int gid;//关卡  1钢琴师 2钢琴家 3钢琴大师
    public int music_id;//音乐
}
