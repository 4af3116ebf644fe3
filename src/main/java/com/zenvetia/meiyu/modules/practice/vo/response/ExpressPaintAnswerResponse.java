package com.zenvetia.meiyu.modules.practice.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * Answer to uploading the picture of a painting-expression question; only the envelope is read.
 */
public class ExpressPaintAnswerResponse extends CallbackBaseResponse {
}
