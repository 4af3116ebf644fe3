package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 开始玩成语
 */
public class PlayWordGameRequest extends BaseRequest {
}
