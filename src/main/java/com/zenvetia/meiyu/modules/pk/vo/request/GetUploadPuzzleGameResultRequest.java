/*
 * Uploads a puzzle outcome; is_pass starts at 1, so a failed round must set 0 explicitly.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取上传拼图游戏结果
 */
public class GetUploadPuzzleGameResultRequest extends BaseRequest {
    public int is_pass=1;//是否通过 0失败1通过
    public int used_time;//用时
    public int puzzle_id;//拼图诗词ID
}
