/*
 * Loads error-book results and analyses by calling the API service from APIManager directly
 * instead of going through a model, which is why initModel is empty. Each method turns its request
 * into a parameter map, queues the call with enqueue and sends a typed success to its own view
 * callback. On failure, only a non-empty description becomes a toast. The view has no error
 * callback here, so a failure with an empty description leaves it with nothing.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.performance.vo.request.ErrorLibraryPracticeAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ErrorPracticeAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.view.IErrorPracticeAnalysisView;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorPracticePresenterImpl extends BasePresenter<IErrorPracticeAnalysisView> {

    public ErrorPracticePresenterImpl(IErrorPracticeAnalysisView mView) {
        super(mView);
    }

    @Override
    public void initModel() {

    }

    public void getErrorQuestionTestResult(ErrorLibraryPracticeAnalysisRequest request){
        // A null request becomes an empty LinkedHashMap, so the call still goes out with no
        // parameters instead of failing on getMapParams.
        Map<String,Object> maps = request != null ? request.getMapParams() : new LinkedHashMap<String, Object>();
        // The view is passed both to getAPIService and to BaseCallBack; only the success and
        // failure overrides below decide what the view is told.
        APIManager.getInstance().getAPIService(mView).getErrorQuestionTestResult(maps).enqueue(new BaseCallBack<PerformanceAnalysisResponse>(mView) {
            @Override
            public void success(PerformanceAnalysisResponse response, int responseCode, String responseDescrip) {
                mView.errorPracticeAnalysisCallback(response);
            }

            @Override
            public void failure(int responseCode, String responseDescrip) {
                // An empty description is dropped silently, because no other failure signal
                // reaches the view.
                if (!StringUtils.isEmpty(responseDescrip)) {
                    mView.showErrorToast(responseDescrip);
                }
            }
        });
    }

    /**
     * 错题本分析
     * @param request
     */
    public void gErrorQuestionTestAnalyze(ErrorPracticeAnalysisRequest request) {

        // Same null handling as above: a missing request sends an empty parameter map.
        Map<String,Object> maps = request != null ? request.getMapParams() : new LinkedHashMap<String, Object>();
        APIManager.getInstance().getAPIService(mView).gErrorQuestionTestAnalyze(maps).enqueue(new BaseCallBack<ArrayList<PracticeBean>>(mView) {
            @Override
            public void success(ArrayList<PracticeBean> response, int responseCode, String responseDescrip) {
                // The list of PracticeBean items is handed to the view exactly as the callback
                // received it.
                mView.errorAnalysisCallBack(response);
            }

            @Override
            public void failure(int responseCode, String responseDescrip) {
                if (!StringUtils.isEmpty(responseDescrip)) {
                    mView.showErrorToast(responseDescrip);
                }
            }
        });
    }



}
