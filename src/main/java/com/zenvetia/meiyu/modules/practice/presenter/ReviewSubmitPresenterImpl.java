/*
 * Submits review answers by queuing a call on the API service from APIManager, passing the request
 * object itself. A typed ReviewResponse goes to reviewSubmitCallback. Any failure calls
 * reviewSubmitError and then shows a fixed toast.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.practice.model.ReviewSubmitModelImpl;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.ReviewResponse;

public class ReviewSubmitPresenterImpl extends BasePresenter<IReviewSubmitView> {

    private ReviewSubmitModelImpl submitModel;

    public ReviewSubmitPresenterImpl(IReviewSubmitView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        submitModel = new ReviewSubmitModelImpl();
    }

    public void reviewSubmit(ReviewRequest request) {

        // getAPIService is called here without the view, and the request is sent as an object
        // instead of a parameter map.
        APIManager.getInstance().getAPIService().uploadReviewResultNew(request).enqueue(new BaseCallBack<ReviewResponse>(mView) {
            @Override
            public void success(ReviewResponse response, int responseCode, String responseDescrip) {
                mView.reviewSubmitCallback(response);
            }

            @Override
            public void failure(int responseCode, String responseDescrip) {
                // The response code and description are ignored, and the toast always shows the
                // same literal text.
                mView.reviewSubmitError();
                mView.showErrorToast("上传失败");
            }
        });

    }
}
