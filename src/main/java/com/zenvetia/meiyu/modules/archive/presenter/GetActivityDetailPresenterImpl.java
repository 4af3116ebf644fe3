/*
 * Loads one activity's detail for GetActivityDetailView. getDetail forwards the request to
 * GetActivityDetailModelImpl with a TransactionListener bound to mView. On success the JSON string
 * becomes a GetActivityDetailResponse for getDetailCallBack; on failure getDetailCallBackError is
 * called. The model comes from initModel, which has to run before getDetail.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.GetActivityDetailView;
import com.zenvetia.meiyu.modules.archive.model.GetActivityDetailModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetActivityDetailPresenterImpl extends BasePresenter<GetActivityDetailView> {

    private GetActivityDetailModelImpl mGetActivityDetailModel;

    public GetActivityDetailPresenterImpl(GetActivityDetailView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetActivityDetailModel = new GetActivityDetailModelImpl();
    }

    public void getDetail(GetActivityDetailRequest request) {
        // The listener keeps mView, and its overrides call the base handlers before notifying the
        // view.
        mGetActivityDetailModel.getActivityDetail(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // deserialize, not deserializeWithNull, maps the JSON here into
                // GetActivityDetailResponse.
                mView.getDetailCallBack(JsonUtils.deserialize(result, GetActivityDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs first and the view's error callback second, on
                // every failure.
                super.onFailure(exception);
                mView.getDetailCallBackError();
            }
        });
    }
}
