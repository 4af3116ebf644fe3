/*
 * Response whose data field holds one GuessWordBean, extending CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBean;

public class GetOptionResponse extends CallbackBaseResponse {
    public GuessWordBean data;
}
