/*
 * Exchange-power outcome reaches the view either as a bare error or as an UnlockLevelResponse, the
 * same type UnlockThroughLevelView receives.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;

public interface ExchangePowerView extends IBaseView {
    void exchangePowerError();

    void exchangePowerCallBack(UnlockLevelResponse unlockLevelResponse);
}
