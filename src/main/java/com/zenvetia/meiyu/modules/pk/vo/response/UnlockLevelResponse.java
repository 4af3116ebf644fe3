package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * Answer to spending gold (unlocking a level, buying power): the gold left.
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
