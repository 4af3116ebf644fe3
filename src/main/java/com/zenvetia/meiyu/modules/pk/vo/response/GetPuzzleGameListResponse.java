/*
 * Callback response whose data is a single puzzle bean rather than a list.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBean;

/**
 *  拼图游戏列表
 */
public class GetPuzzleGameListResponse extends CallbackBaseResponse {
    public PuzzleBean data;
}
