/*
 * Uploads the result of one challenge level, identified by tid and sort, as a string.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 上传通关结果
 */
public class UploadThroughResultRequest extends BaseRequest {
    public int tid;//游戏类型
    public int sort;//关卡
    public String result;//过关结果
}
