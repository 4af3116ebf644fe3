package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * 消耗金币（解锁关卡、购买体力）的返回：剩余金币数。
 */
public class UnlockLevelResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mine_gold_num;

        public int getMine_gold_num() {
            return mine_gold_num;
        }
    }
}
