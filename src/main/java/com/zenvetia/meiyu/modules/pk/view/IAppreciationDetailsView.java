/*
 * Appreciation details arrive as a KolResponse, a type from the vo.request package, and failure
 * through a parameterless error callback.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.request.KolResponse;

public interface IAppreciationDetailsView extends IBaseView {
    void getAppreciationDetailsCallback(KolResponse kolResponse);

    void getAppreciationDetailsEororCallback();
}
