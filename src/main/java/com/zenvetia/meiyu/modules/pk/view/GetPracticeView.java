/*
 * Practice data arrives as a GetPracticeResponse from the performance module's response types,
 * with a separate parameterless error callback.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.GetPracticeResponse;

public interface GetPracticeView extends IBaseView {
    void getPracticeCallback(GetPracticeResponse practiceResponse);

    void getPracticeErrorCallback();
}
