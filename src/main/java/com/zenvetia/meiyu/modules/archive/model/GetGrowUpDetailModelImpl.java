/*
 * Sends the grow-up detail request as a GET to the getArchivesDetail endpoint via the inherited
 * BaseModel helper, forwarding the listener as given.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.GetGrowUpDetailRequest;

public class GetGrowUpDetailModelImpl extends BaseModel {
    public void getGrowUpDetail(GetGrowUpDetailRequest request, TransactionListener listener) {
        get(URLs.getArchivesDetail, request, listener);
    }
}
