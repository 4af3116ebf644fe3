/*
 * Request naming the poem puzzle whose uploaded result earns coins.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 拼图游戏上传结果获取金币
 */
public class GetPuzzleGameNoticeResultRequest extends BaseRequest {
    public int puzzle_id;//拼图诗词ID
}
