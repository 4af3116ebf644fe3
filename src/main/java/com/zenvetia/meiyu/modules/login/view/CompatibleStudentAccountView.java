/*
 * Callbacks for the student account compatibility step: one delivers the server response, the
 * other an error code and message.
 */
package com.zenvetia.meiyu.modules.login.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;

public interface CompatibleStudentAccountView extends IBaseView{
    void compatibleStudentAccount(CompatibleStudentAccountResponse response);
    void compatibleStudentAccountError(int errorCode, String msg);
}
