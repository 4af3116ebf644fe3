/*
 * Response whose FullSignBean data carries the gold total and the gold added, both as Strings.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class RewardResponse extends CallbackBaseResponse {
    public FullSignBean data;

    public class FullSignBean {
        public String mine_gold_num;
        public String add_gold;

    }
}
