/*
 * Deletes a collected expression through DeleteExpressionModelImp and reports the result to the
 * DeleteCollectedExpressionView: deleteExpressionCallBack on success, deleteExpressionError on
 * failure. initModel must run before deleteExpression, because mModelImp stays null until then.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.DeleteExpressionModelImp;
import com.zenvetia.meiyu.modules.im.view.DeleteCollectedExpressionView;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteExpressionRequest;

public class DeleteCollectedExpressionImp extends BasePresenter<DeleteCollectedExpressionView> {

    public DeleteCollectedExpressionImp(DeleteCollectedExpressionView view) {
        super(view);

    }

    /**
     * Public and reassignable; null until initModel creates it.
     */
    public DeleteExpressionModelImp mModelImp;

    @Override
    public void initModel() {
        mModelImp=new DeleteExpressionModelImp();
    }

    public void deleteExpression(DeleteExpressionRequest request){
        mModelImp.deleteExpression(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // The base listener's handling runs first, then the view is notified. The response
                // body is not parsed, so the view gets only the signal and no data.
                super.onSuccess(result);
                mView.deleteExpressionCallBack();
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.deleteExpressionError();
            }
        });
    }
}
