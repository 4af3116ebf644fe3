/*
 * Loads review questions and the review accuracy for a view, implementing
 * IGetReviewQuestionPresenter. Each method passes its request to the IGetReviewQuestionModel
 * together with a TransactionListener built with the view. On success JsonUtils deserializes the
 * response string into a typed response for the matching view callback. On failure only the base
 * listener's handling runs, and no view error method is called. The model is created in initModel
 * and must exist before either call.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.model.GetReviewQuestionModelImpl;
import com.zenvetia.meiyu.modules.main.model.IGetReviewQuestionModel;
import com.zenvetia.meiyu.modules.main.view.IGetReviewQuestionView;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewAvgRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewAccuracyResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewQuestionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 获取复习随机题目的数量业务逻辑实现
 */
public class GetReviewQuestionPresenterImpl extends BasePresenter<IGetReviewQuestionView> implements IGetReviewQuestionPresenter {

    IGetReviewQuestionModel iGetReviewQuestionModel;

    public GetReviewQuestionPresenterImpl(IGetReviewQuestionView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        // The model is built with the view as well, so both the model and the listeners hold a
        // reference to it.
        iGetReviewQuestionModel = new GetReviewQuestionModelImpl(mView);
    }

    /**
     * 请求复习题目
     * @param getReviewQuestionRequest 参数类
     */
    @Override
    public void getReviewQuestion(GetReviewQuestionRequest getReviewQuestionRequest) {
        // The listener receives mView, and this form is used by both methods here.
        iGetReviewQuestionModel.getReviewQuestion(getReviewQuestionRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The response string is parsed as GetReviewQuestionResponse after the base
                // success handling.
                mView.getReviewQuestionCallback(JsonUtils.deserialize(response, GetReviewQuestionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                // A failed question request leaves the view with no callback beyond the base
                // listener's handling.
                super.onFailure(networkException);
            }
        });
    }

    /**
     * 获取复习准确率
     * @param getReviewAvgRequest 参数类
     */
    @Override
    public void getReviewAvg(GetReviewAvgRequest getReviewAvgRequest) {
        iGetReviewQuestionModel.getReviewAvg(getReviewAvgRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The accuracy result is parsed as GetReviewAccuracyResponse and passed to
                // getReviewAvgCallback.
                mView.getReviewAvgCallback(JsonUtils.deserialize(response,GetReviewAccuracyResponse.class));
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                // Like getReviewQuestion, a failure here only runs the base handling.
                super.onFailure(networkException);
            }
        });
    }
}
