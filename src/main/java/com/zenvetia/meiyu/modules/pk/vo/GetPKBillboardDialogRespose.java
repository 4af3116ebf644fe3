/*
 * Response whose data field is a list of PKClassBean objects, extending CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PKClassBean;

import java.util.List;

public class GetPKBillboardDialogRespose extends CallbackBaseResponse {
    public List<PKClassBean> data;
}
