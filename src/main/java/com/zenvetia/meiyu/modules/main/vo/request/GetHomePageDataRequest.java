package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 首页Request
 */

public class GetHomePageDataRequest extends BaseRequest {
}
