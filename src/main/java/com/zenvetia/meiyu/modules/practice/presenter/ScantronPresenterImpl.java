/*
 * Sends answer-sheet results to the server and reports the outcome to the answer-sheet view. Each
 * submit method builds a call through the APIManager singleton and enqueues it. When the call
 * completes, it calls a matching success or error method on mView, and most failure paths also
 * show the server message as a toast when that message is non-empty. Mock-exam and
 * regular-practice results share one entry point, which picks the endpoint from the request's
 * runtime type. Weekly-homework and error-library results first flatten their request into a
 * string map. The submit methods go through APIManager directly, not through the model field.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.practice.model.IScantronModel;
import com.zenvetia.meiyu.modules.practice.model.ScantronModelImpl;
import com.zenvetia.meiyu.modules.practice.view.IScantronView;
import com.zenvetia.meiyu.modules.practice.vo.request.ErrorLibraryPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.SimulationSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.WeekHomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.ErrorLibraryPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.ReviewResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * 答题卡Presenter
 */
public class ScantronPresenterImpl extends BasePresenter<IScantronView> implements IScantronPresenter {
    private IScantronModel iScantronModel;

    public ScantronPresenterImpl(IScantronView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iScantronModel = new ScantronModelImpl();
    }

    /**
     * 提交模考和平时练习答案
     */
    @Override
    public void practiceSubmit(BaseRequest req) {

        // The runtime type chooses the endpoint: SimulationSubmitRequest goes to the mock-exam
        // upload and PracticeSubmitRequest goes to the practice upload. The mock-exam test is
        // checked first, so it wins for any request that passes both tests. A request of neither
        // type sends nothing, and no view callback fires.
        if (req instanceof SimulationSubmitRequest) {
            //模考调此接口
            APIManager.getInstance().getAPIService().uploadTestResult(req).enqueue(new BaseCallBack(mView) {
                @Override
                public void success(Object response, int requestCode, String transactionid) {
                    mView.practiceSubmitCallback();
                }

                @Override
                public void failure(int error, String msg) {
                    // The error callback comes before the toast, so it fires even when msg is null
                    // or empty and no toast follows.
                    mView.practiceSubmitError();
                    if (!StringUtils.isEmpty(msg)) {
                        mView.showErrorToast(msg);
                    }
                }
            });
        } else if (req instanceof PracticeSubmitRequest) {
            //平时练习调此接口
            APIManager.getInstance().getAPIService().uploadPracticeResult(req).enqueue(new BaseCallBack(mView) {
                @Override
                public void success(Object response, int requestCode, String transactionid) {
                    mView.practiceSubmitCallback();
                }

                @Override
                public void failure(int error, String msg) {
                    mView.practiceSubmitError();
                    if (!StringUtils.isEmpty(msg)) {
                        mView.showErrorToast(msg);
                    }
                }
            });
        }

    }

    /**
     * Homework results are posted as the request object itself, not as a map. On failure,
     * homeworkSubmitError fires before any toast.
     */
    @Override
    public void homeworkSubmit(HomeworkRequest homeworkRequest) {

        APIManager.getInstance().getAPIService().postHomeworkTestResult(homeworkRequest).enqueue(new BaseCallBack(mView) {
            @Override
            public void success(Object response, int requestCode, String transactionid) {
                mView.homeworkSubmitCallback();
            }

            @Override
            public void failure(int error, String msg) {
                mView.homeworkSubmitError();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });

    }

    @Override
    public void reviewSubmit(ReviewRequest reviewRequest) {

        // Unlike the other submits, this callback is typed as ReviewResponse, and the parsed body
        // is handed to the view rather than a bare notification.
        APIManager.getInstance().getAPIService().uploadReviewResultNew(reviewRequest).enqueue(new BaseCallBack<ReviewResponse>(mView) {
            @Override
            public void success(ReviewResponse response, int requestCode, String transactionid) {
                mView.reviewSubmitCallback(response);
            }

            @Override
            public void failure(int error, String msg) {
                mView.reviewSubmitError();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });

    }

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest weekHomeworkRequest) {

        // A null request is replaced by an empty insertion-ordered map, so the call is still made,
        // with no parameters, instead of failing on getMapParams.
        Map<String, String> params = weekHomeworkRequest != null ? weekHomeworkRequest.getMapParams() : new LinkedHashMap<String, String>();

        APIManager.getInstance().getAPIService().getHomeworkWeekTestResult(params).enqueue(new BaseCallBack(mView) {
            @Override
            public void success(Object response, int requestCode, String transactionid) {
                mView.weekHomeworkSubmitCallback();
            }

            @Override
            public void failure(int error, String msg) {
                mView.weekHomeworkSubmitError();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }

    @Override
    public void errorPracticeSubmit(ErrorLibraryPracticeRequest request) {
        Map<String, String> params = request != null ? request.getMapParams() : new LinkedHashMap<String, String>();
        // This call obtains the service with the view passed in, unlike the submits above. Its
        // typed ErrorLibraryPracticeResponse goes straight to the view.
        APIManager.getInstance().getAPIService(mView).errorQuestionTestResult(params).enqueue(new BaseCallBack<ErrorLibraryPracticeResponse>(mView) {
            @Override
            public void success(ErrorLibraryPracticeResponse response, int requestCode, String transactionid) {
                mView.errorPracticeSubmitCallback(response);
            }

            // This path has no error callback: a failure only shows a toast, and does nothing at
            // all when msg is null or empty.
            @Override
            public void failure(int error, String msg) {
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }
}
