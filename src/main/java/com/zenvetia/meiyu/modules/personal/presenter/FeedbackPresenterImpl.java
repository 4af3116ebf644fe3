/*
 * Submits user feedback through the feedback model and passes the parsed reply to the view.
 * initModel must run before submitFeedback, because submitFeedback uses the model that initModel
 * creates. The reply text is read into a new FeedbackResponse by JsonUtils.readResponse.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.model.FeedbackModelImpl;
import com.zenvetia.meiyu.modules.personal.model.IFeedbackModel;
import com.zenvetia.meiyu.modules.personal.view.IFeedbackView;
import com.zenvetia.meiyu.modules.personal.vo.request.FeedbackRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.FeedbackResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class FeedbackPresenterImpl extends BasePresenter<IFeedbackView> implements IFeedbackPresenter{
    private IFeedbackModel iFeedbackModel;

    public FeedbackPresenterImpl(IFeedbackView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iFeedbackModel = new FeedbackModelImpl();
    }

    @Override
    public void submitFeedback(FeedbackRequest request) {
        // The listener is built without the view, and only onSuccess is overridden, so failures
        // get the base TransactionListener handling.
        iFeedbackModel.submitFeedback(request, new TransactionListener() {
            @Override
            public void onSuccess(String apiResponse) {
                FeedbackResponse response = new FeedbackResponse();
                mView.submitFeedbackCallback(JsonUtils.readResponse(response, apiResponse));
            }
        });
    }
}
