/*
 * Request naming one poem puzzle to fetch its game bill.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取拼图游戏账单
 */
public class GetPuzzleGameBillRequest extends BaseRequest {
    public int puzzle_id;//拼图诗词ID
}
