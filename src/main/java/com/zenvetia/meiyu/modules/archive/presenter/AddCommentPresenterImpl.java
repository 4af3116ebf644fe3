/*
 * Posts a comment through AddCommentModelImpl and reports the outcome to AddCommentView.
 * addComment hands the request to the model with a TransactionListener built from mView. On
 * success the raw JSON string is deserialized into AddCommentResponse before it reaches the view;
 * on failure the view gets an error callback.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.AddCommentView;
import com.zenvetia.meiyu.modules.archive.model.AddCommentModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class AddCommentPresenterImpl extends BasePresenter<AddCommentView> {

    private AddCommentModelImpl addCommentModel;

    public AddCommentPresenterImpl(AddCommentView view) {
        super(view);
    }

    public void addComment(AddCommentRequest request) {
        // addCommentModel is set only in initModel, so initModel must have run before this call or
        // it throws NullPointerException.
        addCommentModel.addComment(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base listener's onSuccess runs before the view sees the parsed result.
                super.onSuccess(result);
                mView.addCommentCallBack(JsonUtils.deserialize(result, AddCommentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs first, and then the view is notified.
                super.onFailure(exception);
                mView.addCommentCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        addCommentModel = new AddCommentModelImpl();
    }
}
