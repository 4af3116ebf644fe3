/*
 * Callback contract for a view that receives the task list response, or an error signal that
 * carries no details.
 */
package com.zenvetia.meiyu.modules.myHomeWork.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;

public interface IMyHomeWorkView extends IBaseView {
    void getMyTaskCallback(GetMyTaskResponse response);
    void getMyTaskErrorCallback();
}
