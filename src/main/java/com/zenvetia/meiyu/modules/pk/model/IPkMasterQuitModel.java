/*
 * Declares the quit call for a PK master game. It returns nothing and relies on the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRequest;

public interface IPkMasterQuitModel {
    void pkMasterQuitGame(PkMasterQuitRequest request,TransactionListener listener);
}
