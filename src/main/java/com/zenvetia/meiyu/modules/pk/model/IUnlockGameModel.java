/*
 * Declares one call that sends a GetUnlockGameRequest together with a TransactionListener
 * callback.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockGameRequest;

public interface IUnlockGameModel {
    void unlockGame(GetUnlockGameRequest request,TransactionListener callBack);
}
