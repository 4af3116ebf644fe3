/*
 * Request naming the piano piece to unlock with coins.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 解锁钢琴大师
 */
public class GetUnlockPanioMasterGameRequest extends BaseRequest {
    public int piano_id;//钢琴曲ID
}
