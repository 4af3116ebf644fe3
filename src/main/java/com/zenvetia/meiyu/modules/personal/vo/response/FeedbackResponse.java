/*
 * Feedback call response; adds no fields to the callback base response.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class FeedbackResponse extends CallbackBaseResponse {
}
