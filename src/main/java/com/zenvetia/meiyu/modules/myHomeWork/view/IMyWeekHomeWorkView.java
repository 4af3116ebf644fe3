/*
 * Callback contract for the weekly task view, which reuses the same task response type as the
 * general homework view.
 */
package com.zenvetia.meiyu.modules.myHomeWork.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;

public interface IMyWeekHomeWorkView extends IBaseView {
    void getMyWeekTaskCallback(GetMyTaskResponse response);
    void getMyWeekTaskErrorCallback();
}
