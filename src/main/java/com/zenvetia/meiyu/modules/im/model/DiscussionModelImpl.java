/*
 * Fetches the discussion list with a BaseModel GET on URLs.GETDISCUSSTION and passes the reply to
 * the TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscusstionListRequest;

public class DiscussionModelImpl extends BaseModel implements IDiscussionModel {

    @Override
    public void getDiscusstionList(GetDiscusstionListRequest request,
            TransactionListener transactionListener) {
        get(URLs.GETDISCUSSTION, request, transactionListener);
    }

}
