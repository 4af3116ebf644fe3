/*
 * Callback response wrapping one puzzle bill bean in data.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBillBean;

/**
 *  拼图游戏账单
 */
public class GetPuzzleGameBillResponse extends CallbackBaseResponse {
    public PuzzleBillBean data;
}
