/*
 * Fetches configuration by sending the request with a GET to URLs.GETCFG, and the response is
 * reported through the supplied TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.vo.request.GetCfgRequest;

public class GetCfgModelImpl extends BaseModel implements IGetCfgModel {
    @Override
    public void getCfg(GetCfgRequest request, TransactionListener listener) {
        get(URLs.GETCFG, request, listener);
    }
}
