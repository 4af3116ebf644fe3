/*
 * Request carrying one public uniqueu_code string, which is null until it is set.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetGameRewardRequest extends BaseRequest {


    public String uniqueu_code;
}
