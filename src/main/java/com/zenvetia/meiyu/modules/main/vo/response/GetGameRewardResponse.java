/*
 * Reward response whose data pairs the gold total with the gold added, both held as Strings.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class GetGameRewardResponse extends CallbackBaseResponse {
    public RewardBean data;

    public class RewardBean {
        public String mine_gold_num;
        public String add_gold;

    }
}
