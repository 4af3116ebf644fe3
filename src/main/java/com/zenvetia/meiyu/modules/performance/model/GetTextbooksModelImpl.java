/*
 * Sends three GET requests through the inherited get call: one for the textbook list, one for an
 * e-book detail list and one for extra material content. Each method passes its request and
 * listener through unchanged and differs from the others only in the URLs constant it uses.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookDetailRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ExtraAppreciaMaterialDetailRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.GetTextbooksRequest;

public class GetTextbooksModelImpl extends BaseModel {

    public void getTextBooksList(GetTextbooksRequest request,TransactionListener listener) {
        get(URLs.GETBOOKLIST, request, listener);
    }

    public void getEBookDetailList(GetBookDetailRequest request,TransactionListener listener) {
        get(URLs.GETHOMEBOOKDETAILLIST, request, listener);
    }

    public void getMaterialContent(ExtraAppreciaMaterialDetailRequest request,TransactionListener listener) {
        get(URLs.getMaterialContent, request, listener);
    }
}
