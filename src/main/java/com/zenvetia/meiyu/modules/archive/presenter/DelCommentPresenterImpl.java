/*
 * Deletes a comment and reports back to DelCommentView. delComment gives the request to the model
 * built in initModel, along with a TransactionListener that holds mView. Success parses the JSON
 * result into DelCommentResponse for delCommentCallBack, and failure triggers
 * delCommentCallBackError.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.DelCommentView;
import com.zenvetia.meiyu.modules.archive.model.DelCommentModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class DelCommentPresenterImpl extends BasePresenter<DelCommentView>{

    private DelCommentModelImpl delCommentModel;

    public DelCommentPresenterImpl(DelCommentView view) {
        super(view);
    }

    public void delComment(DelCommentRequest request) {
        // delCommentModel is assigned only in initModel, which must therefore run before this
        // call.
        delCommentModel.delComment(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // super.onSuccess runs before the parse, so the base listener handles the raw
                // result before the view gets the typed one.
                super.onSuccess(result);
                mView.delCommentCallBack(JsonUtils.deserialize(result ,DelCommentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs before the view's error callback on every
                // failure.
                super.onFailure(exception);
                mView.delCommentCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        delCommentModel = new DelCommentModelImpl();
    }
}
