/*
 * Requests the review list by handing the request and listener unchanged to the inherited get
 * call, using the GETREVIEWLIST address, and returns nothing.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewListRequest;

public class GetReviewListModelImpl extends BaseModel {

    public void getReviewList(GetReviewListRequest request,TransactionListener listener){

        String url = URLs.GETREVIEWLIST;

        get(url ,request ,listener );
    }

}
