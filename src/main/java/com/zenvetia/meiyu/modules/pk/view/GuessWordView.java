/*
 * Option data reaches the view as a GetOptionResponse, and a separate parameterless method reports
 * failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionResponse;

public interface GuessWordView extends IBaseView {
    void getOptionCallback(GetOptionResponse optionResponse);

    void getOptionError();
}
