/*
 * Fetches activity detail with a single GET to the GETACTIVITYDETAIL endpoint through the
 * inherited BaseModel helper, forwarding the request and listener as given.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityDetailRequest;

public class GetActivityDetailModelImpl extends BaseModel{

    public void getActivityDetail(GetActivityDetailRequest request, TransactionListener listener){
        get(URLs.GETACTIVITYDETAIL,request,listener);
    }
}
