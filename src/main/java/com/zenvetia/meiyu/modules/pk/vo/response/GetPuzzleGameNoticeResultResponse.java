/*
 * Callback response returning the coins held after a puzzle result is reported.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * 拼图游戏上传结果获取金币
 */
public class GetPuzzleGameNoticeResultResponse extends CallbackBaseResponse {
    public GoldSurplus  data;

    public class GoldSurplus{
        public int  mine_gold_num;//持有金币
    }
}
