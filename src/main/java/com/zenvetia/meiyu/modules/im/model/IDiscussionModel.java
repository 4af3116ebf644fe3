/*
 * Contract for fetching the discussion list from the server, with the reply reported to a
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscusstionListRequest;

public interface IDiscussionModel {

    void getDiscusstionList(GetDiscusstionListRequest request, TransactionListener transactionListener);

}
