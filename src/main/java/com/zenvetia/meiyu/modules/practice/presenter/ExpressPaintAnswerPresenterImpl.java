/*
 * Submits a sketch answer by passing the request to the model created in initModel and reporting
 * back to the view. reviewSubmit depends on initModel having run, because the model field starts
 * null. The listener is built with the view. Its untagged callbacks either deserialize the JSON
 * into an ExpressPaintAnswerResponse or call upLoadPaintExpressError.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.model.ExpressPaintAnswerModelImpl;
import com.zenvetia.meiyu.modules.practice.view.IUploadPaintExpressView;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadPaintExpressAnswerRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.ExpressPaintAnswerResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ExpressPaintAnswerPresenterImpl extends BasePresenter<IUploadPaintExpressView> {

    private ExpressPaintAnswerModelImpl expressPaintAnswerModel;

    public ExpressPaintAnswerPresenterImpl(IUploadPaintExpressView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        expressPaintAnswerModel = new ExpressPaintAnswerModelImpl();
    }

    /**
     * 提交速写答案
     * @param request
     */
    public void reviewSubmit(UploadPaintExpressAnswerRequest request) {

        // Unlike the model, the listener receives the view in its constructor.
        expressPaintAnswerModel.uploadQuestionAnswer(request,new TransactionListener(mView){

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.upLoadPaintExpressCallback(JsonUtils.deserialize(json,ExpressPaintAnswerResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // The exception goes only to the superclass handler; the view receives a bare
                // error call.
                mView.upLoadPaintExpressError();
            }
        });
    }
}
