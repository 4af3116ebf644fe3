/*
 * PK master match outcome arrives either as a PkMasterMatchResponse or through a parameterless
 * error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterMatchResponse;

public interface PkMasterMatchView extends IBaseView {
    void pkMasterMatchGameError();

    void pkMasterMatchGameCallback(PkMasterMatchResponse response);
}
