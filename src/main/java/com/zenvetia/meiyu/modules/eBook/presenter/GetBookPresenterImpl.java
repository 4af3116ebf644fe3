/*
 * Presenter that requests the book list: initModel creates the model, and GetBookList sends the
 * request. The listener then turns a JSON reply into a GetBookResponse for the view, or reports an
 * error.
 */
package com.zenvetia.meiyu.modules.eBook.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.eBook.model.GetBookModelImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetBookView;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetBookPresenterImpl extends BasePresenter<GetBookView> {
    private GetBookModelImpl mGetBookModel;

    public GetBookPresenterImpl(GetBookView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetBookModelImpl();
    }

    public void GetBookList(GetBookRequest request) {
        // mGetBookModel is set only in initModel, so initModel must have run before this call.
        // Each callback runs its base handler first and then the view method.
        mGetBookModel.GetBookList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.GetBookCallBack(JsonUtils.deserializeWithNull(result, GetBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetBookError();
            }
        });
    }
}
