/*
 * Configuration request that carries only the school_id given to the constructor.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取配置的请求实体
 */

public class GetCfgRequest extends BaseRequest {
    public int school_id;

    public GetCfgRequest(int school_id) {
        this.school_id = school_id;
    }
}
