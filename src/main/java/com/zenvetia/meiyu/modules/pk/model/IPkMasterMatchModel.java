/*
 * Declares a match call that needs no request object, only a listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;

public interface IPkMasterMatchModel {

    void pkMasterMatchGame(TransactionListener listener);
}
