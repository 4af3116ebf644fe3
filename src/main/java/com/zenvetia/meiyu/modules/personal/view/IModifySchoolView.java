/*
 * Declares a single callback that hands the loaded SchoolResponse to the view.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.vo.response.SchoolResponse;

public interface IModifySchoolView extends IBaseView {
    void loadSchoolCallback(SchoolResponse response);
}
