/*
 * Callback response returning the coins held after a challenge is unlocked.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 *  解锁闯娱狂花丛
 */
public class GetUnlockGameResponse extends CallbackBaseResponse {
    public GoldSurplus  data;

    public class GoldSurplus{
        public int  mine_gold_num;//持有金币
    }
}
