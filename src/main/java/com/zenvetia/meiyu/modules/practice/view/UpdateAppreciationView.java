/*
 * Callbacks through which a view receives an appreciation update response from the performance
 * module, or a failure notice.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.UpdateAppreciationResponse;

public interface UpdateAppreciationView extends IBaseView {
    void getUpdateAppreciaCallBack(UpdateAppreciationResponse response);
    void getUpdateAppreciaErrorCallBack();
}
