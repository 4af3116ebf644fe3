/*
 * Runs four homework-analysis queries against the API service and delivers the results to an
 * IHomeworkAnalyzeView. Each method builds a string parameter map from its request and enqueues an
 * asynchronous call whose callback, bound to the view, passes the result on. Every failure path
 * calls getHomeworkAnalyzeError and then shows the server message as a toast if it is not empty.
 * The first two methods accept a null request. The two question-analysis methods read the request
 * directly, so they need a non-null one.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.common.newNetWork.BaseStringCallBack;
import com.zenvetia.meiyu.modules.performance.model.HomeworkAnalysisModelImpl;
import com.zenvetia.meiyu.modules.performance.model.IHomeworkAnalysisModel;
import com.zenvetia.meiyu.modules.performance.view.IHomeworkAnalyzeView;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HomeworkAnalysisPresenterImpl extends BasePresenter<IHomeworkAnalyzeView> implements IHomeworkAnalysisPresenter {
    private IHomeworkAnalysisModel iHomeworkAnalysisModel;

    public HomeworkAnalysisPresenterImpl(IHomeworkAnalyzeView iView) {
        super(iView);
    }

    @Override
    public void initModel() {
        // The model is built around the view. The queries below go straight to APIManager instead
        // of through it.
        iHomeworkAnalysisModel = new HomeworkAnalysisModelImpl(mView);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest request) {
        Map<String, String> params = null;
        // A null request is sent with an empty parameter map instead of failing.
        if (request != null) {
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService(mView)
                .getHomeworkResultInfo(params)
                .enqueue(new BaseCallBack<PerformanceAnalysisResponse>(mView) {
                    @Override
                    public void success(PerformanceAnalysisResponse response, int code, String msg) {
                        mView.homeworkResultAnalyzeCallback(response);
                    }

                    @Override
                    public void failure(int errorCode, String msg) {
                        mView.getHomeworkAnalyzeError();
                        if (!StringUtils.isEmpty(msg)) {
                            mView.showErrorToast(msg);
                        }
                    }
                });
    }

    @Override
    public void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request) {
        Map<String, String> params = null;
        if (request != null) {
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        // This weekly analysis is sent to homeworkErrorQuestionAnalyze. BaseStringCallBack hands
        // over the body as raw text instead of a parsed object.
        APIManager.getInstance().getAPIService(mView)
                .homeworkErrorQuestionAnalyze(params)
                .enqueue(new BaseStringCallBack<ResponseBody>(mView) {
                    @Override
                    public void success(String response) {
                        // The same JSON text is parsed twice, once as HomeworkAllAnalysisResponse
                        // and once as WeekHomeWorkAnalysisResponse.Data. The view receives both
                        // typed forms of one body.
                        mView.weekHomeworkResultAnalyzeCallback(
                                JsonUtils.deserializeWithNull(response, HomeworkAllAnalysisResponse.class),
                                JsonUtils.deserializeWithNull(response, WeekHomeWorkAnalysisResponse.Data.class)

                        );
                    }

                    @Override
                    public void failure(int errorCode, String msg) {
                        mView.getHomeworkAnalyzeError();
                        if (!StringUtils.isEmpty(msg)) {
                            mView.showErrorToast(msg);
                        }
                    }
                });
    }


    /**
     * Unlike the first two methods, this one needs a non-null request, because request.qid is read
     * before any check.
     */
    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request) {
        Map<String, String> params = null;
        // A qid of -1 selects the argument "qid" for getMapParams; any other value passes ""
        // instead. For example, qid 7 uses getMapParams(""), and qid -1 uses getMapParams("qid").
        if (request.qid != -1) {
            params = request.getMapParams("");
        } else {
            params = request.getMapParams("qid");
        }
        APIManager.getInstance().getAPIService(mView)
                .getHwErrorQuestionAnalyze(params)
                .enqueue(new BaseCallBack<ArrayList<PracticeBean>>(mView) {
                    @Override
                    public void success(ArrayList<PracticeBean> response, int code, String msg) {
                        mView.getHomeworkErrorQuestionAnalyzeCallback(response);
                    }

                    @Override
                    public void failure(int errorCode, String msg) {
                        mView.getHomeworkAnalyzeError();
                        if (!StringUtils.isEmpty(msg)) {
                            mView.showErrorToast(msg);
                        }
                    }
                });
    }

    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request) {
        // Always passes "qid", the same argument the qid == -1 branch above uses, whatever qid
        // holds. It also targets getHomeworkErrorQuestionAnalyze, a different service method from
        // getHwErrorQuestionAnalyze.
        Map<String, String> params = request.getMapParams("qid");
        APIManager.getInstance().getAPIService(mView)
                .getHomeworkErrorQuestionAnalyze(params)
                .enqueue(new BaseCallBack<LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>>(mView) {
                    @Override
                    public void success(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> response, int code, String msg) {
                        mView.getHomeworkAllQuestionAnalyzeCallback(response);
                    }

                    @Override
                    public void failure(int errorCode, String msg) {
                        mView.getHomeworkAnalyzeError();
                        if (!StringUtils.isEmpty(msg)) {
                            mView.showErrorToast(msg);
                        }
                    }
                });
    }
}
