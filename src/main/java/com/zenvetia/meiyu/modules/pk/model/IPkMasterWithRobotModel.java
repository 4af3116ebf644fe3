/*
 * Declares one call that takes only a TransactionListener and carries no request payload.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;

public interface IPkMasterWithRobotModel {
    void pkMasterWithRobotGame(TransactionListener callBack);
}
