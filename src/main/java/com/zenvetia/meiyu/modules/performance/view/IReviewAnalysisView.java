/*
 * View contract served by ReviewAnalysisPresenterImpl. The two getReviewResultCallback overloads
 * differ only in parameter type. getReviewResult calls the one taking GetReviewResultResponse, and
 * reviewErrorQuestionAnalyze calls the ArrayList one; both share getReviewAnalysisError on
 * failure.
 */
package com.zenvetia.meiyu.modules.performance.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;

import java.util.ArrayList;

public interface IReviewAnalysisView extends IBaseView {

    void getReviewResultCallback(GetReviewResultResponse result);//获取考试详情返回

    void getReviewAnalysisError();//错误

    void getReviewResultCallback(ArrayList<ReviewErrorAnalysisResponse> response);//获取错题详情返回

    void uploadDelErrorCallback(UploadDelErrorResponse response);//删除错题返回
    void uploadDelError();//删除错题失败
}
