/*
 * Submits a collect-expression request to URLs.Collect_Expression through BaseModel's post helper.
 * Apart from SendMessageModelImpl, it is the only model in this group that uses post rather than
 * get.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.PostCollectExpressionRequest;

public class PostCollectExpressionModelImp extends BaseModel{
    public void postCollectExpression(PostCollectExpressionRequest request, TransactionListener transactionListener) {
        post(URLs.Collect_Expression,request,transactionListener);
    }
}
