/*
 * Game unlock outcome reaches the view either as a GetUnlockGameResponse or through a
 * parameterless error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockGameResponse;

public interface UnlockGameView extends IBaseView {
    void unlockGameCallError();

    void unlockGameCallback(GetUnlockGameResponse response);

}
