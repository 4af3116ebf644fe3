package com.zenvetia.meiyu.modules.practice.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * Answer to removing a question from the error library; only the envelope is read.
 */
public class DelErrorQuestionResponse extends CallbackBaseResponse {
}
