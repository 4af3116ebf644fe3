/*
 * Request selecting which level list to fetch by one tid code.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 关卡列表
 */
public class GetGameLevelListRequest extends BaseRequest {
    public int tid;//1勇者1号，2勇者2号，3神考官，4神考官精通
}
