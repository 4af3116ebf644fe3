/*
 * View callback that receives the response of a student number binding request through
 * bindStudentNoCallBack.
 */
package com.zenvetia.meiyu.modules.login.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentNoResponse;

public interface IBindStudentNoView extends IBaseView {


    void bindStudentNoCallBack(CompatibleStudentNoResponse response);
}
