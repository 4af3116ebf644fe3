/*
 * Single callback through which a view receives loaded practice questions, which the response
 * groups into lists under integer keys.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeResponse;

public interface  IPracticeView extends IBaseView {

    void loadPracticeCallback(LoadSpecifiedPracticeResponse loadSpecifiedPracticeResponse);


}
