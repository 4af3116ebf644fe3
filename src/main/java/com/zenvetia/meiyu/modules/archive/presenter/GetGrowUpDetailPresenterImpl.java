/*
 * Loads a growth record's detail for GetGrowUpDetailView. getGorwUpDetail passes the request to
 * the model built in initModel, with a TransactionListener holding mView. On success the JSON is
 * parsed into GrowUpDetailResponse with deserializeWithNull; on failure
 * getGrowUpDetailCallBackError runs. initModel must run before the request, because the model
 * field starts out null.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.GetGrowUpDetailView;
import com.zenvetia.meiyu.modules.archive.model.GetGrowUpDetailModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.GetGrowUpDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.GrowUpDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetGrowUpDetailPresenterImpl extends BasePresenter<GetGrowUpDetailView>{

    private GetGrowUpDetailModelImpl getGrowUpDetailModelImpl;

    public GetGrowUpDetailPresenterImpl(GetGrowUpDetailView view) {
        super(view);
    }

    public void getGorwUpDetail(GetGrowUpDetailRequest request) {
        // The listener is bound to mView, and each of its overrides calls its base method before
        // notifying the view.
        getGrowUpDetailModelImpl.getGrowUpDetail(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // deserializeWithNull is used here, as in the label presenter, rather than
                // deserialize.
                mView.getGrowUpDetailCallBack(JsonUtils.deserializeWithNull(result ,GrowUpDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs first and the view's error callback second.
                super.onFailure(exception);
                mView.getGrowUpDetailCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        getGrowUpDetailModelImpl = new GetGrowUpDetailModelImpl();
    }
}
