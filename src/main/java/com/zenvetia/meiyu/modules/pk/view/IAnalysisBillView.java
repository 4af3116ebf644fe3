/*
 * Single-callback view contract delivering a GetAnalysisBillResponse; this interface declares no
 * error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.GetAnalysisBillResponse;

public interface IAnalysisBillView extends IBaseView {
    void getAnalysisBillCallBack(GetAnalysisBillResponse analysisBillResponse);
}
