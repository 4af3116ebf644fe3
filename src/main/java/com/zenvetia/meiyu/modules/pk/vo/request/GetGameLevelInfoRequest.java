/*
 * Request pairing tid with sort to fetch one level's challenge details.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 闯关详情
 */
public class GetGameLevelInfoRequest extends BaseRequest {
    public int tid;//关卡
    public int sort;
}
