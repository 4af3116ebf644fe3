/*
 * Callbacks the exam presenter calls: a success and an error method for the paper list request,
 * and the same pair for one paper's detail.
 */
package com.zenvetia.meiyu.modules.simulation.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.simulation.vo.response.GetExamPackageResponse;
import com.zenvetia.meiyu.modules.simulation.vo.response.LoadPracticeBeanResponse;

public interface IGetExamView extends IBaseView {

    void getExamDataCallBack(GetExamPackageResponse response);

    void getExamDataError();

    void getExamResourceCallBack(LoadPracticeBeanResponse response);

    void getExamResourceError();

}
