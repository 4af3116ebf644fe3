/*
 * Response whose data field holds one PKBillboradBean, extending CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.PKBillboradBean;

public class GetPKBillboradRespose extends CallbackBaseResponse {
    public PKBillboradBean data;
}
