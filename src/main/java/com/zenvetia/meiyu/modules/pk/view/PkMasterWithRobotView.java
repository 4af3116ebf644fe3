/*
 * PK master with-robot results arrive as a PkMasterWithRobotResponse, and failure comes through a
 * separate parameterless error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterWithRobotResponse;

public interface PkMasterWithRobotView extends IBaseView {
    void pkMasterWithRobotError();

    void pkMasterWithRobotCallback(PkMasterWithRobotResponse response);
}
