/*
 * Uploads a finished piano master round: which piece, the score and the time used.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取钢琴大师游戏上传结果
 */
public class GetUploadPanioMasterGameResultRequest extends BaseRequest {
    public int piano_id;//id
    public int score;//成绩
    public int used_time;//用时
}
