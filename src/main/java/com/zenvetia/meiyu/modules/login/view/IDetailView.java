/*
 * View for the details step, with overloaded doneCallback methods for a RegistResponse and for a
 * PRegistResponse.
 */
package com.zenvetia.meiyu.modules.login.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.login.vo.response.PRegistResponse;
import com.zenvetia.meiyu.modules.login.vo.response.RegistResponse;

public interface IDetailView extends IBaseView {

    void doneCallback(RegistResponse resposn);
    void doneCallback(PRegistResponse resposn);
}
