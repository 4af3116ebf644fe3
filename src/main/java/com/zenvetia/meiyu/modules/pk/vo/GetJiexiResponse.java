/*
 * Response whose data field is a list of JiexiBean objects, extending CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.JiexiBean;

import java.util.List;

public class GetJiexiResponse extends CallbackBaseResponse {
    public List<JiexiBean> data;
}
