/*
 * Presenter for one e-book's details: initModel creates the model, and getEBookDetail sends the
 * request. On success the JSON reply is parsed into a GetEBookDetailResponse and passed to the
 * view, while a failure calls GetEBookDetailError.
 */
package com.zenvetia.meiyu.modules.eBook.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.eBook.model.GetEBookDetailModelImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetEBookDetailView;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookDetailRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetEBookDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetEBookDetailPresenterImpl  extends BasePresenter<GetEBookDetailView> {

    private GetEBookDetailModelImpl mGetBookModel;

    public GetEBookDetailPresenterImpl(GetEBookDetailView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetEBookDetailModelImpl();
    }

    public void getEBookDetail(GetBookDetailRequest request) {
        // This listener is built with the no-argument constructor, so unlike the other presenters
        // it is not given the view. Each callback still runs the base handler before the view
        // method.
        mGetBookModel.GetEBookDetailList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.GetEBookDetailCallBack(JsonUtils.deserializeWithNull(result, GetEBookDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetEBookDetailError();
            }
        });
    }
}
