/*
 * Response whose data field is a list of PlayGameBean objects, extending CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PlayGameBean;

import java.util.List;

public class GetAnswerOptionResponse extends CallbackBaseResponse {
    public List<PlayGameBean> data;
}
