/*
 * Implements IPkMasterMatchModel with a single GET to URLs.matchPkGame that carries no request
 * object.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

public class PkMasterMatchModelImpl extends BaseModel implements IPkMasterMatchModel {
    /**
     * This uses the two-argument get overload, with an endpoint and callback only.
     */
    @Override
    public void pkMasterMatchGame(TransactionListener callBack) {
        get(URLs.matchPkGame,callBack);
    }
}
