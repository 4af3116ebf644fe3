/*
 * Callback response returning the coins left after a piano master unlock.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * 解锁钢琴大师
 */
public class GetUnlockPanioMasterGameResponse extends CallbackBaseResponse {
    public GoldSurplus  data;

    public class GoldSurplus{
        public int  mine_gold_num;//剩余多少金币
    }
}
