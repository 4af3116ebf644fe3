/*
 * Requests the expanded review library list and the questions of a review item. Both methods talk
 * to APIManager's API service directly: each turns its request object into a parameter map and
 * enqueues the call with a BaseCallBack bound to the view. A success delivers the typed data to a
 * view callback. A failure always calls the matching error callback first, then shows a toast with
 * the server message only when that message is non-empty. The two model fields are assigned in
 * initModel, and mReviewQuestionModel is built with the view.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.main.model.ExpandReviewModelImpl;
import com.zenvetia.meiyu.modules.main.model.GetReviewQuestionModelImpl;
import com.zenvetia.meiyu.modules.main.model.IGetReviewQuestionModel;
import com.zenvetia.meiyu.modules.main.view.ExpandReviewView;
import com.zenvetia.meiyu.modules.main.vo.request.ExpandReviewRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;
import com.zenvetia.meiyu.modules.main.vo.response.ExpandReviewResponse;
import com.zenvetia.meiyu.modules.main.vo.response.ReviewQuestionResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 扩展复习业务逻辑实现
 */
public class ExpandReviewPresenterImpl extends BasePresenter<ExpandReviewView>{
    private ExpandReviewModelImpl mModelImpl;
    private IGetReviewQuestionModel mReviewQuestionModel;

    public ExpandReviewPresenterImpl(ExpandReviewView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mModelImpl = new ExpandReviewModelImpl();
        mReviewQuestionModel = new GetReviewQuestionModelImpl(mView);
    }

    /**
     * 获取复习资料列表
     * @param expandReviewRequest 参数类
     */
    public void getReviewLibraryList(ExpandReviewRequest expandReviewRequest) {
        Map<String, Object> mapParams;
        // A null request sends an empty LinkedHashMap, so the call still goes out, with no
        // parameters.
        if (expandReviewRequest != null) {
            mapParams = expandReviewRequest.getMapParams();
        } else {
            mapParams = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService().getReviewLibraryList(mapParams).enqueue(new BaseCallBack<List<ExpandReviewResponse>>(mView) {
            @Override
            public void success(List<ExpandReviewResponse> data, int total, String message) {
                mView.getReviewListCallback(data);
            }

            @Override
            public void failure(int code, String msg) {
                // For example, a failure with msg null or "" gives only this callback, while a
                // failure with text also shows that text as an error toast.
                mView.getReviewListErrorCallback();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });

    }

    /**
     * 获取复习资料问题
     * @param getReviewQuestionRequest 参数类
     */
    public void getReviewQuestion(GetReviewQuestionRequest getReviewQuestionRequest) {
        Map<String, Object> mapParams;
        if (getReviewQuestionRequest != null) {
            mapParams = getReviewQuestionRequest.getMapParams();
        } else {
            mapParams = new LinkedHashMap<>();
        }
        // Unlike getReviewLibraryList, this obtains the service through getAPIService(mView),
        // passing the view in.
        APIManager.getInstance().getAPIService(mView).getReviewQuestion(mapParams).enqueue(new BaseCallBack<ReviewQuestionResponse>(mView) {
            @Override
            public void success(ReviewQuestionResponse data, int total, String message) {
                mView.getReviewQuestionCallback(data);
            }

            @Override
            public void failure(int code, String msg) {
                // The error callback runs whatever the code is, and the toast below depends only
                // on msg being non-empty.
                mView.getReviewQuestionErrorCallback();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }

}
