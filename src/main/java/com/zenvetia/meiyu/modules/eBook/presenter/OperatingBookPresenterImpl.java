/*
 * Presenter for a single book operation: initModel creates the model, and OperatingBook forwards
 * the request. The listener maps the JSON reply to an OperatingBookResponse for
 * OperatingBookCallBack, or calls OperatingBookError when the request fails.
 */
package com.zenvetia.meiyu.modules.eBook.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.eBook.model.OperatingBookModelImpl;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class OperatingBookPresenterImpl  extends BasePresenter<OperatingBookView> {
    private OperatingBookModelImpl mOperatingBookModel;
    public OperatingBookPresenterImpl(OperatingBookView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mOperatingBookModel = new OperatingBookModelImpl();
    }

    public void OperatingBook(OperatingBookRequest request) {
        // mOperatingBookModel exists only after initModel, so calling OperatingBook before it
        // would throw a NullPointerException. The view is passed to the listener, and both
        // callbacks run the base handler before notifying the view.
        mOperatingBookModel.OperatingBook(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.OperatingBookCallBack(JsonUtils.deserializeWithNull(result, OperatingBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.OperatingBookError();
            }
        });
    }
}
