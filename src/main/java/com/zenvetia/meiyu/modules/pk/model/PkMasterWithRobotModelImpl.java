/*
 * Implements IPkMasterWithRobotModel with a single GET to URLs.startGameWithRobot that carries no
 * request object.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

public class PkMasterWithRobotModelImpl extends BaseModel implements IPkMasterWithRobotModel {
    /**
     * This uses the two-argument get overload, so only callBack goes along.
     */
    @Override
    public void pkMasterWithRobotGame(TransactionListener callBack) {
        get(URLs.startGameWithRobot,callBack);
    }
}
