/*
 * Level unlock outcome arrives as an UnlockLevelResponse, the same type ExchangePowerView
 * receives, or as a parameterless error signal.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;

public interface UnlockThroughLevelView extends IBaseView {
    void unlockLevelError();

    void unlockLevelCallBack(UnlockLevelResponse unlockLevelResponse);
}
