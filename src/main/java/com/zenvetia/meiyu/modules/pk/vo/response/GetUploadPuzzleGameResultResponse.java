/*
 * Callback response reusing the puzzle bill bean for the upload result.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBillBean;

/**
 * 获取上传拼图游戏结果
 */
public class GetUploadPuzzleGameResultResponse extends CallbackBaseResponse {
    public PuzzleBillBean data;
}
