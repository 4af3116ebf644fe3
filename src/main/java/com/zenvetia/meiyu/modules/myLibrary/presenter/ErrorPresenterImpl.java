/*
 * Requests a student's error questions and reports them to IErrorView. getErrorQuestion turns the
 * request into a parameter map and sends it through the shared APIManager service. A BaseCallBack
 * bound to the view receives a typed List of PracticeBean. Success passes the list straight on;
 * failure signals the error and may show a toast.
 */
package com.zenvetia.meiyu.modules.myLibrary.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.myLibrary.model.ErrorModelImpl;
import com.zenvetia.meiyu.modules.myLibrary.model.IErrorModel;
import com.zenvetia.meiyu.modules.myLibrary.view.IErrorView;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.GetErrorQeustionRequest;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ErrorPresenterImpl extends BasePresenter<IErrorView> implements IErrorPresenter {

    private IErrorModel iErrorModel;

    public ErrorPresenterImpl(IErrorView mView) {
        super(mView);
    }

    @Override
    public void getErrorQuestion(GetErrorQeustionRequest request) {
        // A null request still sends the call, with an empty LinkedHashMap as its parameters
        // instead of failing.
        Map params;
        if (request != null) {
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService()
                .getErrorQuestion(params)
                .enqueue(new BaseCallBack<List<PracticeBean>>(mView) {
                    @Override
                    public void success(List<PracticeBean> response, int code, String message) {
                        mView.getErrorQuestionCallback(response);
                    }


                    @Override
                    public void failure(int statusCode, String errorMessage) {
                        // The error callback always fires first. The toast follows only when
                        // errorMessage is non-empty, so a failure with a null or empty message
                        // updates the view without a toast.
                        mView.getErrorQuestionCallbackError();
                        if (!StringUtils.isEmpty(errorMessage)) {
                            mView.showErrorToast(errorMessage);
                        }
                    }
                });
    }

    @Override
    public void initModel() {
        iErrorModel = new ErrorModelImpl();
    }
}
