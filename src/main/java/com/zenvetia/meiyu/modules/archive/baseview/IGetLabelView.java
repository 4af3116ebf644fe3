/*
 * Callbacks for two label requests: a label response and an all-labels response. There is only one
 * error callback, and no separate error callback exists for the all-labels result.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.GrowAllLabelResponse;
import com.zenvetia.meiyu.modules.archive.vo.GrowLabelResponse;

public interface IGetLabelView extends IBaseView {
    void getLabelCallBack(GrowLabelResponse response);
    void getLabelError();
    void getAllLabelCallBack(GrowAllLabelResponse response);
}
