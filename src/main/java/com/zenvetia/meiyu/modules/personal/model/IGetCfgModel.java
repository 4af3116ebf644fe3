/*
 * Contract for requesting configuration with a GetCfgRequest, answering through a
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.GetCfgRequest;

public interface IGetCfgModel {
    void getCfg(GetCfgRequest request, TransactionListener listener);
}
