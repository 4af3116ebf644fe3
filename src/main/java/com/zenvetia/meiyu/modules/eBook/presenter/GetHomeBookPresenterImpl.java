/*
 * Presenter for the home book lists: it reuses GetBookModelImpl and calls its home-list endpoint.
 * The reply becomes a GetHomeBookResponse for the view's GetBookCallBack, or GetBookError is
 * called on failure.
 */
package com.zenvetia.meiyu.modules.eBook.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.eBook.model.GetBookModelImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetHomeBookView;
import com.zenvetia.meiyu.modules.eBook.vo.GetHomeBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetHomeBookResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetHomeBookPresenterImpl extends BasePresenter<GetHomeBookView> {
    private GetBookModelImpl mGetBookModel;

    public GetHomeBookPresenterImpl(GetHomeBookView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetBookModelImpl();
    }


    public void GetHomeBookList(GetHomeBookRequest request) {
        mGetBookModel.GetHomeBookList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Parsing uses JsonUtils.deserialize, not deserializeWithNull as in the sibling
                // presenters. super.onSuccess runs before the view sees the result.
                mView.GetBookCallBack(JsonUtils.deserialize(result, GetHomeBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetBookError();
            }
        });
    }
}
